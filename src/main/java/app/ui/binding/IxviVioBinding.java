package app.ui.binding;

/**
 * Binding of the penalty comparison.
 */
public final class IxviVioBinding {
    private Object root;

    public Object getRoot() {
        return root;
    }
}
