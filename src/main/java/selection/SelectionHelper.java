package selection;

/**
 * Selection helper.
 */
public final class SelectionHelper {
}
