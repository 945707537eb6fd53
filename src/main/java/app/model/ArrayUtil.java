package app.model;

/**
 * Array and list helpers for option dialogs.
 */
public final class ArrayUtil {
}
