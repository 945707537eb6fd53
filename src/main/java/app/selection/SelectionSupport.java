/*
 * Reports selection as unsupported by returning false for any coordinates, null included.
 */
package app.selection;

import z0.o_2;

public abstract class SelectionSupport {
    public static final boolean isSelectionSupported(o_2 coordinates) {
        return false;
    }
}
