/*
 * Composable body that CategoriesSingletons registers under key 1266172194. It emits no UI of its
 * own and only opens and closes a trace event when tracing is active. invoke adapts the generic
 * two-argument call to Content.
 */
package app.guide.component;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

final class CategoriesSingletons$Lambda1 implements kotlin.jvm.functions.Function2 {
    public static final CategoriesSingletons$Lambda1 INSTANCE = new CategoriesSingletons$Lambda1();

    public final void Content(Composer composer, int changed) {
        // Skips when the low two bits of changed equal 2 and the composer reports skipping. For
        // example, changed=6 gives 6&3=2, so an unchanged pass jumps to the group end.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1266172194, changed, -1, "com.example.app.ui.screen.guide.component.ComposableSingletons$CategoriesKt.lambda-1.<anonymous> (Categories.kt:25)");
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The second argument is unboxed through Number, so a non-numeric value throws
        // ClassCastException.
        Content((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
