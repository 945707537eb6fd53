package app.model;

/**
 * Whether an amount is a price in won or a percentage.
 */
public enum PriceType {
    PRICE,
    PERCENT;

    /**
     * The server sends "RATE" (or "PERCENT") for percentages; anything else is a price.
     */
    public static PriceType fromCode(String code) {
        if ("RATE".equalsIgnoreCase(code) || "PERCENT".equalsIgnoreCase(code)) {
            return PERCENT;
        }
        return PRICE;
    }
}
