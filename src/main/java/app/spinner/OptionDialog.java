package app.spinner;

import androidx.fragment.app.DialogFragment;

/**
 * Single-choice list.
 */
public class OptionDialog extends DialogFragment {
}
