package app.discount;

import androidx.fragment.app.DialogFragment;

/**
 * Add-on plan picker.
 */
public class AddOnDialog extends DialogFragment {

    /** Receives the bundle plan picked, or null when the pick is cleared. */
    public interface OnPlanSelectedListener {
        void onPlanSelected(app.coupon.PlanSummary summary);
    }
}
