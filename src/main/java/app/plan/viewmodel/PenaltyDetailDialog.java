package app.plan.viewmodel;

import androidx.fragment.app.DialogFragment;

/**
 * Penalty detail.
 */
public class PenaltyDetailDialog extends DialogFragment {
}
