/*
 * A plain tooltip builder whose text, padding, colour and corner setters act at once on a TextView
 * and its rounded GradientDrawable, while side, alignment, arrow height, margins and dismissal
 * options are kept for later; arrowWidth is accepted and ignored. show wraps the text in a
 * PopupWindow, returns a Handle at once and posts the placement to the anchor's queue. Placement
 * measures the text unconstrained and puts it at the anchor's window position, on the chosen side
 * with arrow height plus margin as the gap. A Handle dismissed before placement cancels the
 * showing.
 */
package tooltip;

import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * A plain tooltip: a rounded text bubble shown in a popup beside an anchor view. Stand-in for the
 * tooltip library the app was built with, which no registry here serves.
 */
public final class Tooltip {
    public static final Factory instance = new Factory();

    public enum Align { START, CENTER, END }

    public enum Side { LEFT, TOP, RIGHT, BOTTOM }

    public static final class Factory {
        public Builder create(Fragment fragment, View anchor) {
            return new Builder(anchor);
        }

        /** Told when the bubble is tapped. */
        public static class TooltipClickListener {
            public void onClick(Handle handle) {
            }
        }

        /** A shown (or about to be shown) tooltip. */
        public static final class Handle {
            private final PopupWindow popup;
            private boolean dismissed;

            Handle(PopupWindow popup) {
                this.popup = popup;
            }

            public void dismiss() {
                dismissed = true;
                popup.dismiss();
            }

            public boolean isShowing() {
                return popup.isShowing();
            }
        }
    }

    public static final class Builder {
        private final View anchor;
        private final TextView text;
        private final GradientDrawable background = new GradientDrawable();
        private Align align = Align.CENTER;
        private Side side = Side.TOP;
        private int arrowHeight;
        private int[] margin = new int[4];
        private boolean dismissOnTouch;
        private long autoDismissMillis;
        private Factory.TooltipClickListener clickListener;

        Builder(View anchor) {
            this.anchor = anchor;
            text = new TextView(anchor.getContext());
            background.setColor(0xFF333333);
            text.setBackground(background);
        }

        public Builder textColor(int color) { text.setTextColor(color); return this; }
        public Builder align(Align align) { this.align = align; return this; }
        public Builder arrowWidth(int width) { return this; }
        public Builder arrowHeight(int height) { arrowHeight = height; return this; }
        public Builder cornerRadius(int radius) { background.setCornerRadius(radius); return this; }
        public Builder padding(int left, int top, int right, int bottom) { text.setPadding(left, top, right, bottom); return this; }
        public Builder margin(int left, int top, int right, int bottom) { margin = new int[] {left, top, right, bottom}; return this; }
        public Builder side(Side side) { this.side = side; return this; }
        public Builder typeface(Typeface typeface) { text.setTypeface(typeface); return this; }
        public Builder text(CharSequence value) { text.setText(value); return this; }
        public Builder textSize(int unit, int size) { text.setTextSize(unit, size); return this; }
        public Builder backgroundColor(int color) { background.setColor(color); return this; }
        public Builder dismissOnTouch(boolean value) { dismissOnTouch = value; return this; }
        /** With on true the tooltip closes by itself after the given milliseconds. */
        public Builder autoDismiss(boolean on, long millis) { autoDismissMillis = on ? millis : 0; return this; }
        public Builder clickListener(Factory.TooltipClickListener listener) { clickListener = listener; return this; }

        /** Shows the bubble once the anchor is laid out. */
        public Factory.Handle show() {
            PopupWindow popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            Factory.Handle handle = new Factory.Handle(popup);
            text.setOnClickListener(v -> {
                if (clickListener != null) clickListener.onClick(handle);
                if (dismissOnTouch) handle.dismiss();
            });
            anchor.post(() -> place(popup, handle));
            if (autoDismissMillis > 0) anchor.postDelayed(handle::dismiss, autoDismissMillis);
            return handle;
        }

        private void place(PopupWindow popup, Factory.Handle handle) {
            if (handle.dismissed || anchor.getWindowToken() == null) return;
            text.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int width = text.getMeasuredWidth();
            int height = text.getMeasuredHeight();
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            int x;
            int y;
            if (side == Side.TOP || side == Side.BOTTOM) {
                x = align == Align.START ? location[0] + margin[0]
                        : align == Align.END ? location[0] + anchor.getWidth() - width - margin[2]
                        : location[0] + (anchor.getWidth() - width) / 2;
                y = side == Side.TOP ? location[1] - height - arrowHeight - margin[3]
                        : location[1] + anchor.getHeight() + arrowHeight + margin[1];
            } else {
                y = location[1] + (anchor.getHeight() - height) / 2;
                x = side == Side.LEFT ? location[0] - width - arrowHeight - margin[2]
                        : location[0] + anchor.getWidth() + arrowHeight + margin[0];
            }
            popup.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        }
    }
}
