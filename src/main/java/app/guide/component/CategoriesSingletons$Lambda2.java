/*
 * Second composable body held by CategoriesSingletons, keyed 801383415. Apart from trace start and
 * end calls, made only while tracing, it emits nothing. invoke forwards the boxed arguments to
 * Content.
 */
package app.guide.component;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

final class CategoriesSingletons$Lambda2 implements kotlin.jvm.functions.Function2 {
    public static final CategoriesSingletons$Lambda2 INSTANCE = new CategoriesSingletons$Lambda2();

    public final void Content(Composer composer, int changed) {
        // Skips only for a low-bit pattern of 2 while skipping. With changed=10, 10&3=2, so it
        // returns early; with changed=1, 1&3=1, so it runs.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(801383415, changed, -1, "com.example.app.ui.screen.guide.component.ComposableSingletons$CategoriesKt.lambda-2.<anonymous> (Categories.kt:60)");
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // It casts without checking, so wrong argument types fail with ClassCastException.
        Content((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
