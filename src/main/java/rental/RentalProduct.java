package rental;

/**
 * Rental product.
 */
public class RentalProduct {
}
