package app.dialog;

import androidx.fragment.app.DialogFragment;

/**
 * Plan detail dialog.
 */
public class PlanDialog extends DialogFragment {
}
