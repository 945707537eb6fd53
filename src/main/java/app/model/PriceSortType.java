package app.model;

/**
 * The price the search results sort by: factory price, discount, installment (halbu) price or
 * total. Declaration order fixes ordinal() and the order values() returns.
 */
public enum PriceSortType {

    FACTORYPRICE,
    DISCOUNT,
    HALBUPRICE,
    TOTALPRICE;

}
