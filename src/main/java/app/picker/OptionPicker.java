package app.picker;

/**
 * Option picker callbacks.
 */
public final class OptionPicker {
}
