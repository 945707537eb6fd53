package dalmelin;

import androidx.fragment.app.DialogFragment;

/**
 * Plan detail.
 */
public class DalmelinDetailDialog extends DialogFragment {
}
