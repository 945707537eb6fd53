package app.cardissue;

import android.os.Bundle;

import app.booking.BookingSummary;
import app.dialog.MessageDialogFragment;
import app.model.ProductDetail;
import app.model.SubscriptionType;
import app.telecom.Carrier;
import card.CardInfo;

/**
 * Card detail with an amount: the card issue sheet of one discount card (light, after or service
 * card) together with what the consultation knows about the amount it may take.
 */
public class CardAmountDialog extends CardIssueFragment {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /** The sheet of the card idx for the carrier pair, as the given card type. */
        public CardAmountDialog newInstance(Carrier telecom, Carrier subTelecom, String cardIdx, CardInfo.CardType cardType) {
            Bundle args = new Bundle();
            args.putSerializable(CardIssueFragment.Companion.getKeyCardTelecom(), telecom);
            args.putSerializable(CardIssueFragment.Companion.getKeyCardSubTelecom(), subTelecom);
            args.putString(CardIssueFragment.Companion.getKeyCardIdx(), cardIdx);
            args.putSerializable(CardIssueFragment.Companion.getKeyCardType(), cardType);
            CardAmountDialog dialog = new CardAmountDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }

    private String planCode = "";
    private SubscriptionType subscriptionType;
    private BookingSummary lightCard;
    private boolean hasFamilyCode;
    private String[] selectedOptions = new String[0];
    private boolean conditional;
    private ProductDetail ktContract;
    private int ktContractFee;
    private int ktSupport;
    private int ktPrincipal;
    private boolean priceGuarantee;
    private String fullAmountLabel = "";
    private int fullAmount;
    private MessageDialogFragment guaranteeNotice;
    private boolean resellVisible;
    private String discountLabel = "";
    private int discountAmount;

    /** The card the consultation holds now, shown as chosen. */
    public void bindItem(BookingSummary item) {
        setCallback(item);
    }

    /** Told the card the user settles on. */
    public void setListener(CardSelectionListener listener) {
        setClickCallback(listener);
    }

    public void setPlanCode(String planCode) {
        this.planCode = planCode;
    }

    public void setSubscriptionType(SubscriptionType subscriptionType) {
        this.subscriptionType = subscriptionType;
    }

    public void setLightCard(BookingSummary lightCard) {
        this.lightCard = lightCard;
    }

    public void setHasFamilyCode(boolean hasFamilyCode) {
        this.hasFamilyCode = hasFamilyCode;
    }

    public void setSelectedOptions(String[] selectedOptions) {
        this.selectedOptions = selectedOptions;
    }

    public void setConditional(boolean conditional) {
        this.conditional = conditional;
    }

    /** KT's price figures of the contract: device price, support and the installment principal. */
    public void setKtPriceInfo(ProductDetail contract, int contractFee, int support, int principal) {
        this.ktContract = contract;
        this.ktContractFee = contractFee;
        this.ktSupport = support;
        this.ktPrincipal = principal;
    }

    /** A resell price guarantee: the card may take the whole first section. */
    public void setPriceGuarantee(boolean priceGuarantee) {
        this.priceGuarantee = priceGuarantee;
    }

    public void setFullAmountLabel(String fullAmountLabel) {
        this.fullAmountLabel = fullAmountLabel;
    }

    public void setFullAmount(int fullAmount) {
        this.fullAmount = fullAmount;
    }

    public void setGuaranteeNotice(MessageDialogFragment guaranteeNotice) {
        this.guaranteeNotice = guaranteeNotice;
    }

    public void setResellVisible(boolean resellVisible) {
        this.resellVisible = resellVisible;
    }

    public void setDiscountLabel(String discountLabel) {
        this.discountLabel = discountLabel;
    }

    public void setDiscountAmount(int discountAmount) {
        this.discountAmount = discountAmount;
    }
}
