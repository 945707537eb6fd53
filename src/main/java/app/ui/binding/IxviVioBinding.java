package app.ui.binding;

/**
 * Binding of the penalty comparison.
 */
public final class IxviVioBinding {
}
