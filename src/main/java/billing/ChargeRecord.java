package billing;

/**
 * A charge of a bundled item.
 */
public class ChargeRecord {
}
