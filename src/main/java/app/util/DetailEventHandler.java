package app.util;

/**
 * Handles consultation events.
 */
public interface DetailEventHandler {
}
