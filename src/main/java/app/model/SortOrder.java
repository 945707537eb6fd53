/*
 * Sort options: none, favorite, price ascending or descending, release and name.
 */
package app.model;

public enum SortOrder {
    NONE, FAVORITE, PRICE_ASC, PRICE_DESC, RELEASE, NAME
}
