package app.discount;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * The year band of a family bundle plan (the combined years of the family's lines), picked from a
 * list; the pick names the plan, which FamilyDiscount reads the band back from.
 */
public class ChoiceDialog extends DialogFragment {

    /** The bands FamilyDiscount.familyDiscountYears tells apart. */
    static final String[] BANDS = {"10년", "20년", "30년 미만", "30년 이상"};

    public static final Factory FACTORY = new Factory();

    private OnOptionListener optionListener;

    /** Receives the band's position and the plan name it gives. */
    public interface OnOptionListener {
        void onOptionSelected(int position, String value);
    }

    public static class Factory {
        /** A picker for the plan label; cancelable lets the back key close it without a pick. */
        public ChoiceDialog create(String planLabel, boolean cancelable) {
            Bundle args = new Bundle();
            args.putString("planLabel", planLabel);
            ChoiceDialog dialog = new ChoiceDialog();
            dialog.setArguments(args);
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }

    public void setOptionListener(OnOptionListener listener) {
        this.optionListener = listener;
    }

    /** The plan names of the bands: the plan label with each band. */
    static String[] choices(String planLabel) {
        String[] names = new String[BANDS.length];
        for (int i = 0; i < BANDS.length; i++) {
            names[i] = planLabel + " (" + BANDS[i] + ")";
        }
        return names;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String planLabel = requireArguments().getString("planLabel", "");
        String[] names = choices(planLabel);
        return new AlertDialog.Builder(requireContext())
                .setTitle(planLabel)
                .setItems(names, (dialog, which) -> {
                    if (optionListener != null) {
                        optionListener.onOptionSelected(which, names[which]);
                    }
                })
                .create();
    }
}
