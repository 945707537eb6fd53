/*
 * A RatePolicy that charges nothing: both lookups return 0 whatever product, type or name they
 * get.
 */
package app.telecom;

import app.model.Product2;
import app.model.ProductType;

public class EmptyRatePolicy implements RatePolicy {

    @Override
    public int amountFor(Product2 p) {
        return 0;
    }

    @Override
    public int amountForType(ProductType productType, String productName) {
        return 0;
    }
}
