package option;

import androidx.fragment.app.DialogFragment;

/**
 * Product options.
 */
public class ProductOptionDialog extends DialogFragment {
}
