package list;

import androidx.fragment.app.DialogFragment;

/**
 * Saved consultation list.
 */
public class ListCallbacks extends DialogFragment {
}
