package Z9;

/**
 * Discount kinds.
 */
public final class Discount {
}
