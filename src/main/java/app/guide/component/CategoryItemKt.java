package app.guide.component;

import C5.I_2;

import K9.e_2;

import P5.t_2;

import U.G1_2;
import U.R0_2;
import U.d1_2;
import U.m_2;

import Z0.i_2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.compose.foundation.layout.s_2;
import androidx.compose.ui.draw.b_2;
import androidx.compose.ui.platform.V_2;
import androidx.core.content.a_2;

import g0.c_2;
import g0.j_2;

import n0.w0_2;

import p0.g_2;

import t.k_2;

/**
 * Holds the category chip composable; all of its state lives in the composer, so the class has no
 * fields.
 */
public abstract class CategoryItemKt {

    // Stretches the ripple drawable over the whole item and draws it behind the content
    private static final I_2 CategoryItem$lambda$4$lambda$3(Drawable drawable, g_2 drawBehind) {
        int right;
        int bottom;
        t_2.e(drawBehind, "$this$drawBehind");
        // A null drawable leaves only the background colour. Bounds are reset on every draw so the
        // drawable follows the item's current size.
        if (drawable != null) {
            right = (int) m0.m_2.i(drawBehind.b());
            bottom = (int) m0.m_2.g(drawBehind.b());
            androidx.core.graphics.drawable.b_2.c(drawable, 0, 0, right, bottom);
        }
        if (drawable != null) {
            drawable.draw(n0.H_2.d(drawBehind.R0().h()));
        }
        return I_2.a;
    }

    /**
     * Passes the id, not the display name, so callers match the selection on categoryIdx.
     */
    private static final I_2 CategoryItem$lambda$6$lambda$5(O5.l_2 onCategoryItem, String categoryIdx) {
        onCategoryItem.invoke(categoryIdx);
        return I_2.a;
    }

    private static final long backgroundColor(G1_2 state) {
        return ((w0_2) state.getValue_2()).u();
    }

    private static final long textColor(G1_2 state) {
        return ((w0_2) state.getValue_2()).u();
    }

