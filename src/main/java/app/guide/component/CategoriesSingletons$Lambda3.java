package app.guide.component;

import C5.I_2;

import U.m_2;

final class CategoriesSingletons$Lambda3 implements O5.p_2 {
    public static final CategoriesSingletons$Lambda3 INSTANCE = new CategoriesSingletons$Lambda3();

    /**
     * Empty body like the other two. It differs only in its key, which must stay unique among the
     * three.
     */
    public final void Content(m_2 composer, int changed) {
        if ((changed & 3) == 2 && composer.w()) {
            composer.B();
            return;
        }
        if (U.p_2.H()) {
            U.p_2.Q(2087865720, changed, -1, "com.example.app.ui.screen.guide.component.ComposableSingletons$CategoriesKt.lambda-3.<anonymous> (Categories.kt:61)");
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
