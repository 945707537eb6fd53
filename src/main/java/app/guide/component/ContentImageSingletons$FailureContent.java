/*
 * Failure-state content passed to a GlideImage call. It builds a box node from fillModifier and
 * places a Korean message inside it saying the image could not be loaded. The message's font size
 * and color come from resources and K9.e_2. k unpacks the four untyped arguments into Content, and
 * ContentImageSingletons keeps the wrapped instance as lambda2.
 */
package app.guide.component;

import A.e_2;

import D0.I_2;

import O5.a_2;

import P5.t_2;

import R.z_2;

import U.L1_2;
import U.k_2;
import U.m_2;

import androidx.compose.foundation.layout.g_2;
import androidx.compose.foundation.layout.i_2;
import androidx.compose.foundation.layout.w_2;

import g0.c_2;
import g0.j_2;

final class ContentImageSingletons$FailureContent implements O5.r_2 {
    public static final ContentImageSingletons$FailureContent INSTANCE = new ContentImageSingletons$FailureContent();

    public final void Content(e_2 GlideImage, g5.f_2.a_2 it, m_2 composer, int changed) {
        t_2.e(GlideImage, "$this$GlideImage");
        t_2.e(it, "it");
        // With changed=128, 128&129=128, so it returns early when composer.w() holds. With
        // changed=129 the mask gives 129, and the body always runs.
        if ((changed & 129) == 128 && composer.w()) {
            composer.B();
            return;
        }
        if (U.p_2.H()) {
            // Key -711258434 matches the one ContentImageSingletons uses for this body.
            U.p_2.Q(-711258434, changed, -1, "com.example.app.ui.screen.guide.component.ComposableSingletons$ContentImageKt.lambda-2.<anonymous> (ContentImage.kt:53)");
        }
        j_2.a_2 modifierCompanion = j_2.q;
        j_2 fillModifier = w_2.e(modifierCompanion, 0.0f, 1, null);
        c_2.a_2 alignment = c_2.a;
        I_2 measurePolicy = g_2.h(alignment.o(), false);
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
        // The hash is written only for a newly inserted node or when the stored value differs, so
        // an unchanged hash skips the setter.
        if (updater.o() || !t_2.a(updater.g(), Integer.valueOf(compositeKeyHash))) {
            updater.K(Integer.valueOf(compositeKeyHash));
            updater.u(Integer.valueOf(compositeKeyHash), setHash);
        }
        L1_2.c(updater, materialized, uiNode.d());
        e_2 boxScope = i_2.a;
        // The resource value read through I0.g_2.a is converted by T9.f_2.a into the packed long
        // passed as the text size.
        long fontSize = T9.f_2.a(I0.g_2.a(2131166474, composer, 6), composer, 0);
        long color = K9.e_2.a.a(composer, 6).d();
        // The text is placed in the box through boxScope.b with alignment.e(). The trailing 131056
        // is the mask paired with the many default arguments.
        z_2.a("이미지를 불러올 수 없습니다.", boxScope.b(modifierCompanion, alignment.e()), color, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131056);
        composer.Q();
        if (U.p_2.H()) {
            U.p_2.P();
        }
    }

    @Override
    public Object k(Object obj, Object obj2, Object obj3, Object obj4) {
        // Casts are unchecked, so a caller passing other types fails with ClassCastException.
        Content((e_2) obj, (g5.f_2.a_2) obj2, (m_2) obj3, ((Number) obj4).intValue());
        return C5.I_2.a;
    }
}
