package promo;

/**
 * How a promotion is selected.
 */
public enum PromoSelect {
}
