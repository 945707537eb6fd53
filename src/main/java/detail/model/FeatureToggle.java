/*
 * Feature switch whose isEnabled check always returns true.
 */
package detail.model;

public abstract class FeatureToggle {

    public static boolean isEnabled() {
        return true;
    }
}
