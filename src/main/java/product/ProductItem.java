/*
 * A product code, null when built by the no-argument constructor, read back through
 * getProductCode.
 */
package product;

/**
 * Product item.
 */
public class ProductItem {
    private String productCode;

    public ProductItem() {
    }

    public ProductItem(String productCode) {
        this.productCode = productCode;
    }

    public String getProductCode() {
        return productCode;
    }
}
