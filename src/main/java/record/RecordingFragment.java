package record;

import androidx.fragment.app.DialogFragment;

/**
 * Recording panel.
 */
public class RecordingFragment extends DialogFragment {
}
