package app.model;

/**
 * Declaration order fixes ordinal() and the order values() returns.
 */
public enum PriceType2 {

    FACTORYPRICE,
    DISCOUNT,
    HALBUPRICE,
    TOTALPRICE;

}
