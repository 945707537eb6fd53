/*
 * Shows a numeric keypad dialog whose limits, messages and labels travel from the Builder through
 * the fragment arguments and are read back into fields in onCreate. onViewCreated looks up the
 * keypad views and routes every click to onClick. onClick edits the digit string in currentInput
 * through appendDigit and shows it formatted. The OK key parses the displayed digits, checks them
 * against the minimum, the maximum and one exempt value, and then either shows the matching toast
 * or passes the value to confirmValue. The dialog window resizes the keypad layout each time it
 * regains focus.
 */
package app.dialog;

import app.R;
import app.util.ToastUtil;
import app.util.StringUtils;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public class NumberInputDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Stays null until a listener is set, and confirmValue checks for null before calling it.
     */
    OnValueConfirmedListener valueListener;
    public interface OnValueConfirmedListener {
        void onValueConfirmed(int inputValue);
    }

    /**
     * Settings are stored under the static keys and onCreate reads them back, so any key added here
     * needs a matching read there.
     */
    public static class Builder {
        /**
         * onClick accepts this value even when it is above maxValue, because it is exempt from the
         * maximum check only.
         */
        private int enableValue = 0;
        private int maxValue = Integer.MAX_VALUE;
        /**
         * With these defaults, any value that parses passes both range checks. Parsed values are
         * never negative, because only digits are parsed.
         */
        private int minValue = -1;
        private String unit = "";
        private String infoMessage = "";
        private String overMessage = "";
        private String underMessage = "";
        private boolean isCancel;
        private boolean isDismissable = true;
        /**
         * A null value leaves the layout's own OK label in place, because onViewCreated only
         * replaces the label when this is non-null.
         */
        private String okButtonText;

        public Builder() {
        }

        public Builder setMaxValue(int maxValue) {
            this.maxValue = maxValue;

            return this;
        }

        /**
         * Returns void, so it cannot be chained with the other setters and must be called as a
         * separate statement.
         */
        public void setDismissable(boolean dismissable) {
            this.isDismissable = dismissable;
        }

        public Builder setMinValue(int minValue) {
            this.minValue = minValue;

            return this;
        }

        public Builder setEnableValue(int enableValue) {
            this.enableValue = enableValue;

            return this;
        }

        public Builder setInfoMessage(String infoMessage) {
            this.infoMessage = infoMessage;

            return this;
        }

        public Builder setUnit(String unit) {
            this.unit = unit;

            return this;
        }

        public Builder setOverMessage(String overMessage) {
            this.overMessage = overMessage;

            return this;
        }

        public Builder setUnderMessage(String underMessage) {
            this.underMessage = underMessage;

            return this;
        }

        public Builder setCancel(boolean cancel) {
            isCancel = cancel;

            return this;
        }

        public NumberInputDialog buildUi() {
            return build();
        }

        /**
         * Each call creates a new dialog and a new Bundle, so changing the Builder afterwards does
         * not affect dialogs that were already built.
         */
        public NumberInputDialog build() {
            Bundle bundle = new Bundle();

            bundle.putInt(MAX_VALUE_KEY, maxValue);
            bundle.putInt(MIN_VALUE_KEY, minValue);
            bundle.putInt(ENABLE_VALUE_KEY, enableValue);
            bundle.putString(INFO_MESSAGE_KEY, infoMessage);
            bundle.putString(UNIT_KEY, unit);
            bundle.putString(OVER_MESSAGE_KEY, overMessage);
            bundle.putString(UNDER_MESSAGE_KEY, underMessage);
            bundle.putBoolean(IS_CANCEL_KEY, isCancel);
            bundle.putBoolean(IS_DISMISS_KEY, this.isDismissable);
            bundle.putString(OK_BUTTON_TEXT_KEY, this.okButtonText);

            NumberInputDialog dialog = new NumberInputDialog();
            dialog.setArguments(bundle);
            return dialog;
        }
    }

    /**
     * These argument keys are shared by build and onCreate. They must stay distinct from one
     * another, or one setting would overwrite another in the Bundle.
     */
    private static  String IS_DISMISS_KEY = "_P_IS_DISMISS";
    private static String UNDER_MESSAGE_KEY = "_P_UNDER_MESSAGE";
    private static String OK_BUTTON_TEXT_KEY = "_P_OK_BUTTON_TEXT";
    private static String MAX_VALUE_KEY = "_P_MAX_VALUE";
    private static String MIN_VALUE_KEY = "_P_MIN_VALUE";
    private static String ENABLE_VALUE_KEY = "_P_ENABLE_VALUE";
    private static String INFO_MESSAGE_KEY = "_P_INFO_MESSAGE";
    private static String UNIT_KEY = "_P_UNIT";
    private static String OVER_MESSAGE_KEY = "_P_OVER_MESSAGE";
    private static String IS_CANCEL_KEY = "_P_IS_CANCEL";

    /**
     * These package-private accessors let other classes in this package read or supply the same
     * arguments.
     */
    static String getUnderMessageKey() {
        return UNDER_MESSAGE_KEY;
    }
    static String getOkButtonTextKey() {
        return OK_BUTTON_TEXT_KEY;
    }
    static String getMaxValueKey() {
        return MAX_VALUE_KEY;
    }

    static String getMinValueKey() {
        return MIN_VALUE_KEY;
    }

    static String getEnableValueKey() {
        return ENABLE_VALUE_KEY;
    }

    static String getInfoMessageKey() {
        return INFO_MESSAGE_KEY;
    }

    static String getUnitKey() {
        return UNIT_KEY;
    }

    static String getOverMessageKey() {
        return OVER_MESSAGE_KEY;
    }

    static String getIsCancelKey() {
        return IS_CANCEL_KEY;
    }

    static String getIsDismissKey() {
        return IS_DISMISS_KEY;
    }

    private TextView keyButton1, keyButton2, keyButton3;
    private TextView keyButton4, keyButton5, keyButton6;
    private TextView keyButton7, keyButton8, keyButton9;
    private TextView keyButton0;
    private TextView cancelButton, okButton;

    private ImageView backButton;
    private ImageView closeButton;

    private TextView titleView;
    private TextView messageView;
    private TextView displayView;

    private int maxValue;
    private int minValue;
    private int enableValue;
    private String infoMessage;
    private String overMessage;
    private String underMessage;
    private String unit;
    private boolean isCancelable;

    private String okButtonText;

    /**
     * The digit string being typed. "0" marks the empty state, and appendDigit never leaves this
     * string empty.
     */
    private String currentInput = "0";
    private final String ZERO = "0";
    private final String DOUBLE_ZERO = "00";
    /**
     * A sentinel that only the back button passes to appendDigit. It is never a key label.
     */
    private final String BACK = "back";

    /**
     * onCreate overwrites this from the arguments, where a missing key would read as false.
     */
    private boolean isDismissable = true;

    public NumberInputDialog()
    {
    }

    /**
     * Returns the updated currentInput. Backspace removes the last character and falls back to "0"
     * once nothing remains: "7" becomes "" and then "0". At "0", backspace does nothing. A "0" or
     * "00" key is ignored while the input is "0", so leading zeros never build up. Any other key
     * is appended, so pressing 5 at "0" gives "05", which later parses to 5.
     */
    private String appendDigit(String digit)
    {
        if (digit.equals(BACK))
        {
            if (!currentInput.equals(ZERO))
            {       // 초기화 상태가 아니면 맨뒤 1자리를 삭제
                // Removing one character is always possible here, because currentInput is never
                // empty.
                currentInput = currentInput.substring(0, currentInput.length() - 1);
                if (currentInput.isEmpty())
                {
                    currentInput = ZERO;
                }
            }
        }
        else if (!(digit.equals(ZERO) || digit.equals(DOUBLE_ZERO))
                || !currentInput.equals(ZERO))
        {       // 00이나 0이면, 맨 앞의 숫자가 0이 아닌 경우만 더 붙임
            currentInput += digit;
        }

        return currentInput;
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // Expects the arguments set by Builder.build. A dialog created with the bare constructor
        // has none. Missing int keys read as 0 and missing string keys read as null.
        this.maxValue = bundle.getInt(MAX_VALUE_KEY);
        this.minValue = bundle.getInt(MIN_VALUE_KEY);
        this.enableValue = bundle.getInt(ENABLE_VALUE_KEY);
        this.infoMessage = bundle.getString(INFO_MESSAGE_KEY);
        this.unit = bundle.getString(UNIT_KEY);
        this.overMessage = bundle.getString(OVER_MESSAGE_KEY);
        this.underMessage = bundle.getString(UNDER_MESSAGE_KEY);
        this.isCancelable = bundle.getBoolean(IS_CANCEL_KEY);
        this.isDismissable = bundle.getBoolean(IS_DISMISS_KEY);
        this.okButtonText = bundle.getString(OK_BUTTON_TEXT_KEY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                    Bundle savedInstanceState)
    {
        // The layout is inflated without being attached. onViewCreated then finds every keypad
        // view inside it.
        return inflater.inflate(R.layout.fragment_dial_numpad, container, false);
    }

    /**
     * The listener is optional and runs before dismiss. dismiss is skipped when isDismissable is false.
     */
    public void confirmValue(int inputValue)
    {
        // The listener runs even when the dialog stays open, so with isDismissable false it can be
        // called once for each valid OK press.
        if(this.valueListener!=null)
            this.valueListener.onValueConfirmed(inputValue);
        if(this.isDismissable)
        {
            this.dismiss(); // 값이 확정되서 창 닫기.
        }
    }

    public void setOnValueConfirmedListener(OnValueConfirmedListener listener)
    {
        this.valueListener = listener;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Each of these ids must exist in fragment_dial_numpad, or the calls that follow on the
        // looked-up view would throw.
        titleView = getView().findViewById(R.id.txtv_title);

        displayView = getView().findViewById(R.id.txtv_display);

        backButton = getView().findViewById(R.id.btn_back);
        keyButton1 = getView().findViewById(R.id.btn_1);
        cancelButton = getView().findViewById(R.id.btn_cancel);
        keyButton2 = getView().findViewById(R.id.btn_2);
        keyButton3 = getView().findViewById(R.id.btn_3);
        keyButton4 = getView().findViewById(R.id.btn_4);
        keyButton5 = getView().findViewById(R.id.btn_5);
        keyButton6 = getView().findViewById(R.id.btn_6);
        keyButton7 = getView().findViewById(R.id.btn_7);
        keyButton8 = getView().findViewById(R.id.btn_8);
        keyButton9 = getView().findViewById(R.id.btn_9);
        keyButton0 = getView().findViewById(R.id.btn_0);
        okButton = getView().findViewById(R.id.btn_ok_num_pad);

        messageView = getView().findViewById(R.id.txtv_replace_message);
        closeButton = getView().findViewById(R.id.btnCloseImageView);

        titleView.setText(unit);
        messageView.setText(infoMessage);

        // onClick matches this same label to decide whether to dismiss, so the two strings must be
        // changed together.
        if (isCancelable)
        {
            cancelButton.setText("취소");
            cancelButton.setBackgroundColor(Color.WHITE);
        }
        if(this.okButtonText!=null)
        {
            okButton.setText(okButtonText);
        }
        // One listener serves every view and onClick dispatches by id. The cancel button has no id
        // branch of its own.
        backButton.setOnClickListener(this);
        keyButton1.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        keyButton2.setOnClickListener(this);
        keyButton3.setOnClickListener(this);
        keyButton4.setOnClickListener(this);
        keyButton5.setOnClickListener(this);
        keyButton6.setOnClickListener(this);
        keyButton7.setOnClickListener(this);
        keyButton8.setOnClickListener(this);
        keyButton9.setOnClickListener(this);
        keyButton0.setOnClickListener(this);
        okButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }



    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = new Dialog(getContext(), getTheme())
        {
            @Override
            public void onWindowFocusChanged(boolean hasFocus)
            {
                super.onWindowFocusChanged(hasFocus);
                // This is recomputed on every focus gain. If a third of the window height is at least
                // the keypad layout's height, the layout grows to that third and its content sits
                // at the bottom right. For example, an 1800 px window and a 500 px layout give 600
                // px. Otherwise the layout keeps its own height, centered vertically, with the
                // display's top margin restored.
                if (hasFocus)
                {
                    View layout = this.findViewById(R.id.numPadLayout);
                    TextView displayView = this.findViewById(R.id.txtv_display);
                    TextView titleView = this.findViewById(R.id.txtv_title);
                    int gravity;
                    int height = getWindow().getAttributes().height;         // 전체 높이
                    int height2 = layout.getHeight();                        // 레이아웃 높이

                    if ((height / 3) >= height2)
                    {       // 전체 높이의 1/3 이 레이아웃 높이보다 높거나 같은 경우
                        height = height / 3;   // 전체 높이의 1/3로 확장
                        ((ConstraintLayout.LayoutParams) displayView.getLayoutParams()).topMargin = 0;
                        gravity = Gravity.BOTTOM | Gravity.RIGHT;
                    }
                    else
                    {
                        ((ConstraintLayout.LayoutParams) displayView.getLayoutParams()).topMargin = getContext().getResources()
                                .getDimensionPixelSize(R.dimen.numpad_display_margin_top);
                        height = height2;
                        gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                    }

                    titleView.setGravity(gravity);
                    displayView.setGravity(gravity);
                    layout.getLayoutParams().height = height;
                }
            }
        };

        return dialog;

    }


    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.btn_back)
        {      // back button (Backspace)
            final String str = appendDigit(BACK);

            displayView.setText(StringUtils.formatNumber(str));
        }
        else if (v.getId() == R.id.btn_ok_num_pad)
        {
            // -1 marks a failed parse. Non-digits are stripped first, so a formatted "1,200"
            // parses as 1200. An empty string, or a value too large for an int, also ends up as
            // -1.
            int inputValue = -1;
            try {
                inputValue = Integer.parseInt(displayView.getText().toString().replaceAll("[^0-9]", ""));
            } catch (NumberFormatException ignored) {}

            // Both the display and currentInput are reset so that the two stay in step.
            if (inputValue == -1)
            {
                ToastUtil.show(getContext(),
                        	"잘못된 값입니다. 다시입력해주세요.");
                displayView.setText(ZERO);
                currentInput = ZERO;
            } else if (inputValue > maxValue && inputValue != enableValue)
            {     	   /* 최대값 초과 */
                ToastUtil.show(getContext(), overMessage);
            } else if (inputValue < minValue)
            {   /* 최소값 미만 */
                ToastUtil.show(getContext(), underMessage);
            } else
            {
                this.confirmValue(inputValue);
            }
        }
        else if (v.getId() == R.id.btnCloseImageView)
        {
            this.dismiss();
        }
        else 
        {      /* Number Buttons */
            // cancelButton has no branch of its own and ends up here. Its label decides whether it
            // calls dismiss or is appended like a digit key.
            final String inputDigit = ((TextView) v).getText().toString();

            if (inputDigit.contains("취소")) {
                this.dismiss();
            }
            else
            {
                final String str = appendDigit(inputDigit);

                displayView.setText(StringUtils.formatNumber(str));
            }
        }
    }

    @Override
    protected int computeWidth() {
        int hor_margin = Math.max(getResources().getDimensionPixelSize(R.dimen.dialog_margin),
                StringUtils.getStatusBarHeight(getContext()) * 2);
        int width = getResources().getDimensionPixelSize(R.dimen.scrollbar_offset_picker)
                + getResources().getDimensionPixelSize(R.dimen.margin_default) * 2;

        width = StringUtils.getScreenHeight(getDialog().getWindow().getWindowManager()) - hor_margin + width - hor_margin;
        return width;

    }

    @Override
    protected int computeHeight() {
        int height = Math.max(getResources().getDimensionPixelSize(R.dimen.dialog_margin), StringUtils.getStatusBarHeight(getContext()) * 2);
        height = (int) ((StringUtils.getScreenHeight(getDialog().getWindow().getWindowManager()) - height) * 0.75f);

        return height;
    }

    /**
     * An alias for setOnValueConfirmedListener.
     */
    public void setValueListener(OnValueConfirmedListener listener) {
        setOnValueConfirmedListener(listener);
    }
}
