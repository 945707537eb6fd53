package core.monkeysphone;

/** The attribute sets the app's custom views read, under the names their code uses. */
public final class StyleableAttrs {
    private StyleableAttrs() {
    }

    /** MultiSelectSpinnerView: index 0 is its comma-separated dropdown items. */
    public static final int[] multiSelectSpinnerView = R.styleable.MultiSelectSpinnerView;
}
