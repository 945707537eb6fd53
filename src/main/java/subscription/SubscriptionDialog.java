package subscription;

import app.dialog.NumberInputDialog;
import app.telecom.Carrier;

/**
 * The extra fee input of the consultation: a number pad in won whose confirmed amount goes to
 * the listener (the screen stores it as the additional fee and fills the SIM-fee texts).
 */
public class SubscriptionDialog extends NumberInputDialog {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public SubscriptionDialog newInstance(Carrier carrier) {
            NumberInputDialog.Builder builder = new NumberInputDialog.Builder();
            builder.setUnit("원");
            builder.setInfoMessage("추가금을 입력해주세요.");
            SubscriptionDialog dialog = new SubscriptionDialog();
            dialog.setArguments(builder.build().getArguments());
            return dialog;
        }
    }

    public void setListener(OnValueConfirmedListener listener) {
        setOnValueConfirmedListener(listener);
    }
}
