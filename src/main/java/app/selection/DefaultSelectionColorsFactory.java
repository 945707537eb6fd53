/*
 * Shared zero-argument function that returns the default SelectionColors from
 * DefaultSelectionColors on each call; DefaultSelectionColors passes it to U.x_2.d when building
 * its N0_2 value.
 */
package app.selection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DefaultSelectionColorsFactory extends Lambda implements Function0<SelectionColors> {
    public static final DefaultSelectionColorsFactory INSTANCE = new DefaultSelectionColorsFactory();

    DefaultSelectionColorsFactory() {
        super(0);
    }

    @Override
    public final SelectionColors invoke() {
        return DefaultSelectionColors.getDefaultColors();
    }
}
