package app.model;

/**
 * Declaration order fixes ordinal() and the order values() returns.
 */
public enum PriceSortType {

    FACTORYPRICE,
    DISCOUNT,
    HALBUPRICE,
    TOTALPRICE;

}
