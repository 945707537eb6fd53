package databinding;

/**
 * Binding of the phone consultation screen.
 */
public final class MobileDetailBinding {
    private Object root;

    public Object getRoot() {
        return root;
    }
}
