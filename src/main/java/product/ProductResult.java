package product;

/**
 * Product result.
 */
public class ProductResult {
}
