package pricing;

/**
 * Price item.
 */
public class PriceItem {
}
