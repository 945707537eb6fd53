package state;

/**
 * Load state.
 */
public class LoadState {
}
