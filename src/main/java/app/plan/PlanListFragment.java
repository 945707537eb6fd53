package app.plan;

import androidx.fragment.app.DialogFragment;

/**
 * Plan list picker.
 */
public class PlanListFragment extends DialogFragment {
}
