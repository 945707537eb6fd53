package contract;

import androidx.fragment.app.DialogFragment;

/**
 * Contract dates notice.
 */
public class ContractDatesDialog extends DialogFragment {
}
