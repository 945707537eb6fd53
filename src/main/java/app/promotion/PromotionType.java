package app.promotion;

/**
 * PP_promo_type. ALL promotions apply in every agreement type; the others only in the
 * agreement type of their name.
 */
public enum PromotionType {
    ALL, GONGSI, CHOICE
}
