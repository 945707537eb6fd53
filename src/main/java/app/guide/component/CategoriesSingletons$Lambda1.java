package app.guide.component;

import C5.I_2;

import U.m_2;

final class CategoriesSingletons$Lambda1 implements O5.p_2 {
    public static final CategoriesSingletons$Lambda1 INSTANCE = new CategoriesSingletons$Lambda1();

    /**
     * The body emits nothing. (changed & 3) == 2 means unchanged and not forced, so the composer
     * may skip even the trace calls.
     */
    public final void Content(m_2 composer, int changed) {
        if ((changed & 3) == 2 && composer.w()) {
            composer.B();
            return;
        }
        if (U.p_2.H()) {
            U.p_2.Q(1266172194, changed, -1, "com.example.app.ui.screen.guide.component.ComposableSingletons$CategoriesKt.lambda-1.<anonymous> (Categories.kt:25)");
        }
        if (U.p_2.H()) {
            U.p_2.P();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Content((m_2) obj, ((Number) obj2).intValue());
        return I_2.a;
    }
}
