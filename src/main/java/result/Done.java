package result;

/**
 * The one value a finished effect handler returns (as Kotlin's Unit).
 */
public final class Done {
    public static final Done INSTANCE = new Done();

    private Done() {
    }
}
