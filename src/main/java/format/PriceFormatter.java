package format;

/**
 * Price labels.
 */
public final class PriceFormatter {
}
