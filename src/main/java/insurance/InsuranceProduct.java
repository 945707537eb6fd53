package insurance;

/**
 * Insurance product.
 */
public class InsuranceProduct {
}
