/*
 * Builds a dialog whose texts come from the arguments and whose buttons come from a list of
 * ButtonItem objects. MessageDialogBuilder writes message and warning into the Bundle but passes
 * its button list straight to setButtons, so that list lives only in the fragment field. A
 * fragment the system recreates therefore starts from the empty list of the field initializer.
 * onViewCreated turns each ButtonItem into a TextView in the button row, in list order.
 */
package app.dialog;

import app.R;
import app.util.StringUtils;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Shows message and warning text above a row of equally wide buttons, and every button ends in dismiss.
 */
public class MessageDialogFragment extends BaseDialog implements Serializable {
    /**
     * Raw list whose elements must all be ButtonItem, since onViewCreated casts each one.
     */
    ArrayList buttons = new ArrayList<>();

    private String message;
    private String warning;

    private void dismissOnClick(View v) {
        dismiss();
    }

    /**
     * The listener, if any, runs before dismiss. A button added with a null listener just runs dismiss.
     */
    private void onButtonClick(ButtonItem item, View v) {
        if (item.listener != null)
            item.listener.onClick(v);
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both keys are written by the builder even when the value is null; a null text leaves its
        // TextView empty.
        message = getArguments().getString("_P_MESSAGE");
        warning = getArguments().getString("_P_WARNING");
    }

    /**
     * Replaces the list rather than copying it, so later addButton calls on the builder still
     * reach this fragment.
     */
    public void setButtons(ArrayList buttons) {
        this.buttons = buttons;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_form, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the reference without clearing it, since build() hands over the builder's list.
        buttons = new ArrayList<>();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The close button dismisses without running any button listener.
        getView().findViewById(R.id.btn_common_form_close).setOnClickListener(this::dismissOnClick);
        ((TextView) getView().findViewById(R.id.tv_common_form_msg)).setText(message);
        ((TextView) getView().findViewById(R.id.tv_common_form_warning)).setText(warning);
        LinearLayout buttonLayout = getView().findViewById(R.id.layout_common_form_button);
        for (int index = 0; index < buttons.size(); index++) {
            int padding = getContext().getResources().getDimensionPixelSize(R.dimen.popup_layout_padding);
            int margin = getContext().getResources().getDimensionPixelSize(R.dimen.zero_pure_billing_item_margin);
            ButtonItem item = (ButtonItem) buttons.get(index);
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.default_btn);
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.nomal_text));
            textView.setTextColor(0xff333333);
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            textView.setText(item.text);
            textView.setOnClickListener(v -> onButtonClick(item, v));
            // Width 0 with weight 1 splits the row equally after margins; for example three
            // buttons in a 900 px row with 20 px gaps get (900 - 40) / 3, about 286 px each.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            // Only the second and later buttons get a left margin, so the row has no gap before
            // its first button.
            lp.setMargins(index > 0 ? margin : 0, 0, 0, 0);
            textView.setLayoutParams(lp);
            buttonLayout.addView(textView);
        }
    }

    @Override
    protected int computeWidth() {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT.
        return -2;
    }

    @Override
    protected int computeHeight() {
        // Three quarters of the screen width, for example 810 px on a 1080 px screen.
        return (int) (StringUtils.getScreenWidth(getDialog().getWindow().getWindowManager()) * 0.75F);
    }

    /**
     * Adds to whatever list is current, which after build is the builder's own list.
     */
    public void addButton(String text, View.OnClickListener listener) {
        ButtonItem item = new ButtonItem(text, listener);
        buttons.add(item);
    }

    private static class ButtonItem {
        String text;
        View.OnClickListener listener;

        public ButtonItem(String text, View.OnClickListener listener) {
            this.text = text;
            this.listener = listener;
        }
    }

    public static class MessageDialogBuilder {
        ArrayList buttons;
        String message;
        String warning;

        public MessageDialogBuilder() {
            buttons = new ArrayList<>();
        }

        public void addButton(String text, View.OnClickListener listener) {
            ButtonItem item = new ButtonItem(text, listener);
            buttons.add(item);
        }

        /**
         * Only the two strings go into the Bundle; the button list is handed over by reference.
         */
        public MessageDialogFragment build() {
            Bundle b = new Bundle();
            b.putString("_P_MESSAGE", message);
            b.putString("_P_WARNING", warning);

            MessageDialogFragment f = new MessageDialogFragment();
            f.setArguments(b);
            f.setButtons(buttons);
            return f;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setWarning(String warning) {
            this.warning = warning;
        }

        /** The notice under the message, shown as the warning. */
        public void setNotice(String notice) {
            setWarning(notice);
        }
    }
}
