package app.model;

/**
 * How a discount amount is meant: a price in won or a percent.
 */
public enum PriceType {
    PRICE, PERCENT;

    /**
     * The constant named by the code ("PRICE", "PERCENT", any case), "%" for PERCENT; anything
     * else is PRICE.
     */
    public static PriceType fromCode(String code) {
        if (code != null && (code.trim().equalsIgnoreCase(PERCENT.name()) || code.trim().equals("%"))) {
            return PERCENT;
        }
        return PRICE;
    }
}
