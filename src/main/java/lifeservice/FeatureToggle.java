/*
 * isEnabled always returns true and reads no state or configuration.
 */
package lifeservice;

public abstract class FeatureToggle {
    public static boolean isEnabled() {
        return true;
    }
}
