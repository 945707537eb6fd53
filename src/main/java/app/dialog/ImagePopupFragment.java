package app.dialog;

import androidx.fragment.app.DialogFragment;

/**
 * Shows a titled image.
 */
public class ImagePopupFragment extends DialogFragment {
}
