/*
 * A single static check, isEnabled, which always returns true.
 */
package app.pelvevio;

public abstract class Feature {

    public static boolean isEnabled() {
        return true;
    }
}
