package product;

/**
 * Product item.
 */
public class ProductItem {
    private String productCode;

    public String getProductCode() {
        return productCode;
    }
}
