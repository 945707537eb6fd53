/*
 * Builds an amount entry dialog in code: a description, a number field with its unit beside it,
 * and an OK button. The Builder fills an argument bundle with the limits and texts, and
 * onCreateView lays the views out from it. onConfirm reads the field and checks the amount against
 * the limits. It then either shows a toast and leaves the dialog open, or hands the amount to the
 * listener and dismisses.
 */
package app.dialog;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.util.StringUtils;
import app.util.ToastUtil;

/**
 * Amount input: a number field between an optional minimum and maximum, with a unit, a hint and a
 * description. OK hands the amount to the finish listener; an amount out of range is refused with
 * a toast.
 */
public class PointInputDialog extends DialogFragment {
    private static final String KEY_MIN = "min", KEY_MAX = "max", KEY_HINT = "hint", KEY_UNIT = "unit",
            KEY_DESCRIPTION = "description", KEY_MAX_MESSAGE = "maxMessage";

    /** Told the amount entered. */
    public interface OnFinishListener {
        void onFinish(int amount);
    }

    public static class Builder {
        private final Bundle args = new Bundle();

        public Builder() {
            // A maximum of -1 means there is no upper limit, and onConfirm tests for exactly that
            // value.
            args.putInt(KEY_MIN, 0);
            args.putInt(KEY_MAX, -1);
        }

        public void setMinValue(int value) { args.putInt(KEY_MIN, value); }
        public void setMaxValue(int value) { args.putInt(KEY_MAX, value); }
        public void setHint(String hint) { args.putString(KEY_HINT, hint); }
        public void setUnit(String unit) { args.putString(KEY_UNIT, unit); }
        public void setDescription(String description) { args.putString(KEY_DESCRIPTION, description); }
        public void setMaxMessage(String message) { args.putString(KEY_MAX_MESSAGE, message); }

        public PointInputDialog build() {
            PointInputDialog dialog = new PointInputDialog();
            // The dialog gets a copy of the bundle, so setter calls made after build do not change
            // a dialog that is already built.
            dialog.setArguments(new Bundle(args));
            return dialog;
        }
    }

    /**
     * This is not kept in the arguments; after recreation it is null until set again, and OK then
     * only dismisses.
     */
    private OnFinishListener onFinishListener;
    private EditText input;

    public void setOnFinishListener(OnFinishListener listener) {
        onFinishListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels for the current screen density.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        TextView description = new TextView(requireContext());
        description.setText(args.getString(KEY_DESCRIPTION, ""));
        layout.addView(description);
        LinearLayout row = new LinearLayout(requireContext());
        input = new EditText(requireContext());
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setHint(args.getString(KEY_HINT, ""));
        // A zero width with weight 1 lets the field take all of the row's width that the unit text
        // leaves.
        row.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView unit = new TextView(requireContext());
        unit.setText(args.getString(KEY_UNIT, ""));
        row.addView(unit);
        layout.addView(row);
        Button ok = new Button(requireContext());
        ok.setText("확인");
        ok.setOnClickListener(this::onConfirm);
        layout.addView(ok);
        return layout;
    }

    private void onConfirm(View view) {
        Bundle args = requireArguments();
        // Commas are removed first, so "12,000" parses as 12000.
        String text = input.getText().toString().replace(",", "").trim();
        if (text.isEmpty()) {
            ToastUtil.show(getContext(), "금액을 입력해주세요.");
            return;
        }
        int amount;
        try {
            // A value beyond int range also throws here and gets the same prompt as an empty
            // field.
            amount = Integer.parseInt(text);
        } catch (NumberFormatException e) {
            ToastUtil.show(getContext(), "금액을 입력해주세요.");
            return;
        }
        int max = args.getInt(KEY_MAX);
        if (max != -1 && amount > max) {
            // Without a max message, the toast shows the maximum itself with comma grouping.
            ToastUtil.show(getContext(), args.getString(KEY_MAX_MESSAGE, StringUtils.formatComma(max)));
            return;
        }
        if (amount < args.getInt(KEY_MIN)) {
            // Below the minimum, the hint text is reused as the toast message.
            ToastUtil.show(getContext(), args.getString(KEY_HINT, ""));
            return;
        }
        if (onFinishListener != null) onFinishListener.onFinish(amount);
        dismiss();
    }
}
