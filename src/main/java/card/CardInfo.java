package card;

import app.telecom.Carrier;

/**
 * A discount card.
 */
public class CardInfo {
    private String cardGroups;
    private String cardKey;
    private String cardOptions;
    private String description;
    private int discount;
    private String extraText;
    private boolean id;
    private String ids;
    private String label;
    private String name;
    private int period;
    private String subLabel;
    private String[] colors;
    private int[] fontSizes;
    private int subFontSize;
    private CardType cardType;

    /**
     * The kinds of card a consultation can carry; the code is what the server and the print
     * logs name them by.
     */
    public enum CardType {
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
    }

    /**
     * The card brand of a carrier as the forms print it before "카드": the carrier's name.
     */
    public static String getCardName(Carrier carrier) {
        return carrier == null ? "" : carrier.getDisplayName();
    }

    public CardType getCardType() {
        return cardType;
    }

    public void setCardType(CardType cardType) {
        this.cardType = cardType;
    }

    public String getCardGroups() {
        return cardGroups;
    }

    public String getCardKey() {
        return cardKey;
    }

    public String getCardOptions() {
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

    public boolean getId() {
        return id;
    }

    public String getIds() {
        return ids;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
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

    public static final Companion Companion = new Companion();

    /** The card names as the consultation screen asks for them. */
    public static final class Companion {
        private Companion() {
        }

        public String getCardName(Carrier carrier) {
            return CardInfo.getCardName(carrier);
        }

        public String getCardLabel(Carrier carrier) {
            return CardInfo.getCardName(carrier);
        }
    }
}
