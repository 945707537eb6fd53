package model;

/**
 * Discount option.
 */
public enum DiscountOption {
}
