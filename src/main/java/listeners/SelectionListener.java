package listeners;

/**
 * Receives a fold change.
 */
public interface SelectionListener {
}
