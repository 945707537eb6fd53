package subscription;

import androidx.fragment.app.DialogFragment;

/**
 * Subscription picker.
 */
public class SubscriptionDialog extends DialogFragment {
}
