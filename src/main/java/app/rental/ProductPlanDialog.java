package app.rental;

import androidx.fragment.app.DialogFragment;

/**
 * Rental plan picker.
 */
public class ProductPlanDialog extends DialogFragment {
}
