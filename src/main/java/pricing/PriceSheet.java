package pricing;

/**
 * Price sheet type of MobileDetailActivity's priceSheet field, which nothing in the program reads.
 */
public class PriceSheet {
}
