package app.discount;

import androidx.fragment.app.DialogFragment;

/**
 * Add-on plan picker.
 */
public class AddOnDialog extends DialogFragment {
}
