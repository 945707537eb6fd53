package charge;

/**
 * Looks up charges of bundled items.
 */
public final class ChargeLookup {
}
