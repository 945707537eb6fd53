package app.discount;

import androidx.fragment.app.DialogFragment;

/**
 * Yes/no choice.
 */
public class ChoiceDialog extends DialogFragment {
}
