package app.dialog;

import androidx.fragment.app.DialogFragment;

/**
 * Amount input.
 */
public class PointInputDialog extends DialogFragment {
}
