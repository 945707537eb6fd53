package listener;

/**
 * Receives loaded data.
 */
public interface DataCallback {
}
