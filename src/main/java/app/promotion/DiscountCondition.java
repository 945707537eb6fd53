package app.promotion;

/**
 * PP_promo_discount_condition: whether the promotion's discount always applies.
 */
public enum DiscountCondition {
    ALWAYS, NONE
}
