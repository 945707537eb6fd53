package app.guide.component;

import C5.I_2;

import U.m_2;

final class CategoriesSingletons$Lambda2 implements O5.p_2 {
    public static final CategoriesSingletons$Lambda2 INSTANCE = new CategoriesSingletons$Lambda2();

    /**
     * Also an empty body. The same unchanged-and-not-forced test lets the composer skip it.
     */
    public final void Content(m_2 composer, int changed) {
        if ((changed & 3) == 2 && composer.w()) {
            composer.B();
            return;
        }
        if (U.p_2.H()) {
            U.p_2.Q(801383415, changed, -1, "com.example.app.ui.screen.guide.component.ComposableSingletons$CategoriesKt.lambda-2.<anonymous> (Categories.kt:60)");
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
