/*
 * Holds a mutable, field-by-field card model filled only through setters, with fields for a listed
 * card, for one card's detail and for a card built by CardMapper. getCardKey and getId fall back
 * on idx, and getName falls back on cardName, while their own fields are null. That lets a card
 * that only received detail fields still answer to key, id and name. copy makes a shallow clone,
 * so arrays and nested objects are shared between the copy and the original. The static
 * getCardName and each of the three Companion methods turn a carrier into its display name, with
 * an empty string for null.
 */
package card;

import app.telecom.Carrier;
import app.model.PriceType;
import model.CardTerm;
import model.DiscountItem;

/**
 * A discount card.
 */
public class CardInfo implements Cloneable {
    /**
     * Like the other fields of this first group, this is unset until a setter runs: object fields
     * start null and int fields start at 0.
     */
    private CardGroup[] cardGroups;
    private String cardKey;
    private CardTerm[] cardOptions;
    private String description;
    private int discount;
    private String extraText;
    private String id;
    /**
     * Starts as an empty array rather than null, so getIds can be looped over without a null
     * check.
     */
    private int[] ids = new int[0];
    private String label;
    private String name;
    private int period;
    private String subLabel;
    private String[] colors;
    private int[] fontSizes;
    private int subFontSize;
    /**
     * Null until setCardType runs.
     */
    private CardType cardType;

    /**
     * The kinds of card a consultation can carry; the code is what the server and the print
     * logs name them by.
     */
    public enum CardType {
        /**
         * Each constant carries its code; LIGHTCARD maps to "before" and AFTERCARD_MOB to
         * "after_mobile".
         */
        LIGHTCARD("before"),
        AFTERCARD("after"),
        AFTERCARD_MOB("after_mobile"),
        STORAGECARD("storage"),
        SERVICECARD("service");

        private final String code;

        CardType(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }

        /**
         * Returns the same string as getCode, so both give "storage" for STORAGECARD.
         */
        public String getValue() {
            return code;
        }
    }

    /**
     * The card brand of a carrier as the forms print it before "카드": the carrier's name.
     */
    public static String getCardName(Carrier carrier) {
        // A null carrier gives ""; any other carrier gives carrier.getDisplayName().
        return carrier == null ? "" : carrier.getDisplayName();
    }

    public CardType getCardType() {
        return cardType;
    }

    public void setCardType(CardType cardType) {
        this.cardType = cardType;
    }

    public CardGroup[] getCardGroups() {
        return cardGroups;
    }

    /** The key the card was asked for by: its index when none was set. */
    public String getCardKey() {
        // While cardKey is null, idx shows through: with cardKey null and idx "12" the key is
        // "12", and with both null it is null.
        return cardKey != null ? cardKey : idx;
    }

    public CardTerm[] getCardOptions() {
        return cardOptions;
    }

    public String getDescription() {
        return description;
    }

    public int getDiscount() {
        return discount;
    }

    public String getExtraText() {
        return extraText;
    }

    /** The card's id: its index when none was set. */
    public String getId() {
        // Uses the same fallback as getCardKey. An id set even to "" wins, because only null lets
        // idx show through.
        return id != null ? id : idx;
    }

    public int[] getIds() {
        return ids;
    }

    public String getLabel() {
        return label;
    }

    /** The card's name: the card name a detail reply gives when none was set. */
    public String getName() {
        // Returns cardName only while name is null, so a later setName hides the name from the
        // detail.
        return name != null ? name : cardName;
    }

    public int getPeriod() {
        return period;
    }

    public String getSubLabel() {
        return subLabel;
    }

    public void setColors(String[] colors) {
        this.colors = colors;
    }

    public void setFontSizes(int[] fontSizes) {
        this.fontSizes = fontSizes;
    }

    public void setSubFontSize(int subFontSize) {
        this.subFontSize = subFontSize;
    }

