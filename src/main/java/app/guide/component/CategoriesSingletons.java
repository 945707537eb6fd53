package app.guide.component;

import c0.c_2;

public final class CategoriesSingletons {
    public static final CategoriesSingletons INSTANCE = new CategoriesSingletons();
    /**
     * Each body is wrapped once under a fixed key and shared across compositions. Only lambda1 has
     * a getter.
     */
    private static O5.p_2 lambda1 = c_2.c(1266172194, false,
            CategoriesSingletons$Lambda1.INSTANCE);
    private static O5.p_2 lambda2 = c_2.c(801383415, false,
            CategoriesSingletons$Lambda2.INSTANCE);
    private static O5.p_2 lambda3 = c_2.c(2087865720, false,
            CategoriesSingletons$Lambda3.INSTANCE);

    public final O5.p_2 getLambda1() {
        return lambda1;
    }
}
