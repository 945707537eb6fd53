/*
 * A RatePolicy whose two lookups price differently. amountFor prices WIFI from name substrings,
 * while amountForType gives every WIFI 5000 and also prices SETTOP. NET costs 4000 in both, and
 * anything unmatched costs 0.
 */
package app.telecom;

import app.model.Product2;
import app.model.ProductType;

public class WifiRatePolicy implements RatePolicy{

    @Override
    public int amountFor(Product2 p) {
        if(p.getProductType() == ProductType.NET) {
            return 4000;
        } else if(p.getProductType() == ProductType.WIFI) {
            // The checks run in order, so a name containing "100" and a later keyword costs 6000,
            // and a WIFI name matching none costs 0.
            if(p.getName().contains("100")) {
                return 6000;
            } else if(p.getName().contains("웨이브2")) {
                return 9000;
            } else if(p.getName().contains("프리미엄")) {
                return 15000;
            }
        }

        return 0;
    }

    @Override
    public int amountForType(ProductType productType, String productName) {
        if(productType == ProductType.NET) {
            return 4000;
        } else if(productType == ProductType.WIFI) {
            return 5000;
        } else if(productType == ProductType.SETTOP) {
            if(productName.contains("기가지니")) {
                return 4000;
            } else {
                return 5000;
            }
        }

        return 0;
    }
}
