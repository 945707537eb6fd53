package app.discount;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

import app.picker.OptionPicker;

/**
 * Bundle event picker: the services bundled with an LG "Yo" plan (internet, TV, the family's
 * representative line, giga internet). The choice gives the plan's label and its fixed discount.
 */
public class YoBundleDialog extends DialogFragment {
    private static final String[] SERVICES = {"인터넷", "TV", "대표회선", "기가인터넷"};
    /** Each bundled service takes this share, in percent, off the monthly fee. */
    private static final int RATE_PER_SERVICE = 10;

    private static final String KEY_TITLE = "title";
    private static final String KEY_RESTRICTED = "restricted";
    private static final String KEY_FEE = "fee";

    /** The picked label, its discount and the internet and TV flags. */
    public interface ResultCallback extends OptionPicker.OnOptionListener {
    }

    /** The four-argument listener the screen sets; same shape as ResultCallback. */
    public interface OnSelectListener {
        void onSelect(String label, int discount, boolean internet, boolean tv);
    }

    private OnSelectListener onSelectListener;

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    /** The plan label for the bundled services, for example "Yo 결합(인터넷+TV)". */
    public static String buildLabel(boolean internet, boolean tv, boolean daepyo, boolean giga) {
        boolean[] flags = {internet, tv, daepyo, giga};
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < flags.length; i++) {
            if (flags[i]) {
                names.add(SERVICES[i]);
            }
        }
        return names.isEmpty() ? "Yo 결합 미적용" : "Yo 결합(" + String.join("+", names) + ")";
    }

    /**
     * The fixed monthly discount: a restricted plan gets none; otherwise each bundled service takes
     * RATE_PER_SERVICE percent of the fee, in whole tens of won.
     */
    public static int calcFee(boolean internet, boolean tv, boolean daepyo, boolean giga, boolean restricted, int fee) {
        if (restricted || fee <= 0) {
            return 0;
        }
        int count = (internet ? 1 : 0) + (tv ? 1 : 0) + (daepyo ? 1 : 0) + (giga ? 1 : 0);
        return fee * RATE_PER_SERVICE * count / 100 / 10 * 10;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        boolean restricted = args.getBoolean(KEY_RESTRICTED);
        int fee = args.getInt(KEY_FEE);
        // Internet is bundled unless it is taken off.
        boolean[] checked = {true, false, false, false};
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString(KEY_TITLE))
                .setMultiChoiceItems(SERVICES, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton("적용", (dialog, which) -> {
                    if (onSelectListener != null) {
                        onSelectListener.onSelect(buildLabel(checked[0], checked[1], checked[2], checked[3]),
                                calcFee(checked[0], checked[1], checked[2], checked[3], restricted, fee),
                                checked[0], checked[1]);
                    }
                })
                .setNegativeButton("취소", null)
                .create();
    }

    public static class Builder {
        private String title;
        private boolean restricted;
        private int fee;
        private boolean cancelable = true;

        public void setTitle(String title) {
            this.title = title;
        }

        /** True when the plan is restricted or flagged: the bundle then takes nothing off. */
        public void setRestricted(boolean restricted) {
            this.restricted = restricted;
        }

        /** The plan's monthly fee. */
        public void setFee(int fee) {
            this.fee = fee;
        }

        public void setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
        }

        public YoBundleDialog build() {
            YoBundleDialog dialog = new YoBundleDialog();
            Bundle args = new Bundle();
            args.putString(KEY_TITLE, title);
            args.putBoolean(KEY_RESTRICTED, restricted);
            args.putInt(KEY_FEE, fee);
            dialog.setArguments(args);
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
