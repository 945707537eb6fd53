package product;

/**
 * Product item.
 */
public class ProductItem {
}
