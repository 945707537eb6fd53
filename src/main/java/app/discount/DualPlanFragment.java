package app.discount;

import androidx.fragment.app.DialogFragment;

/**
 * Bundle discount picker.
 */
public class DualPlanFragment extends DialogFragment {
}
