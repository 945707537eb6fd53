/*
 * Holds three composable lambda wrappers, each built once at class load around a body singleton.
 * Each uses the same key that body passes to its trace events.
 */
package app.guide.component;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class CategoriesSingletons {
    public static final CategoriesSingletons INSTANCE = new CategoriesSingletons();
    /**
     * Static, so every caller shares one wrapper per body rather than creating new ones per
     * composition.
     */
    private static kotlin.jvm.functions.Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(1266172194, false,
            CategoriesSingletons$Lambda1.INSTANCE);
    private static kotlin.jvm.functions.Function2 lambda2 = ComposableLambdaKt.composableLambdaInstance(801383415, false,
            CategoriesSingletons$Lambda2.INSTANCE);
    private static kotlin.jvm.functions.Function2 lambda3 = ComposableLambdaKt.composableLambdaInstance(2087865720, false,
            CategoriesSingletons$Lambda3.INSTANCE);

    /**
     * Only lambda1 is exposed; it returns the shared wrapper around CategoriesSingletons$Lambda1.
     */
    public final kotlin.jvm.functions.Function2 getLambda1() {
        return lambda1;
    }
}
