/*
 * Builds a notice dialog from two sources. Message, guide text, guide link and extra lines travel
 * in the arguments Bundle, while button texts and actions are handed to private fields by
 * NoticeDialogBuilder.build. onCreate reads the Bundle, and onViewCreated fills the message,
 * appends one gray line per extra message and then the guide button, and wires the positive and
 * negative buttons. The Dialog made in onCreateDialog limits the scroll area on its first focus
 * gain when the window is taller than the screen. The guide button opens an ImagePopupFragment for
 * the guide link, or shows a toast when no link was given.
 */
package app.dialog;

import app.R;
import app.util.ToastUtil;
import app.util.StringUtils;

import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Notice dialog with a main message, optional extra lines, an optional guide button and
 * positive/negative buttons. Each button runs its action before dismiss.
 */
public class NoticeDialogFragment extends BaseDialog {
    private String message;
    private String guideMessage;
    private String positiveText;
    private String negativeText;
    private String[] messages;
    private Runnable positiveAction;
    private Runnable negativeAction;
    /**
     * Set after the first focus gain so the scroll area is sized once, not on every later focus
     * change.
     */
    private boolean shown = false;

    /**
     * Every view made here opens the guide link on tap, so it is used only for the guide button.
     */
    private View createActionButton(String str) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(0xff3d5ec9);
        // The size from toPrintTextSize is applied in dp, not px.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, StringUtils.toPrintTextSize(requireContext(), getDialog().getWindow().getWindowManager(), getContext().getResources().getDimensionPixelSize(R.dimen.nomal_text)));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.layout_margin_small);
        textView.setLayoutParams(lp);
        textView.setText(str);
        textView.setBackgroundResource(R.drawable.reco_dis_btn);
        textView.setOnClickListener(this::openGuideLink);
        return textView;
    }

    /**
     * Plain gray line for the extra messages, with no click handler.
     */
    private View createMessageView(String str) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(0xff999999);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, StringUtils.toPrintTextSize(requireContext(), getDialog().getWindow().getWindowManager(), getContext().getResources().getDimensionPixelSize(R.dimen.nomal_text)));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.layout_margin_small);
        textView.setLayoutParams(lp);
        textView.setText(str);

        return textView;
    }

    private void openGuideLink(View view) {
        // The link is read from the arguments at tap time, so a missing or empty link only shows a
        // toast here.
        if (StringUtils.isEmpty(getArguments().getString("_P_GUIDE_LINK")))
            ToastUtil.showMessage(context, "등록된 이미지가 없습니다.");
        else {
            // timestamp query keeps the guide image from being served from cache
            new ImagePopupFragment.ImagePopupBuilder("예시앱 업데이트 시 안내사항"
                    , getArguments().getString("_P_GUIDE_LINK") + "?" + System.currentTimeMillis()).build().show(getParentFragmentManager(), "DlgWarning");
        }
    }

    /**
     * Both private setters are called only from NoticeDialogBuilder.build, which a nested class
     * may do.
     */
    private void setNegativeAction(String text, Runnable action) {
        negativeText = text;
        negativeAction = action;
    }

    private void setPositiveAction(String text, Runnable action) {
        positiveText = text;
        positiveAction = action;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keys must match those written in NoticeDialogBuilder.build; a list that was never set
        // comes back null.
        message = getArguments().getString("_P_MESSAGE");
        guideMessage = getArguments().getString("_P_GUIDE_MESSAGE");
        messages = getArguments().getStringArray("_P_MESSAGE_LIST");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_popup_notice, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The builder's texts and actions are not kept when the fragment is recreated, so the
        // notice closes instead of showing blank buttons that skip the caller's action.
        if (positiveText == null) {
            dismiss();
            return;
        }
        // Centers the window on screen.
        getDialog().getWindow().getAttributes().gravity = Gravity.CENTER;
        TextView positive = getView().findViewById(R.id.btn_popup_notice_positive);
        TextView negative = getView().findViewById(R.id.btn_popup_notice_negative);
        TextView messageView = getView().findViewById(R.id.tv_popup_notice_message);
        LinearLayout layout = getView().findViewById(R.id.layout_popup_notice_message);
        // An empty message leaves whatever text the layout defines.
        if (!StringUtils.isEmpty(message))
            messageView.setText(message);
        if (messages != null) {
            for (int index = 0; index < messages.length; index++) {
                // Lines are added in array order, before the guide button, which therefore always
                // comes last.
                layout.addView(createMessageView(messages[index]));
            }
        }
        if (!StringUtils.isEmpty(guideMessage))
            layout.addView(createActionButton(guideMessage));
        positive.setText(positiveText);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positiveAction != null)
                    positiveAction.run();
                dismiss();
            }
        });
        negative.setText(negativeText);
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (negativeAction != null)
                    negativeAction.run();
                dismiss();
            }
        });
        // Hidden when negativeText is null, which is the builder default, so a notice without
        // setNegativeButton shows only the positive button.
        if (negativeText == null)
            negative.setVisibility(View.GONE);
        else
            negative.setVisibility(View.VISIBLE);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Subclassed only to hook onWindowFocusChanged.
        return new Dialog(getContext(), getTheme()) {
            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                super.onWindowFocusChanged(hasFocus);
                if (!hasFocus || shown)
                    return;
                // screenHeight holds the decor view's height, the window's own size, and
                // dialogHeight holds the screen height.
                int screenHeight = getWindow().getDecorView().getHeight();
                int dialogHeight = StringUtils.getScreenHeight(getWindow().getWindowManager());
                if (screenHeight > dialogHeight) {
                    ScrollView scrollView = findViewById(R.id.layout_distribution_no_default_title);
                    // Caps the scroll area at half the screen height, for example 1000 px on a
                    // 2000 px screen; the params are LinearLayout ones, so the ScrollView's parent
                    // must be a LinearLayout.
                    scrollView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (dialogHeight * 0.5F)));
                }
                shown = true;
            }
        };
    }

    @Override
    protected int computeHeight() {
        // Sixty percent of the screen width, for example 648 px on a 1080 px screen.
        return (int) (StringUtils.getScreenWidth(getDialog().getWindow().getWindowManager()) * 0.6F);
    }

    /** The listener told when the notice closes, under the name the restore checks set it by. */
    public void setOnDismissListener(app.util.DismissListener listener) {
        setDismissListener(listener);
    }

    public static class NoticeDialogBuilder {
        String message;
        /**
         * Defaults to a non-null text, so onViewCreated goes ahead unless setPositiveButton is
         * given null text, in which case the dialog dismisses at once.
         */
        String positiveText = "확인";
        String negativeText = null;
        String guideLink;
        String guideMessage;
        String[] messageList;
        Runnable positiveAction;
        Runnable negativeAction;

        public NoticeDialogFragment build() {
            Bundle b = new Bundle();
            b.putString("_P_MESSAGE", message);
            b.putString("_P_GUIDE_MESSAGE", guideMessage);
            b.putString("_P_GUIDE_LINK", guideLink);
            b.putStringArray("_P_MESSAGE_LIST", messageList);

            NoticeDialogFragment f = new NoticeDialogFragment();
            f.setArguments(b);
            // Texts and actions bypass the Bundle and go straight into the fragment's fields.
            f.setPositiveAction(positiveText, positiveAction);
            f.setNegativeAction(negativeText, negativeAction);
            return f;
        }

        public NoticeDialogBuilder setNegativeButton(String text, Runnable action) {
            negativeText = text;
            negativeAction = action;
            return this;
        }

        /**
         * Unlike the other setters this does not return the builder; the guide button appears only
         * when message is non-empty, and the link is checked only on tap.
         */
        public void setGuide(String message, String link) {
            guideMessage = message;
            guideLink = link;
        }

        public NoticeDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public NoticeDialogBuilder setPositiveButton(String text, Runnable action) {
            positiveText = text;
            positiveAction = action;
            return this;
        }

        /**
         * onViewCreated skips a null list, so leaving this unset adds no rows.
         */
        public void setMessageList(String... messages) {
            messageList = messages;
        }

        /** The heading line, shown as the dialog's message above the listed lines. */
        public NoticeDialogBuilder setTitle(String title) {
            return setMessage(title);
        }

        /**
         * Same as setMessageList but chainable.
         */
        public NoticeDialogBuilder setMessages(String[] messages) {
            setMessageList(messages);
            return this;
        }
    }

    /** The builder under the name the support-price screens use. */
    public static class Builder extends NoticeDialogBuilder {
    }
}
