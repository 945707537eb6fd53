package app.item;

/**
 * A bundled item's price period: the bundle it belongs to, the amount charged in it and the
 * month (counted from the consultation's month) the period starts in.
 */
public class PriceResult {
    private final String code;
    private final int amount;
    private final int monthOffset;

    public PriceResult(String code, int amount, int monthOffset) {
        this.code = code;
        this.amount = amount;
        this.monthOffset = monthOffset;
    }

    public String getCode() {
        return code;
    }

    public int getAmount() {
        return amount;
    }

    public int getMonthOffset() {
        return monthOffset;
    }
}
