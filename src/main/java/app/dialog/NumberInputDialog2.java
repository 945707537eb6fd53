/*
 * Dialog that collects coupon or voucher numbers, one per inflated input row, and hands the
 * non-empty entries back through a ResultListener. The nested builder packs carrier, title, hint
 * and an initial list into the fragment arguments. onCreate reads them back, and onViewCreated
 * builds one row per initial number, with at least one row, into numberContainer. The add and
 * remove buttons on each row share one click handler that grows or shrinks the container and shows
 * the add button on the last row. The close image reports the filled entries and the cancel button
 * reports null; both then dismiss, and the dialog's own Dialog subclass hides the keyboard when it
 * is dismissed.
 */
package app.dialog;

import app.R;

import app.telecom.Carrier;
import app.util.ResultListener;
import app.util.StringUtils;
import app.util.ToastUtil;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class NumberInputDialog2 extends BaseDialog {
    /**
     * Argument keys for title and hint, shared with the builder through the static accessors
     * below.
     */
    private static String TITLE_KEY = "_P_TITLE";
    private static String HINT_KEY = "_P_HINT";
    String title, hint;
    LinearLayout numberContainer;
    /**
     * Initial numbers from the arguments; an empty list when none were passed, so onViewCreated
     * always has a size to read.
     */
    ArrayList numbers;
    private ResultListener listener;
    private Carrier carrier;
    /**
     * Upper bound on rows: 1 for SKT and 5 otherwise, set in onCreate before any row is created.
     */
    private int maxCount = 5;

    static String hintKey() {
        return HINT_KEY;
    }

    static String titleKey() {
        return TITLE_KEY;
    }

    /**
     * Gathers one EditText per child row in container order, so the array has as many entries as
     * there are rows, blank ones included.
     */
    private EditText[] collectInputs() {
        ArrayList list = new ArrayList();
        for (int i = 0; i < numberContainer.getChildCount(); i++) {
            View v = numberContainer.getChildAt(i);
            list.add(v.findViewById(R.id.ppd_pay_number));
        }

        return (EditText[]) list.toArray(new EditText[list.size()]);
    }

    /**
     * Hides the soft keyboard for the dialog window's token; it runs on every button click and on
     * every dismiss of the Dialog built in onCreateDialog.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = getDialog().getWindow().getDecorView();
        if (view == null) view = new View(getContext());

        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        title = args.getString(TITLE_KEY);
        hint = args.getString(HINT_KEY);

        // The carrier decides both the row limit below and the hint text that createInputRow puts
        // on each row.
        carrier = StringUtils.getSerializable(args, "telecom", Carrier.class);

        if (args.getStringArrayList("data") != null)
            numbers = args.getStringArrayList("data");
        else
            numbers = new ArrayList();

        if (carrier == Carrier.SKT)
            maxCount = 1;
        else
            maxCount = 5;
    }

    /**
     * Builds one input row. i is the row's position and only decides whether its add button starts
     * hidden, which happens at the last allowed slot: i = 4 when maxCount is 5, or i = 0 for SKT.
     */
    public View createInputRow(int i) {
        View v = View.inflate(getContext(), R.layout.pay_point_input_row, null);
        View.OnClickListener cl = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Add appends a row at index childCount and hides the button that was pressed, so
                // only the newest row offers add. With four rows and maxCount 5, the new row gets
                // index 4 and starts with its own add hidden.
                if (v.getId() == R.id.add_button) {
                    View inputRow = createInputRow(numberContainer.getChildCount());
                    numberContainer.addView(inputRow);
                    v.setVisibility(View.GONE);
                } else {
                    // With a single row left, the row stays and only its text is cleared, so the
                    // container never becomes empty.
                    if (numberContainer.getChildCount() == 1) {
                        ViewGroup layout = (ViewGroup) v.getParent();
                        EditText input = layout.findViewById(R.id.ppd_pay_number);
                        input.setText("");
                        return;
                    }
                    // The button's parent is the row view added to numberContainer. After any row
                    // is removed the count is below the limit, so the last row's add button is
                    // shown again.
                    numberContainer.removeView((View) v.getParent());
                    View addButton = numberContainer.getChildAt(numberContainer.getChildCount() - 1).findViewById(R.id.add_button);
                    addButton.setVisibility(View.VISIBLE);
                }
            }
        };

        View removeButton = v.findViewById(R.id.remove_button);
        removeButton.setOnClickListener(cl);

        View addButton = v.findViewById(R.id.add_button);
        addButton.setOnClickListener(cl);
        if (i == maxCount - 1)
            addButton.setVisibility(View.GONE);
        else
            addButton.setVisibility(View.VISIBLE);

        String hint = carrier == Carrier.SKT ? "쿠폰 발급 번호를 입력해주세요." : "할인권 발급 번호를 입력해주세요.";
        ((EditText) v.findViewById(R.id.ppd_pay_number)).setHint(hint);

        // -1 is MATCH_PARENT for the width; the row height and top margin come from dimension
        // resources.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, getResources().getDimensionPixelSize(R.dimen.pay_dlg_input_height));
        params.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.pay_dlg_item_margin);
        v.setLayoutParams(params);

        return v;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.point_number_input, container, false);
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Non-cancelable means the back key and outside touches do not close the dialog, so it
        // closes only through its own buttons.
        getDialog().setCancelable(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        numberContainer = getView().findViewById(R.id.ppd_number_container);
        TextView title = getView().findViewById(R.id.ppd_input_title);
        TextView hint = getView().findViewById(R.id.ppd_input_hint);

        title.setText(this.title);
        hint.setText(this.hint);
        // The hint line is hidden when its text is empty, which includes a null hint from a
        // builder whose setHint2 was never called.
        hint.setVisibility(hint.getText().length() == 0 ? View.GONE : View.VISIBLE);

        View.OnClickListener ppdinttonView = new View.OnClickListener() {

            public void onClick(View v) {
                hideKeyboard();
                // The info button falls through to dismiss() without calling the listener.
                if (v.getId() == R.id.ppd_close_image || v.getId() == R.id.ppd_cancel) {
                    // The list stays null for the cancel button, which is how the listener tells a
                    // cancel apart from a confirm.
                    String[] list = null;
                    if (v.getId() == R.id.ppd_close_image) {
                        EditText[] inputs = NumberInputDialog2.this.collectInputs();
                        ArrayList<String> numbers = new ArrayList();
                        for (int i = 0; i < inputs.length; i++) {
                            EditText input = inputs[i];
                            // Rows that StringUtils.isEmpty reports as empty are skipped, so the
                            // result can be shorter than the number of rows.
                            if (!StringUtils.isEmpty(input.getText().toString()))
                                numbers.add(input.getText().toString());
                        }
                        // When every row is empty, a toast is shown and the dialog stays open
                        // without calling the listener.
                        if (numbers.isEmpty()) {
                            ToastUtil.show(getContext(), "쿠폰번호를 등록해주세요");
                            return;
                        }
                        list = numbers.toArray(new String[numbers.size()]);
                    }
                    if (listener != null) listener.onResult(NumberInputDialog2.this, list);
                }

                dismiss();
            }
        };

        getView().findViewById(R.id.ppd_close_image).setOnClickListener(ppdinttonView);
        getView().findViewById(R.id.ppd_cancel).setOnClickListener(ppdinttonView);
        getView().findViewById(R.id.btn_ppd_input_info).setOnClickListener(ppdinttonView);

        // At least one row is built: three initial numbers give three filled rows, and an empty
        // list gives one blank row.
        int initialCount = Math.max(1, numbers.size());
        for (int i = 0; i < initialCount; i++) {
            RelativeLayout inputRow = (RelativeLayout) createInputRow(i);
            if (i < numbers.size()) {
                EditText input = inputRow.findViewById(R.id.ppd_pay_number);
                input.setText((CharSequence) numbers.get(i));
            }
            numberContainer.addView(inputRow);

            View addButton = inputRow.findViewById(R.id.add_button);
            // Overrides the visibility set in createInputRow: only the last initial row may show
            // add, and not when it already sits at the limit. With two numbers and maxCount 5, row
            // 0 hides it and row 1 shows it.
            addButton.setVisibility(i != initialCount - 1 || i == maxCount - 1 ? View.GONE : View.VISIBLE);
        }

        // Focus starts on the field of the last row.
        View vl = numberContainer.getChildAt(numberContainer.getChildCount() - 1);
        EditText inputField = vl.findViewById(R.id.ppd_pay_number);
        inputField.requestFocus();

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Returns a Dialog subclass whose dismiss hides the keyboard first. It does not call
        // super, so BaseDialog's no-title request is not made, and the theme comes from
        // getTheme().
        return new Dialog(getContext(), getTheme()) {
            @Override
            public void dismiss() {
                hideKeyboard();
                super.dismiss();
            }
        };
    }

    @Override
    protected int computeWidth() {
        return super.computeWidth();
    }

    @Override
    protected int computeHeight() {
        // Two thirds of the screen width, divided first: a 1080-pixel width gives 1080 / 3 * 2 =
        // 720.
        return StringUtils.getScreenWidth(getDialog().getWindow().getWindowManager()) / 3 * 2;
    }

    /**
     * Holds the values until build copies them into a new argument Bundle, so changes made after
     * build do not reach that dialog.
     */
    public static class NumberInputDialogBuilder {
        String hint;
        String title;
        ArrayList numbers;
        private Carrier carrier;

        public NumberInputDialogBuilder(Carrier carrier, String title, ArrayList numbers) {
            this.carrier = carrier;
            this.title = title;
            this.numbers = numbers;
        }

        public NumberInputDialog2 build() {

            Bundle bundle = new Bundle();
            bundle.putSerializable("telecom", carrier);
            bundle.putString(titleKey(), title);
            bundle.putString(hintKey(), hint);
            // A null list is stored as null, and onCreate then falls back to an empty list.
            bundle.putStringArrayList("data", numbers);

            NumberInputDialog2 dialog = new NumberInputDialog2();
            dialog.setArguments(bundle);
            return dialog;
        }

        /**
         * Optional; a hint that stays null ends up hidden by onViewCreated.
         */
        public void setHint2(String hint) {
            this.hint = hint;
        }
    }
}
