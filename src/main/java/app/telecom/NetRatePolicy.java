/*
 * A RatePolicy charging 3000 for NET, whether asked by product or by type, and 0 for every other
 * type; the name argument is ignored.
 */
package app.telecom;

import app.model.Product2;
import app.model.ProductType;

public class NetRatePolicy implements RatePolicy {

    @Override
    public int amountFor(Product2 p) {
        if(p.getProductType() == ProductType.NET) {
            return 3000;
        }

        return 0;
    }

    @Override
    public int amountForType(ProductType productType, String productName) {
        if(productType == ProductType.NET) {
            return 3000;
        }

        return 0;
    }
}
