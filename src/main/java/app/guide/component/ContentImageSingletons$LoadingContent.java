/*
 * Loading-state content passed to a GlideImage call. It builds a box node from fillModifier and
 * composes one child through M_2.a. That child's modifier chain is sized from a resource value and
 * finished with w0_2.b.f(). k adapts the untyped four-argument call, and ContentImageSingletons
 * keeps the wrapped instance as lambda1.
 */
package app.guide.component;

import A.M_2;
import A.e_2;

import D0.I_2;

import O5.a_2;

import P5.t_2;

import U.L1_2;
import U.k_2;
import U.m_2;

import androidx.compose.foundation.b_2;
import androidx.compose.foundation.layout.g_2;
import androidx.compose.foundation.layout.i_2;
import androidx.compose.foundation.layout.w_2;

import g0.c_2;
import g0.j_2;

import n0.w0_2;

final class ContentImageSingletons$LoadingContent implements O5.r_2 {
    public static final ContentImageSingletons$LoadingContent INSTANCE = new ContentImageSingletons$LoadingContent();

    public final void Content(e_2 GlideImage, g5.f_2.b_2 it, m_2 composer, int changed) {
        t_2.e(GlideImage, "$this$GlideImage");
        t_2.e(it, "it");
        // With changed=128, 128&129=128, so it returns after composer.B() when composer.w() holds.
        // Any value with bit 1 set, such as 129, always recomposes.
        if ((changed & 129) == 128 && composer.w()) {
            composer.B();
            return;
        }
        if (U.p_2.H()) {
            // Key 682303502 is the same key ContentImageSingletons gives this body.
            U.p_2.Q(682303502, changed, -1, "com.example.app.ui.screen.guide.component.ComposableSingletons$ContentImageKt.lambda-1.<anonymous> (ContentImage.kt:43)");
        }
        j_2.a_2 modifierCompanion = j_2.q;
        j_2 fillModifier = w_2.e(modifierCompanion, 0.0f, 1, null);
        I_2 measurePolicy = g_2.h(c_2.a.o(), false);
        int compositeKeyHash = k_2.a(composer, 0);
        U.y_2 localMap = composer.G();
        j_2 materialized = g0.h_2.e(composer, fillModifier);
        F0.g_2.a_2 uiNode = F0.g_2.g_4;
        a_2 constructor = uiNode.a();
        // Box layout node: create or reuse it, then apply policy, locals and modifier
        if (!(composer.y() instanceof U.g_2)) {
            k_2.c();
        }
        composer.v();
        if (composer.o()) {
            composer.p(constructor);
        } else {
            composer.I();
        }
        m_2 updater = L1_2.a(composer);
        L1_2.c(updater, measurePolicy, uiNode.c());
        L1_2.c(updater, localMap, uiNode.e());
        O5.p_2 setHash = uiNode.b();
        // The hash is set again only for a fresh node or a changed value. Repeated passes with the
        // same compositeKeyHash leave it alone.
        if (updater.o() || !t_2.a(updater.g(), Integer.valueOf(compositeKeyHash))) {
            updater.K(Integer.valueOf(compositeKeyHash));
            updater.u(Integer.valueOf(compositeKeyHash), setHash);
        }
        L1_2.c(updater, materialized, uiNode.d());
        i_2 boxScope = i_2.a;
        // The modifier is built inside out: w_2.g on modifierCompanion, then w_2.h with the
        // resource value read by I0.g_2.a, then b_2.b with w0_2.b.f(). The result is passed to
        // M_2.a.
        M_2.a(b_2.b(w_2.h(w_2.g(modifierCompanion, 0.0f, 1, null), I0.g_2.a(2131165292, composer, 6)), w0_2.b.f(), null, 2, null), composer, 0);
        composer.Q();
        if (U.p_2.H()) {
            U.p_2.P();
        }
    }

    @Override
    public Object k(Object obj, Object obj2, Object obj3, Object obj4) {
        // Returns C5.I_2.a after Content, and the casts throw ClassCastException on wrong argument
        // types.
        Content((e_2) obj, (g5.f_2.b_2) obj2, (m_2) obj3, ((Number) obj4).intValue());
        return C5.I_2.a;
    }
}
