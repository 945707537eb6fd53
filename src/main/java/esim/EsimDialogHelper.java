package esim;

import androidx.fragment.app.DialogFragment;

/**
 * eSIM guide.
 */
public class EsimDialogHelper extends DialogFragment {
}
