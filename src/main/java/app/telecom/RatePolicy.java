/*
 * Prices a product either from the object or from its type and a name.
 */
package app.telecom;

import app.model.Product2;
import app.model.ProductType;

public interface RatePolicy {
    int amountFor(Product2 product);
    int amountForType(ProductType productType, String option);
}
