package datatransfer;

import androidx.fragment.app.DialogFragment;

/**
 * Data transfer guide.
 */
public class DataTransferGuideDialog extends DialogFragment {
}
