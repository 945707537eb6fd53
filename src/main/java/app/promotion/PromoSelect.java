package app.promotion;

/**
 * How a promotion is picked on the consultation screen (PP_promo_isSelect): not selectable, by
 * its discount, or through a popup of its price options.
 */
public enum PromoSelect {
    NONE, DISCOUNT, POPUP
}
