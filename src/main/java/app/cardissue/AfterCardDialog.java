package app.cardissue;

import androidx.fragment.app.DialogFragment;

/**
 * Card picker.
 */
public class AfterCardDialog extends DialogFragment {
}
