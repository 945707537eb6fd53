/*
 * Holds a fixed default SelectionColors and a static N0_2 made by passing
 * DefaultSelectionColorsFactory, which returns those same defaults, to U.x_2.d.
 */
package app.selection;

import U.N0_2;

import n0.w0_2;
import n0.y0_2;

public abstract class DefaultSelectionColors {
    private static final N0_2 localDefaultColors = U.x_2.d(null, DefaultSelectionColorsFactory.INSTANCE, 1, null);
    /**
     * The packed value goes through y0_2.d once and then serves as the handle color.
     */
    private static final long primaryColorValue = y0_2.d(4282550004L);
    // The background is the handle color at 40% alpha
    private static final SelectionColors defaultColors = new SelectionColors(primaryColorValue, w0_2.k(primaryColorValue, 0.4f, 0.0f, 0.0f, 0.0f, 14, null), null);

    public static final SelectionColors getDefaultColors() {
        return defaultColors;
    }

    public static final N0_2 getLocalDefaultColors() {
        return localDefaultColors;
    }
}
