/*
 * Message dialog built on the dialog_message layout. The chained setters only store text, button,
 * checkbox and size settings in fields. onStart, which runs on every show, looks the views up,
 * sets their visibility from those fields and applies the settings, then posts adjustWidth to size
 * the window from the measured text. Because the views exist only after onStart, setMessage
 * updates the view directly once the dialog is shown, and the span and size helpers need the
 * dialog shown. Buttons dismiss the dialog after their listener unless setDismissOnAction(false)
 * was called.
 */
package app.util;

import core.monkeysphone.R;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.res.ResourcesCompat;

import app.common.ContextUtil;
import app.extensions.ViewExtensionsKt;

public class MessageDialog extends AppCompatDialog {

    CharSequence customTitle;
    TextView titleView;
    CharSequence message;
    /**
     * Fixed window width in pixels; 0 lets adjustWidth derive the width from the text.
     */
    int maxWidth = 0;
    int buttonWidth;
    String mainText;
    String footerText;
    TextView messageView;
    TextView mainTextView;
    TextView footerView;
    View checkboxView;
    /**
     * When true, either button closes the dialog after its listener has run.
     */
    boolean dismissOnAction = true;
    View.OnClickListener positiveListener;
    String positiveText = "확인";
    /**
     * No button is shown until a positive or negative setter runs, so a dialog built only with
     * setMessage has no buttons.
     */
    boolean showPositive = false;
    View.OnClickListener negativeListener;
    String negativeText = "취소";
    boolean showNegative = false;
    boolean visibleByDefault = true;
    boolean showCheckbox = false;
    /**
     * Preference key the checkbox writes to; setCheckbox sets it together with showCheckbox.
     */
    String checkboxKey = "";
    boolean centerTitle = false;
    /**
     * Message size in pixels; 0 keeps the layout's size.
     */
    int messageTextSize;
    private int mainTextSize;
    private int mainTextStyle;
    int mainTextColor;
    int footerTextSize;
    /**
     * Top and bottom padding of the message in pixels; it is applied only when above 0, with
     * dialog_padding used for the sides.
     */
    int padding;

    public MessageDialog(@NonNull Context context) {
        super(context);
        // The title feature must be dropped before setContentView; the layout supplies its own
        // title view.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message);

        // The window starts at full width; adjustWidth narrows it once the dialog is showing.
        getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // adjustWidth needs the owner activity and skips resizing if it is null, finishing or
        // destroyed; a non-Activity context is unwrapped through ContextUtil.
        if (context instanceof Activity) {
            this.setOwnerActivity((Activity) context);
        } else {
            this.setOwnerActivity((Activity) ContextUtil.getActivity(context));
        }
    }

    /**
     * Treats null, and whatever StringUtils.isEmpty accepts, as blank; onStart hides blank
     * sections.
     */
    private boolean isBlank(CharSequence cs) {
        return cs == null || StringUtils.isEmpty(cs.toString());
    }

    /**
     * The caller's listener runs first while the dialog is still showing. Dismissal follows only
     * when dismissOnAction is true, which lets a listener keep the dialog open.
     */
    private void onPositiveClicked(View view) {
        if(positiveListener != null)
            positiveListener.onClick(view);
        if(dismissOnAction)
            dismiss();
    }

    private void onNegativeClicked(View view) {
        if(negativeListener != null)
            negativeListener.onClick(view);
        if(dismissOnAction)
            dismiss();
    }

    /**
     * Sizes the window to the widest of message, main text and footer, each measured as one run of
     * text with its view's paint. With maxWidth 0, the width is twice dialog_padding plus that
     * text width, capped at half the screen and then raised to at least dialog_min_width. For
     * example, with a 1080 px screen, 40 px padding, 700 px of text and a 600 px minimum, min(540,
     * 780) gives 540 and max(600, 540) gives 600. The height becomes -2, WRAP_CONTENT.
     */
    private void adjustWidth() {
        int minWidth = getContext().getResources().getDimensionPixelSize(R.dimen.dialog_min_width);
        int halfScreenWidth = (int) ((float) StringUtils.getScreenWidth(this.getWindow().getWindowManager()) * 0.5F);
        Rect bounds = new Rect();
        Rect bounds2 = new Rect();
        Rect bounds3 = new Rect();
        messageView.getPaint().getTextBounds(messageView.getText().toString(), 0, messageView.length(), bounds);
        mainTextView.getPaint().getTextBounds(mainTextView.getText().toString(), 0, mainTextView.length(), bounds2);
        footerView.getPaint().getTextBounds(footerView.getText().toString(), 0, footerView.length(), bounds3);
        int dialogWidth = Math.max(Math.max(bounds.width(), bounds2.width()), bounds3.width());
        // Resizing is skipped unless the owner activity is alive and the dialog is showing, which
        // is why onStart posts this call instead of running it directly.
        if (this.getOwnerActivity() != null && !this.getOwnerActivity().isFinishing() && !this.getOwnerActivity().isDestroyed() && this.isShowing()) {
            Window dialogWindow = this.getWindow();
            int width;
            if (this.maxWidth > 0) {
                width = this.maxWidth;
            } else {
                width = Math.max(minWidth, Math.min(halfScreenWidth
                        , 2 * this.getContext().getResources().getDimensionPixelSize(R.dimen.dialog_padding) + dialogWidth));
            }

            dialogWindow.setLayout(width, -2);
        }
    }

