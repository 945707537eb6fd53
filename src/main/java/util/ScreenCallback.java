package util;

/**
 * Screen callbacks.
 */
public interface ScreenCallback {
}
