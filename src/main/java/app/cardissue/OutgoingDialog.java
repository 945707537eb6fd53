package app.cardissue;

import android.os.Bundle;

import app.booking.BookingSummary;
import app.telecom.Carrier;

/**
 * Payment card detail: the card issue sheet of the payment (outgoing) card, with the amount it
 * pays and the monthly limit it may not pass (-1 for none).
 */
public class OutgoingDialog extends CardIssueFragment {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public OutgoingDialog newInstance(Carrier telecom, Carrier subTelecom, String cardIdx) {
            Bundle args = new Bundle();
            args.putSerializable(CardIssueFragment.Companion.getKeyCardTelecom(), telecom);
            args.putSerializable(CardIssueFragment.Companion.getKeyCardSubTelecom(), subTelecom);
            args.putString(CardIssueFragment.Companion.getKeyCardIdx(), cardIdx);
            OutgoingDialog dialog = new OutgoingDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }

    private int amount;
    private int limit = -1;
    private BookingSummary addFee;

    public void bindItem(BookingSummary item) {
        setCallback(item);
    }

    public void setListener(CardSelectionListener listener) {
        setClickCallback(listener);
    }

    /** The amount the card pays now. */
    public void setAmount(int amount) {
        this.amount = amount;
    }

    /** The monthly payment the card's amount may not pass; -1 for no limit. */
    public void setLimit(int limit) {
        this.limit = limit;
    }

    /** The add fee the consultation holds now. */
    public void setAddFee(BookingSummary addFee) {
        this.addFee = addFee;
    }
}
