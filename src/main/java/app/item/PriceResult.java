package app.item;

/**
 * A bundled item's price period.
 */
public class PriceResult {
    private int amount;

    public int getAmount() {
        return amount;
    }
}
