package app.dialog;

import androidx.fragment.app.DialogFragment;

/**
 * Lists plan details.
 */
public class PlanDetailDialog extends DialogFragment {
}
