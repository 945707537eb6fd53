package app.item;

/**
 * Monthly charges of bundled items.
 */
public final class ChargeCalculator {
}
