/*
 * Shows the detail dialog for a card that carries an amount and hands that card, with the chosen
 * amount, back to the consultation. Companion.newInstance puts the carrier pair, card index and
 * card type into the fragment arguments through args. Every other value is a plain field, so
 * callers set it on the instance before the view is created, where onViewCreated reads the fields
 * once to label the buttons, subtitle and price line. Both the primary button, through the base
 * class's amount input, and the price-guarantee secondary button end in select. select builds a
 * BookingSummary, passes it to the listener and the click callback, then dismisses the dialog.
 */
package app.cardissue;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.booking.BookingSummary;
import app.dialog.MessageDialogFragment;
import app.model.ProductDetail;
import app.model.SubscriptionType;
import app.telecom.Carrier;
import app.util.StringUtils;
import card.CardInfo;

/**
 * Card detail with an amount: the discount card (or after card, or a service card) of a
 * consultation. The primary button asks for the discount amount, checked against the card's
 * minimum charge and the cap, and hands the card with that amount to the listener.
 */
public class CardAmountDialog extends CardIssueFragment {
    /**
     * A static Companion instance, so Java callers write
     * CardAmountDialog.Companion.newInstance(...), the same shape as a Kotlin companion.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Only these four values survive in the arguments; the setters' values live in the
         * instance alone.
         */
        public CardAmountDialog newInstance(Carrier telecom, Carrier subTelecom, String idx, CardInfo.CardType type) {
            CardAmountDialog dialog = new CardAmountDialog();
            dialog.setArguments(CardAmountDialog.args(telecom, subTelecom, idx, type));
            return dialog;
        }
    }

    /**
     * Package-private so OutgoingDialog can reuse it; OutgoingDialog passes
     * CardInfo.CardType.STORAGECARD as the type. The keys come from CardIssueFragment.Companion,
     * the same place the base class's getters read them from.
     */
    static Bundle args(Carrier telecom, Carrier subTelecom, String idx, CardInfo.CardType type) {
        Bundle args = new Bundle();
        args.putSerializable(CardIssueFragment.Companion.getKeyCardTelecom(), telecom);
        args.putSerializable(CardIssueFragment.Companion.getKeyCardSubTelecom(), subTelecom);
        args.putString(CardIssueFragment.Companion.getKeyCardIdx(), idx);
        args.putSerializable(CardIssueFragment.Companion.getKeyCardType(), type);
        return args;
    }

    private CardSelectionListener listener;
    /**
     * When this stays null, select starts from a blank BookingSummary instead.
     */
    private BookingSummary lightCard;
    private String planCode;
    private SubscriptionType subscriptionType;
    private boolean hasFamilyCode;
    /**
     * Starts as an empty array rather than null.
     */
    private String[] selectedOptions = new String[0];
    private boolean conditional;
    /**
     * Acts as the switch for the price line: the three figures below are printed only when this is
     * non-null, and they stay 0 if no price info is set.
     */
    private ProductDetail ktContract;
    private int ktContractFee;
    private int ktSupport;
    private int ktPrincipal;
    /**
     * Read together with fullAmountLabel: both must hold, a true flag and a non-empty label,
     * before the secondary button becomes a full-amount pick.
     */
    private boolean priceGuarantee;
    private String fullAmountLabel;
    private int fullAmount;
    /**
     * Optional; when it is null, the full-amount pick goes ahead without a notice.
     */
    private MessageDialogFragment guaranteeNotice;
    /**
     * When this is true and discountLabel is not empty, the subtitle shows discountLabel and the
     * conditional text is not used.
     */
    private boolean resellVisible;
    private String discountLabel;
    private int discountAmount;

    public void setListener(CardSelectionListener listener) { this.listener = listener; }
    /** The discount card now chosen; the result keeps its values besides name, code and amount. */
    public void setLightCard(BookingSummary lightCard) { this.lightCard = lightCard; }
    public void setPlanCode(String planCode) { this.planCode = planCode; }
    public void setSubscriptionType(SubscriptionType subscriptionType) { this.subscriptionType = subscriptionType; }
    public void setHasFamilyCode(boolean hasFamilyCode) { this.hasFamilyCode = hasFamilyCode; }
    public void setSelectedOptions(String[] selectedOptions) { this.selectedOptions = selectedOptions; }
    /** The card's auto-payment is conditional: the customer must be asked before the consultation. */
    public void setConditional(boolean conditional) { this.conditional = conditional; }

    /** KT shows the device's price figures beside the card. */
    public void setKtPriceInfo(ProductDetail contract, int contractFee, int support, int principal) {
        ktContract = contract;
        ktContractFee = contractFee;
        ktSupport = support;
        ktPrincipal = principal;
    }

    public void setPriceGuarantee(boolean priceGuarantee) { this.priceGuarantee = priceGuarantee; }
    public void setFullAmountLabel(String fullAmountLabel) { this.fullAmountLabel = fullAmountLabel; }
    public void setFullAmount(int fullAmount) { this.fullAmount = fullAmount; }
    public void setGuaranteeNotice(MessageDialogFragment guaranteeNotice) { this.guaranteeNotice = guaranteeNotice; }
    public void setResellVisible(boolean resellVisible) { this.resellVisible = resellVisible; }
    public void setDiscountLabel(String discountLabel) { this.discountLabel = discountLabel; }
    public void setDiscountAmount(int discountAmount) { this.discountAmount = discountAmount; }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        getBinding().btnPrimary.setText("할인금액 입력");
        // A price-guarantee resale offers the whole first section at once.
        getBinding().btnSecondary.setText(priceGuarantee && !StringUtils.isEmpty(fullAmountLabel) ? fullAmountLabel : "닫기");
        // The subtitle is decided in order: the resale discount label, then the conditional text,
        // and otherwise it is left unchanged.
        if (resellVisible && !StringUtils.isEmpty(discountLabel)) {
            getBinding().tvHeaderSubTitle.setText(discountLabel);
        } else if (conditional) {
            getBinding().tvHeaderSubTitle.setText("자동이체 조건부 카드");
        }
        if (ktContract != null) {
            // Each figure goes through StringUtils.formatComma and is followed by "원".
            getBinding().tvChargeInfo.setText("출고가 " + StringUtils.formatComma(ktContractFee) + "원 / 지원금 "
                    + StringUtils.formatComma(ktSupport) + "원 / 할부원금 " + StringUtils.formatComma(ktPrincipal) + "원");
        }
    }

    @Override
    public void onClick(@Nullable View view) {
        // Views are matched by identity against the binding's two buttons; any other view goes to
        // the base class's onClick.
        if (view == getBinding().btnPrimary) {
            showAmountInputDialog(this::select);
        } else if (view == getBinding().btnSecondary) {
            if (priceGuarantee && !StringUtils.isEmpty(fullAmountLabel)) {
                // Shown on the parent fragment manager with the class name as its tag, before
                // select dismisses this dialog.
                if (guaranteeNotice != null) guaranteeNotice.show(getParentFragmentManager(), MessageDialogFragment.class.getName());
                // fullAmount goes to select unchanged, with no amount input step.
                select(fullAmount);
            } else {
                dismiss();
            }
        } else {
            super.onClick(view);
        }
    }

    /** The card with the amount entered goes to the listener, and the dialog closes. */
    private void select(int amount) {
        // cardInfo is dereferenced below without a null check, so select relies on the card detail
        // having been loaded before either button is pressed.
        BookingSummary card = lightCard != null ? new BookingSummary(lightCard) : new BookingSummary();
        card.setCode(getIdx());
        card.setName(cardInfo.getCardName());
        card.setAmount(amount);
        card.setPrice(amount);
        card.setCount(amount);
        if (listener != null) listener.onSelected(card);
        // The listener and the base class's click callback each receive the same BookingSummary,
        // when set, and only then does the dialog close.
        if (getClickCallback() != null) getClickCallback().onSelected(card);
        dismiss();
    }
}
