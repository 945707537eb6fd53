/*
 * Feature switch whose static isEnabled method returns true unconditionally.
 */
package faq.contact;

public abstract class FeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
