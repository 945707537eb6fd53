package app.model;

/**
 * What the customer takes the extra benefit as.
 */
public enum BenefitType {
    NONE,
    CASH,
    POINT,
    OTHER,
    STORAGE_CARD
}