    /**
     * changed holds three bits per parameter: name in mask 14, idx 112, selected 896, modifier
     * 7168, callback 57344, and bit 0 forces a run. defaults has one bit per omitted argument (1,
     * 2, 4, 8, 16).
     */
    public static final void CategoryItem(final String categoryName, final String categoryIdx, final boolean isSelected, j_2 modifier, final O5.l_2 onCategoryItem, m_2 parentComposer, final int changed, final int defaults) {
        long backgroundTarget;
        t_2.e(categoryName, "categoryName");
        t_2.e(categoryIdx, "categoryIdx");
        t_2.e(onCategoryItem, "onCategoryItem");
        m_2 composer = parentComposer.s(-526986380);
        int nameDefault = defaults & 1;
        int changedIn = changed;
        // In each group, 4 (shifted) marks a changed argument and 2 an unchanged one. A defaulted
        // argument counts as unchanged (6, 48, 384, ...).
        int dirty = nameDefault != 0 ? changedIn | 6 : (changedIn & 6) == 0 ? changedIn | (composer.S(categoryName) ? 4 : 2) : changedIn;
        int idxDefault = defaults & 2;
        if (idxDefault != 0) {
            dirty |= 48;
        } else if ((changedIn & 48) == 0) {
            dirty |= composer.S(categoryIdx) ? 32 : 16;
        }
        int selectedDefault = defaults & 4;
        if (selectedDefault != 0) {
            dirty |= 384;
        } else if ((changedIn & 384) == 0) {
            dirty |= composer.c(isSelected) ? 256 : 128;
        }
        int modifierDefault = defaults & 8;
        if (modifierDefault != 0) {
            dirty |= 3072;
        } else if ((changedIn & 3072) == 0) {
            dirty |= composer.S(modifier) ? 2048 : 1024;
        }
        int callbackDefault = defaults & 16;
        if (callbackDefault != 0) {
            dirty |= 24576;
        } else if ((changedIn & 24576) == 0) {
            dirty |= composer.l(onCategoryItem) ? 16384 : 8192;
        }
        // 9363 is the force bit plus the 'unchanged' bit of all five parameters. 9362 means none
        // changed and no run is forced, so the body is skipped when the composer allows it.
        if ((dirty & 9363) == 9362 && composer.w()) {
            composer.B();
        } else {
            // The empty modifier j_2.q is used when bit 8 of defaults is set.
            final j_2 resolvedModifier = modifierDefault != 0 ? j_2.q : modifier;
            if (U.p_2.H()) {
                U.p_2.Q(-526986380, dirty, -1, "com.example.app.ui.screen.guide.component.CategoryItem (CategoryItem.kt:37)");
            }
            float circleHeight = I0.g_2.a(2131165387, composer, 6);
            final Drawable drawable = a_2.getDrawable((Context) composer.x(V_2.g()), 2131230904);
            // Background and text colours animate when the selection changes
            if (isSelected) {
                composer.T(294033281);
                backgroundTarget = e_2.a.a(composer, 6).d();
            } else {
                composer.T(294034272);
                backgroundTarget = e_2.a.a(composer, 6).s();
            }
            composer.J();
            // Text uses the same 350 value, so background and text change in step.
            G1_2 backgroundState = s.f_2.a(backgroundTarget, k_2.l(350, 0, null, 6, null), "백그라운드 컬러", null, composer, 432, 8);
            long textTarget;
            // This is the background pair reversed, so the text always contrasts with the
            // background: selected gives s() text on d(), unselected the opposite.
            if (isSelected) {
                composer.T(294039904);
                textTarget = e_2.a.a(composer, 6).s();
            } else {
                composer.T(294040865);
                textTarget = e_2.a.a(composer, 6).d();
            }
            composer.J();
            G1_2 textState = s.f_2.a(textTarget, k_2.l(350, 0, null, 6, null), "텍스트 컬러", null, composer, 432, 8);
            composer.T(294046618);
            boolean drawableChanged = composer.l(drawable);
            Object drawBehindBlock = composer.g();
            // The draw lambda is rebuilt only when the drawable changes or the slot is still
            // empty. Otherwise the same modifier is kept.
            if (drawableChanged || drawBehindBlock == m_2.a.a()) {
                drawBehindBlock = (O5.l_2) obj -> CategoryItem$lambda$4$lambda$3(drawable, (g_2) obj);
                composer.K(drawBehindBlock);
            }
            composer.J();
            j_2 drawModifier = b_2.b(resolvedModifier, (O5.l_2) drawBehindBlock);
            j_2 backgroundModifier = androidx.compose.foundation.b_2.b(drawModifier, backgroundColor(backgroundState), null, 2, null);
            j_2 sizedModifier = androidx.compose.foundation.layout.w_2.t(androidx.compose.foundation.layout.w_2.j(androidx.compose.foundation.layout.w_2.h(androidx.compose.foundation.layout.w_2.g(backgroundModifier, 0.0f, 1, null), I0.g_2.a(2131165289, composer, 6)), I0.g_2.a(2131165289, composer, 6), 0.0f, 2, null), c_2.a.i(), false, 2, null);
            float paddingStart = I0.g_2.a(2131165278, composer, 6);
            j_2 paddedModifier = s_2.l(sizedModifier, paddingStart, 0.0f, I0.g_2.a(2131165286, composer, 6), 0.0f, 10, null);
            composer.T(294066114);
            Object interactionSource = composer.g();
            // One interaction source per item, created on first composition and reused after that.
            if (interactionSource == m_2.a.a()) {
                interactionSource = z.l_2.a();
                composer.K(interactionSource);
            }
            composer.J();
            composer.T(294068982);
            // 57344 and 112 are the bit groups of onCategoryItem and categoryIdx. A value of 16384
            // or 32 means that argument changed, so the click lambda is rebuilt to capture the new
            // one.
            boolean callbackChanged = ((dirty & 57344) == 16384) | ((dirty & 112) == 32);
            Object onClick = composer.g();
            if (callbackChanged || onClick == m_2.a.a()) {
                onClick = (O5.a_2) () -> CategoryItem$lambda$6$lambda$5(onCategoryItem, categoryIdx);
                composer.K(onClick);
            }
            composer.J();
            // dirty & 14 forwards only categoryName's bits. circleHeight goes both halved and
            // whole, e.g. 12 and 24.
            GuidebookAppUsageState.StyledText(categoryName, androidx.compose.foundation.e_2.b(paddedModifier, (z.m_2) interactionSource,
                    null, false, null, null, (O5.a_2) onClick, 28, null), textColor(textState),
                    T9.f_2.a(i_2.r(circleHeight / 2), composer, 0), T9.f_2.a(circleHeight, composer, 0),
                    R.p_2.a.c(composer, R.p_2.b).a(), composer, dirty & 14, 0);
            if (U.p_2.H()) {
                U.p_2.P();
            }
            // The rerun must get the resolved modifier, not the one left unset by a default.
            modifier = resolvedModifier;
        }
        // When the body was skipped, the modifier argument is passed on unchanged.
        final j_2 restartModifier = modifier;
        // Re-runs this composable with the same arguments on recomposition
        d1_2 scope = composer.A();
        if (scope != null) {
            scope.a((obj, obj2) -> CategoryItem$lambda$7(categoryName, categoryIdx, isSelected, restartModifier, onCategoryItem, changed, defaults, (m_2) obj,
                    ((Integer) obj2).intValue()));
        }
    }

    private static final I_2 CategoryItem$lambda$7(String categoryName, String categoryIdx, boolean isSelected, j_2 modifier, O5.l_2 onCategoryItem, int changed, int defaults, m_2 composer, int unused) {
        // changed | 1 sets bit 0, the force bit that mask 9363 checks.
        CategoryItem(categoryName, categoryIdx, isSelected, modifier, onCategoryItem, composer, R0_2.a(changed | 1), defaults);
        return I_2.a;
    }
}
