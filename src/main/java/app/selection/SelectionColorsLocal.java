/*
 * Exposes a static N0_2 made by passing NullSelectionColorsFactory, whose value is null, to
 * U.x_2.d.
 */
package app.selection;

import U.N0_2;

public abstract class SelectionColorsLocal {
    private static final N0_2 localProvider = U.x_2.d(null, NullSelectionColorsFactory.INSTANCE, 1, null);

    public static final N0_2 getLocalProvider() {
        return localProvider;
    }
}
