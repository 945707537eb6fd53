package preset;

import androidx.fragment.app.DialogFragment;

/**
 * Preset messages.
 */
public class PresetMessageDialogFragment extends DialogFragment {
}
