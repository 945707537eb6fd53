package notice;

import androidx.fragment.app.DialogFragment;

/**
 * Notice.
 */
public class NoticeDialog extends DialogFragment {
}
