package app.promotion;

/**
 * PP_promo_type. ALL promotions apply in every agreement type; the others only in the modes
 * listed in their condition.
 */
public enum PromotionType {
    ALL, GONGSI, CHOICE
}