    // One card's detail as the card detail dialogs and the consultation screen load it by idx.
    private String idx;
    /**
     * This group is plain bean properties, where each getter returns what its setter last stored,
     * or null or 0 until then.
     */
    private String cardName;
    private String summary;
    private int minChargeAmount;
    private String chargeInfo;
    private String discountHtml;
    private String benefitHtml;
    private String noticeHtml;
    private String phone;
    private String phoneDescription;
    private String issueQrUrl;
    private String eventSubmitQrUrl;
    private String eventCheckQrUrl;
    private String issueOnlineUrl;
    private String imageUrl;
    /**
     * Starts empty rather than null, although setInstallmentMonths stores whatever it is given,
     * null included.
     */
    private int[] installmentMonths = new int[0];
    private String title;
    private String subtitle;
    private String notice;
    private int amount;
    private String condition;
    private String linkUrl;
    private String memo;
    private int limit;
    private String badge;

    public String getIdx() { return idx; }
    public void setIdx(String idx) { this.idx = idx; }
    public String getCardName() { return cardName; }
    public void setCardName(String cardName) { this.cardName = cardName; }
    public String getSummary() { return summary; }
    public void setSummary(String summary) { this.summary = summary; }
    public int getMinChargeAmount() { return minChargeAmount; }
    public void setMinChargeAmount(int minChargeAmount) { this.minChargeAmount = minChargeAmount; }
    public String getChargeInfo() { return chargeInfo; }
    public void setChargeInfo(String chargeInfo) { this.chargeInfo = chargeInfo; }
    public String getDiscountHtml() { return discountHtml; }
    public void setDiscountHtml(String discountHtml) { this.discountHtml = discountHtml; }
    public String getBenefitHtml() { return benefitHtml; }
    public void setBenefitHtml(String benefitHtml) { this.benefitHtml = benefitHtml; }
    public String getNoticeHtml() { return noticeHtml; }
    public void setNoticeHtml(String noticeHtml) { this.noticeHtml = noticeHtml; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getPhoneDescription() { return phoneDescription; }
    public void setPhoneDescription(String phoneDescription) { this.phoneDescription = phoneDescription; }
    public String getIssueQrUrl() { return issueQrUrl; }
    public void setIssueQrUrl(String issueQrUrl) { this.issueQrUrl = issueQrUrl; }
    public String getEventSubmitQrUrl() { return eventSubmitQrUrl; }
    public void setEventSubmitQrUrl(String eventSubmitQrUrl) { this.eventSubmitQrUrl = eventSubmitQrUrl; }
    public String getEventCheckQrUrl() { return eventCheckQrUrl; }
    public void setEventCheckQrUrl(String eventCheckQrUrl) { this.eventCheckQrUrl = eventCheckQrUrl; }
    public String getIssueOnlineUrl() { return issueOnlineUrl; }
    public void setIssueOnlineUrl(String issueOnlineUrl) { this.issueOnlineUrl = issueOnlineUrl; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public int[] getInstallmentMonths() { return installmentMonths; }
    public void setInstallmentMonths(int[] installmentMonths) { this.installmentMonths = installmentMonths; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSubtitle() { return subtitle; }
    public void setSubtitle(String subtitle) { this.subtitle = subtitle; }
    public String getNotice() { return notice; }
    public void setNotice(String notice) { this.notice = notice; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    public String getCondition() { return condition; }
    public void setCondition(String condition) { this.condition = condition; }
    public String getLinkUrl() { return linkUrl; }
    public void setLinkUrl(String linkUrl) { this.linkUrl = linkUrl; }
    public String getMemo() { return memo; }
    public void setMemo(String memo) { this.memo = memo; }
    public int getLimit() { return limit; }
    public void setLimit(int limit) { this.limit = limit; }
    /**
     * Reads only the String badge; setBadge(CardBadge) further down writes a separate field that
     * this getter never returns.
     */
    public String getBadge() { return badge; }
    public void setBadge(String badge) { this.badge = badge; }

    public void setDescription(String description) { this.description = description; }
    public void setDiscount(int discount) { this.discount = discount; }
    public void setPeriod(int period) { this.period = period; }

    /** A field-by-field copy. */
    public CardInfo copy() {
        try {
            return (CardInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so super.clone does not throw here; the catch only
            // satisfies the checked exception.
            throw new AssertionError(e);
        }
    }

    /**
     * A single static instance, which lets callers write CardInfo.Companion.getCardName(carrier).
     */
    public static final Companion Companion = new Companion();

    /** The card names as the consultation screen asks for them. */
    public static final class Companion {
        /**
         * The private constructor keeps the field above as the only instance.
         */
        private Companion() {
        }

        public String getCardName(Carrier carrier) {
            return CardInfo.getCardName(carrier);
        }

        /**
         * getCardLabel and cardLabel return exactly what getCardName returns, and none of the
         * three reads a field of any card.
         */
        public String getCardLabel(Carrier carrier) {
            return CardInfo.getCardName(carrier);
        }

        public String cardLabel(Carrier carrier) {
            return CardInfo.getCardName(carrier);
        }
    }

    public void setLabel(String label) { this.label = label; }
    public void setSubLabel(String subLabel) { this.subLabel = subLabel; }
    public void setExtraText(String extraText) { this.extraText = extraText; }

    // A card as CardMapper.toCardInfo builds it from the server's card.
    private String price;
    /**
     * Each setter below stores its argument as given, without copying arrays, so the caller's
     * array and this card's field stay the same object.
     */
    private PriceType priceType;
    private CardBadge cardBadge;
    private DiscountItem[] discountItems;
    private CardSubProduct[] subProducts;
    private String email;
    private String imageButton;
    private String historyParam;
    private String backgroundImage;
    private int displayOrder;
    private String accountNumber;
    private String sellerName;
    private String sellerRepresentative;
    private String sellerBusinessNumber;
    private String sellerInfoUrl;
    private String sellerAddress;
    private String sellerPhone;
    private String sellerExtraInfo;
    private String transitTypes;
    private String transitArea;
    private String transitNotice;

    /**
     * Setting a non-null name here stops getName from falling back on cardName.
     */
    public void setName(String name) { this.name = name; }
    public void setPrice(String price) { this.price = price; }
    public void setPriceType(PriceType priceType) { this.priceType = priceType; }
    /**
     * This overload of setBadge takes a CardBadge and stores it in cardBadge, apart from the
     * String badge that setBadge(String) and getBadge use.
     */
    public void setBadge(CardBadge badge) { this.cardBadge = badge; }
    public void setDiscountItems(DiscountItem[] discountItems) { this.discountItems = discountItems; }
    public void setSubProducts(CardSubProduct[] subProducts) { this.subProducts = subProducts; }
    public void setEmail(String email) { this.email = email; }
    public void setImageButton(String imageButton) { this.imageButton = imageButton; }
    public void setHistoryParam(String historyParam) { this.historyParam = historyParam; }
    public void setBackgroundImage(String backgroundImage) { this.backgroundImage = backgroundImage; }
    public void setDisplayOrder(int displayOrder) { this.displayOrder = displayOrder; }
    public void setAccountNumber(String accountNumber) { this.accountNumber = accountNumber; }
    public void setSellerName(String sellerName) { this.sellerName = sellerName; }
    public void setSellerRepresentative(String sellerRepresentative) { this.sellerRepresentative = sellerRepresentative; }
    public void setSellerBusinessNumber(String sellerBusinessNumber) { this.sellerBusinessNumber = sellerBusinessNumber; }
    public void setSellerInfoUrl(String sellerInfoUrl) { this.sellerInfoUrl = sellerInfoUrl; }
    public void setSellerAddress(String sellerAddress) { this.sellerAddress = sellerAddress; }
    public void setSellerPhone(String sellerPhone) { this.sellerPhone = sellerPhone; }
    public void setSellerExtraInfo(String sellerExtraInfo) { this.sellerExtraInfo = sellerExtraInfo; }
    public void setTransitTypes(String transitTypes) { this.transitTypes = transitTypes; }
    public void setTransitArea(String transitArea) { this.transitArea = transitArea; }
    public void setTransitNotice(String transitNotice) { this.transitNotice = transitNotice; }
}
