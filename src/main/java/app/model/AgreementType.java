package app.model;

import app.product.Product;

/**
 * The agreement a phone is sold under: the carrier's device support (GONGSI) or the 25% rate
 * discount (CHOICE).
 */
public enum AgreementType {
    GONGSI("\uacf5\uc2dc\uc9c0\uc6d0\uae08"), CHOICE("\uc120\ud0dd\uc57d\uc815"), NONE("");

    private final String label;

    AgreementType(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Whether the plan can be sold under the type. A rental product allows device support only
     * when it takes the carrier's support and the rate discount only when it allows it; without a
     * rental product both are open.
     */
    public static boolean isApplicable(PhonePlan plan, AgreementType type, Product rental) {
        if (type == NONE) {
            return false;
        }
        if (plan == null || !plan.isRental() || rental == null) {
            return true;
        }
        return type == GONGSI ? rental.isSelected() : rental.isEnabled();
    }

    public static boolean matches(PhonePlan plan, AgreementType type, Product rental) {
        return isApplicable(plan, type, rental);
    }
}
