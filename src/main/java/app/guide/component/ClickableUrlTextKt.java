package app.guide.component;

import C5.I_2;

import I0.g_2;

import M0.D_2;
import M0.i_2;

import P5.t_2;

import R.z_2;

import U.R0_2;
import U.d1_2;
import U.m_2;

import X0.j_2;

import androidx.compose.foundation.b_2;
import androidx.compose.foundation.layout.s_2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import n0.w0_2;

public abstract class ClickableUrlTextKt {

    private static final I_2 ClickableUrlText$lambda$2(String contentDetail, int changed, m_2 composer, int unused) {
        ClickableUrlText(contentDetail, composer, R0_2.a(changed | 1));
        return I_2.a;
    }

    /**
     * Shows contentDetail with each http or https URL as a link tagged "URL".
     */
    public static final void ClickableUrlText(final String contentDetail, m_2 parentComposer, final int changed) {
        int dirty = changed;
        t_2.e(contentDetail, "contentDetail");
        m_2 composer = parentComposer.s(91221259);
        if ((changed & 6) == 0) {
            dirty = (composer.S(contentDetail) ? 4 : 2) | changed;
        }
        // (dirty & 3) == 2 means contentDetail is unchanged and no run is forced, so the body may
        // be skipped.
        if ((dirty & 3) == 2 && composer.w()) {
            composer.B();
        } else {
            if (U.p_2.H()) {
                U.p_2.Q(91221259, dirty, -1, "com.example.app.ui.screen.guide.component.ClickableUrlText (ClickableUrlText.kt:21)");
            }
            Pattern compile = Pattern.compile("https?://[\\w\\-]+(\\.[\\w\\-]+)+([\\w\\-\\.,@?^=%&:/~\\+#]*[\\w\\-\\@?^=%&/~\\+#])?");
            Matcher matcher = compile.matcher(contentDetail);
            boolean find = matcher.find();
            // find() moved the matcher forward. Resetting it lets the loop start again at the
            // first URL.
            matcher.reset();
            if (find) {
                int lastEnd = 0;
                M0.d_2.a_2 builder = new M0.d_2.a_2(0, 1, null);
                // Plain text between URLs is appended as is, each URL as an underlined link
                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    String url = contentDetail.substring(start, end);
                    t_2.d(url, "substring(...)");
                    // No plain segment is added when the text starts with a URL or two URLs are
                    // adjacent.
                    if (start > lastEnd) {
                        String before = contentDetail.substring(lastEnd, start);
                        t_2.d(before, "substring(...)");
                        builder.h(before);
                    }
                    builder.l("URL", url);
                    int linkIndex = builder.k(new i_2.b_2(url, new M0.N_2(new D_2(w0_2.b.b(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, j_2.b.d(), null, null, null, 61438, null), null, null, null, 14, null), null, 4, null));
                    try {
                        builder.h(url);
                        I_2 unit = I_2.a;
                    } finally {
                        // Runs in finally so the index pushed above is always passed back, even if
                        // the append throws.
                        builder.j(linkIndex);
                    }
                    builder.i();
                    lastEnd = end;
                }
                // Adds the text after the last URL. Nothing is added when the content ends with a
                // URL.
                if (lastEnd < contentDetail.length()) {
                    builder.h(contentDetail.substring(lastEnd));
                }
                M0.d_2 annotated = builder.m();
                long fontSize = Z0.y_2.d(g_2.a(2131166473, composer, 6));
                g0.j_2 background = b_2.b(androidx.compose.foundation.layout.w_2.g(g0.j_2.q, 0.0f, 1, null), w0_2.b.f(), null, 2, null);
                z_2.b(annotated, s_2.l(background, g_2.a(2131165379, composer, 6),
                        g_2.a(2131165376, composer, 6), 0.0f, g_2.a(2131165379, composer, 6), 4,
                        null), 0L, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, null, composer, 0, 0, 262132);
            }
            if (U.p_2.H()) {
                U.p_2.P();
            }
        }
        d1_2 scope = composer.A();
        if (scope != null) {
            scope.a((obj, obj2) -> ClickableUrlText$lambda$2(contentDetail, changed, (m_2) obj, ((Integer) obj2).intValue()));
        }
    }
}
