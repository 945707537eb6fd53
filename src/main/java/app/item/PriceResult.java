package app.item;

/**
 * A bundled item's price period.
 */
public class PriceResult {
}
