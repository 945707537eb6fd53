/*
 * Shared zero-argument function whose invoke returns null, typed as BaseGulhabFragment;
 * SelectionColorsLocal passes it to U.x_2.d when building its N0_2 value.
 */
package app.selection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NullSelectionColorsFactory extends Lambda implements Function0<BaseGulhabFragment> {
    public static final NullSelectionColorsFactory INSTANCE = new NullSelectionColorsFactory();

    NullSelectionColorsFactory() {
        super(0);
    }

    public final BaseGulhabFragment createDefaultValue() {
        return null;
    }

    @Override
    public BaseGulhabFragment invoke() {
        return createDefaultValue();
    }
}
