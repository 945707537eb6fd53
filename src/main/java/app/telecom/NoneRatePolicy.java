/*
 * A RatePolicy whose two lookups both return 0 for any input, the same as EmptyRatePolicy.
 */
package app.telecom;

import app.model.Product2;
import app.model.ProductType;

public class NoneRatePolicy implements RatePolicy {

    @Override
    public int amountFor(Product2 p) {
        return 0;
    }

    @Override
    public int amountForType(ProductType productType, String productName) {
        return 0;
    }
}
