package app.insurance;

import androidx.fragment.app.DialogFragment;

/**
 * Insurance picker.
 */
public class InsuranceSelectFragment extends DialogFragment {
}
