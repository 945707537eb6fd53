package callback;

/**
 * Receives a plan summary.
 */
public interface ResultCallback {
}
