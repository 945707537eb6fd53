/*
 * Third composable body held by CategoriesSingletons, keyed 2087865720. It draws nothing, and its
 * only work beyond the skip check is the optional trace pair. invoke unboxes the arguments and
 * returns Unit.
 */
package app.guide.component;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

final class CategoriesSingletons$Lambda3 implements kotlin.jvm.functions.Function2 {
    public static final CategoriesSingletons$Lambda3 INSTANCE = new CategoriesSingletons$Lambda3();

    public final void Content(Composer composer, int changed) {
        // For changed=2 the mask gives 2, so a skipping composer jumps to the group end; for
        // changed=0 the body runs.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2087865720, changed, -1, "com.example.app.ui.screen.guide.component.ComposableSingletons$CategoriesKt.lambda-3.<anonymous> (Categories.kt:61)");
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Returns Unit.INSTANCE because Function2 must return an Object.
        Content((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
