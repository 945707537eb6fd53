/*
 * Feature switch whose isEnabled check always returns true.
 */
package guide.print;

public abstract class ComponentFlag {
    public static boolean isEnabled() {
        return true;
    }
}
