package app.cardissue;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.booking.BookingSummary;
import app.telecom.Carrier;
import app.util.StringUtils;
import card.CardInfo;

/**
 * Payment card detail: the card the monthly bill is paid with. The primary button asks for the
 * amount paid by it, up to the limit, and hands the card with that amount on as the add fee.
 */
public class OutgoingDialog extends CardIssueFragment {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public OutgoingDialog newInstance(Carrier telecom, Carrier subTelecom, String idx) {
            OutgoingDialog dialog = new OutgoingDialog();
            dialog.setArguments(CardAmountDialog.args(telecom, subTelecom, idx, CardInfo.CardType.STORAGECARD));
            return dialog;
        }
    }

    private CardSelectionListener listener;
    private BookingSummary addFee;
    private int amount;

    public void setListener(CardSelectionListener listener) { this.listener = listener; }
    /** The add fee now chosen; the result keeps its values besides name, code and amount. */
    public void setAddFee(BookingSummary addFee) { this.addFee = addFee; }
    /** The amount already chosen, shown on the primary button. */
    public void setAmount(int amount) { this.amount = amount; }
    /** The most the card may pay; -1 for no limit. */
    public void setLimit(int limit) { setMaxAmount(limit); }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        getBinding().btnPrimary.setText(amount > 0 ? "결제금액 " + StringUtils.formatComma(amount) + "원" : "결제금액 입력");
        getBinding().btnSecondary.setText("닫기");
    }

    @Override
    public void onClick(@Nullable View view) {
        if (view == getBinding().btnPrimary) {
            showAmountInputDialog(this::select);
        } else if (view == getBinding().btnSecondary) {
            dismiss();
        } else {
            super.onClick(view);
        }
    }

    private void select(int value) {
        BookingSummary card = addFee != null ? new BookingSummary(addFee) : new BookingSummary();
        card.setCode(getIdx());
        // The consultation reopens its payment card by the add fee's label.
        card.setLabel(getIdx());
        card.setName(cardInfo.getCardName());
        card.setAmount(value);
        if (listener != null) listener.onSelected(card);
        if (getClickCallback() != null) getClickCallback().onSelected(card);
        dismiss();
    }
}
