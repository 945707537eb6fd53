/*
 * Exposes one feature switch whose check returns true on every call.
 */
package app.guidebook;

public abstract class GuidebookFlagsKt {
    public static boolean isFeatureEnabled() {
        return true;
    }
}