    public void applyMessageSpan(int start, int end, int color) {
        // messageView is assigned only in onStart, so this works only after show; the span covers
        // characters from start up to end.
        ViewExtensionsKt.setColorSpan(messageView, color, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void applyMessageBackgroundSpan(int start, int end, int color) {
        ViewExtensionsKt.setBackgroundColorSpan(messageView, color, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public MessageDialog setMessageTextSize(int textSize) {
        messageTextSize = textSize;
        return this;
    }

    public MessageDialog setNegativeButton(View.OnClickListener listener) {
        return setNegativeButton("취소", listener);
    }

    /**
     * Any negative setter makes the button visible and replaces its text and listener; a null
     * listener leaves a button that only dismisses when dismissOnAction is true.
     */
    public MessageDialog setNegativeButton(String text, View.OnClickListener listener) {
        showNegative = true;
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    /** The OK button's listener: the positive button under the name some callers use. */
    public MessageDialog setOkListener(View.OnClickListener listener) {
        return setPositiveButton(listener);
    }

    /** The OK button under the name the wired plan picker calls it by; null only closes. */
    public MessageDialog setOnConfirmListener(View.OnClickListener listener) {
        return setPositiveButton(listener);
    }

    /** The negative button under the names home calls it by. */
    public MessageDialog setCancelButton(String text, View.OnClickListener listener) {
        return setNegativeButton(text, listener);
    }

    public MessageDialog setCancelListener(View.OnClickListener listener) {
        return setNegativeButton(listener);
    }

    /** The "don't show again" box, stored under key as "N" once ticked. */
    public MessageDialog setDontShowAgain(boolean show, String key) {
        return setCheckbox(show, key);
    }

    /** Colors characters start until end of the shown message; call after show. */
    public void setMessageColor(int start, int end, int color) {
        applyMessageSpan(start, end, color);
    }

    /** Sets characters start until end of the shown message to size pixels; call after show. */
    public void setMessageSize(int start, int end, int size) {
        // SpannableString copies the current text together with its spans, so color and background
        // spans set earlier survive this rewrite.
        SpannableString text = new SpannableString(messageView.getText());
        text.setSpan(new AbsoluteSizeSpan(size), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageView.setText(text, TextView.BufferType.SPANNABLE);
    }

    public MessageDialog setOkButton(String text, View.OnClickListener listener) {
        return setPositiveButton(text, listener);
    }

    public MessageDialog setPositiveButton(View.OnClickListener listener) {
        return setPositiveButton("확인", listener);
    }

    /**
     * Any positive setter makes the button visible; a null listener leaves it only closing the
     * dialog.
     */
    public MessageDialog setPositiveButton(String text, View.OnClickListener listener) {
        showPositive = true;
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public MessageDialog setMainText(CharSequence text) {
        return setMainTextWithStyle(text, 0, 0);
    }

    /**
     * A textSize or typeFace of 0 keeps whatever was set before, so Typeface.NORMAL, which is 0,
     * cannot undo an earlier bold style. A null text becomes an empty string and is then hidden.
     */
    public MessageDialog setMainTextWithStyle(CharSequence text, int textSize, int typeFace) {
        mainText = text == null ? "" : text.toString();
        if (textSize != 0) {
            mainTextSize = textSize;
        }

        if (typeFace != 0) {
            mainTextStyle = typeFace;
        }

        return this;
    }

    public MessageDialog setCustomTitle(CharSequence title) {
        return setCustomTitle(title, false);
    }

    /**
     * centerTitle is applied in onStart by adding a CENTER_HORIZONTAL rule to the title's
     * RelativeLayout parameters.
     */
    public MessageDialog setCustomTitle(CharSequence title, boolean centerTitle) {
        this.customTitle = title;
        this.centerTitle = centerTitle;
        return this;
    }

    public MessageDialog setFooterText(CharSequence text) {
        // A null text becomes an empty string, which onStart hides as blank.
        footerText = text == null ? "" : text.toString();
        return this;
    }

    public MessageDialog setFooterTextSize(int textSize) {
        footerTextSize = textSize;
        return this;
    }

    public MessageDialog setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    @Override
    protected void onStart() {
        // Runs on every show, so the views are looked up and every stored setting is applied again
        // each time.
        super.onStart();
        titleView = (TextView)this.findViewById(R.id.tv_dialog_title);
        messageView = (TextView)this.findViewById(R.id.tv_dialog_message);
        mainTextView = (TextView)this.findViewById(R.id.tv_dialog_main_text);
        footerView = (TextView)this.findViewById(R.id.tv_dialog_footer);
        checkboxView = this.findViewById(R.id.btn_dialog_checkbox);
        TextView positiveButt = (TextView)this.findViewById(R.id.btn_dialog_positive);
        TextView negativeButt = (TextView)this.findViewById(R.id.btn_dialog_negative);

        // Sections with blank text and buttons that were never configured are GONE, so they take
        // no space.
        messageView.setVisibility(isBlank(message) ? View.GONE : View.VISIBLE);
        mainTextView.setVisibility(isBlank(mainText) ? View.GONE : View.VISIBLE);
        footerView.setVisibility(isBlank(footerText) ? View.GONE : View.VISIBLE);
        positiveButt.setVisibility(showPositive ? View.VISIBLE : View.GONE);
        negativeButt.setVisibility(showNegative ? View.VISIBLE : View.GONE);
        checkboxView.setVisibility(showCheckbox ? View.VISIBLE : View.GONE);
        // Without a custom title, the layout's own title text stays.
        if(customTitle != null) {
            titleView.setText(customTitle);
        }

        // The cast requires the title's parent in dialog_message to be a RelativeLayout.
        if(centerTitle) {
            ((RelativeLayout.LayoutParams)titleView.getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL);
        }

        messageView.setText(message);
        int margin;
        // The sides reuse dialog_padding, while padding sets top and bottom.
        if(padding > 0) {
            margin = getContext().getResources().getDimensionPixelSize(R.dimen.dialog_padding);
            messageView.setPadding(margin, padding,margin, padding);
        }

        if(messageTextSize > 0) {
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, messageTextSize);
        }

        // Only text that contains all four of {, }, [ and ] gets dialog_main_text_size passed to
        // setHighlightText; both branches highlight with text_highlight, and a nonzero
        // mainTextSize below overrides the size either way.
        if (!StringUtils.isEmpty(mainText) && mainText.contains("{") && mainText.contains("}") && mainText.contains("[") && mainText.contains("]")) {
            StringUtils.setHighlightText(mainTextView, mainText, ResourcesCompat.getColor(this.getContext().getResources(), R.color.text_highlight, (Resources.Theme)null), this.getContext().getResources().getDimensionPixelSize(R.dimen.dialog_main_text_size));
        } else {
            StringUtils.setHighlightText(mainTextView, mainText, ResourcesCompat.getColor(this.getContext().getResources(), R.color.text_highlight, (Resources.Theme)null));
        }

        if (this.mainTextSize != 0) {
            mainTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)this.mainTextSize);
        }

        if (this.mainTextStyle != 0) {
            mainTextView.setTypeface((Typeface)null, this.mainTextStyle);
        }

        footerView.setText(footerText);
        if(this.mainTextColor != 0) {
            footerView.setTextColor(mainTextColor);
        }

        if(this.footerTextSize != 0) {
            footerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, footerTextSize);
        }

        // Click handlers are attached only to configured buttons; a buttonWidth above 0 gives the
        // positive button a fixed width with wrap-content height.
        if(showPositive) {
            positiveButt.setText(positiveText);
            positiveButt.setOnClickListener(MessageDialog.this::onPositiveClicked);
            if(buttonWidth > 0) {
                positiveButt.setLayoutParams(new LinearLayout.LayoutParams(buttonWidth, -2));
            }
        }

        if(showNegative) {
            negativeButt.setText(negativeText);
            negativeButt.setOnClickListener(MessageDialog.this::onNegativeClicked);
        }

        // A tap toggles the selected state, writes the matching value under checkboxKey and closes
        // the dialog, so the choice is saved by the same tap that dismisses.
        if(showCheckbox) {
            checkboxView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.setSelected(!view.isSelected());
                    PrefUtil.putString(MessageDialog.this.getContext(), MessageDialog.this.checkboxKey, view.isSelected() ? "N" : "Y");
                    MessageDialog.this.dismiss();
                }
            });
        }

        // Posted so that adjustWidth runs after show() has returned; during onStart isShowing is
        // still false, and the resize would be skipped.
        messageView.post(() -> {
            MessageDialog.this.adjustWidth();
        });
    }

    /**
     * With false, button listeners run but the dialog stays open until it is dismissed elsewhere.
     */
    public void setDismissOnAction(boolean dismissOnAction) {
        this.dismissOnAction = dismissOnAction;
    }

    public MessageDialog setCheckbox(boolean show, String key) {
        showCheckbox = show;
        checkboxKey = key;
        return this;
    }

    public MessageDialog setMessageFromResource(@StringRes int resourceId) {
        return setMessage(this.getContext().getResources().getString(resourceId));
    }

    /**
     * Before show only the field is stored; after show the view's text and visibility change at
     * once.
     */
    public MessageDialog setMessage(CharSequence text) {
        message = text;
        if(messageView != null) {
            messageView.setText(text);
            messageView.setVisibility(isBlank(message) ? View.GONE : View.VISIBLE);
        }

        return this;
    }

    // The consultation screen's names (MobileDetailActivity).

    /** A second text under the message. */
    public MessageDialog setSubMessage(String text) { return setMainText(text); }

    /** A notice under everything, as the footer. */
    public MessageDialog setNoticeText(String text) { return setFooterText(text); }
}
