package app.discount;

import androidx.fragment.app.DialogFragment;

/**
 * Bundle event picker.
 */
public class EventData extends DialogFragment {
}
