package promotion;

/**
 * When a promotion discount applies.
 */
public enum DiscountCondition {
}
