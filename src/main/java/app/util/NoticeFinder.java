package app.util;

/**
 * Finds the notice for a device.
 */
public final class NoticeFinder {
}
