/*
 * Full-screen injected dialog fragment whose compose content shows the guide print dialog. Two
 * callbacks are remembered in the composition and reused while the fragment instance is unchanged:
 * dismiss closes this fragment, and print opens an ImagePopupFragment with the chosen title and
 * image on the parent fragment manager. Callers create the fragment through Companion.newInstance,
 * which puts the title into the arguments under the GuideNormalType.TITLE key.
 */
package guide.print;

import android.view.WindowManager;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.core.os.BundleKt;

import app.dialog.ImagePopupFragment;

import guide.normal.GuideNormalType;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

import ui.guide.print.GuidePrintDialogKt;

public final class GuidePrintDialogFragment extends BaseInjectedFragment {

    public static final Companion Companion = new Companion(null);

    /**
     * Uses the parent fragment manager, tagged with ImagePopupFragment's simple class name, so the
     * popup is not owned by this dialog.
     */
    private void showPrintDialog(String contentTitle, String contentImg) {
        new ImagePopupFragment.ImagePopupBuilder(contentTitle, contentImg)
                .build()
                .show(getParentFragmentManager(), ImagePopupFragment.class.getSimpleName());
    }

    @Override
    public void Content(Composer composer, int changed) {
        composer.startReplaceGroup(419573771);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(419573771, changed, -1,
                    "sjw.core.monkeysphone.ui.screen.guide.print.ui.GuidePrintDialogFragment.Content (GuidePrintDialogFragment.kt:15)");
        }
        // The remembered callbacks are recreated only when this fragment instance changes
        composer.startReplaceGroup(275031261);
        // Because & binds tighter than ^, this is (changed & 14) ^ 6. If changed is 6, this gives
        // 0 and (changed & 6) is 6, so the remembered callback is reused. If changed is 4, this
        // gives 2 but (changed & 6) equals 4, so the callback is rebuilt. If changed is 0, this
        // gives 6, which is above 4, so changedInstance decides.
        int thisChanged = changed & 0xe ^ 6;
        boolean dismissInvalid = thisChanged > 4 && composer.changedInstance(this) || (changed & 6) == 4;
        Object onDismiss = composer.rememberedValue();
        // The empty marker means nothing has been stored yet, as on the first composition.
        if (dismissInvalid || onDismiss == Composer.Companion.getEmpty()) {
            onDismiss = (Function0<Unit>) () -> {
                dismiss();
                return Unit.INSTANCE;
            };
            composer.updateRememberedValue(onDismiss);
        }
        composer.endReplaceGroup();
        composer.startReplaceGroup(275033629);
        // Uses the same test as the dismiss callback, so both callbacks are rebuilt together.
        boolean printInvalid = thisChanged > 4 && composer.changedInstance(this) || (changed & 6) == 4;
        Object onPrint = composer.rememberedValue();
        if (printInvalid || onPrint == Composer.Companion.getEmpty()) {
            onPrint = (Function2<String, String, Unit>) (contentTitle, contentImg) -> {
                showPrintDialog(contentTitle, contentImg);
                return Unit.INSTANCE;
            };
            composer.updateRememberedValue(onPrint);
        }
        composer.endReplaceGroup();
        // Passes the two remembered lambdas, so recomposition does not hand the dialog new
        // callback objects.
        GuidePrintDialogKt.GuidePrintDialog(
                false,
                (Function0<Unit>) onDismiss,
                (Function2<String, String, Unit>) onPrint,
                null,
                composer,
                6,
                8
        );
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
    }

    /**
     * Both dimensions are MATCH_PARENT, so the dialog fills the window.
     */
    @Override
    protected int getDefaultWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getDefaultHeight() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Stores the title under the GuideNormalType.TITLE key in the argument bundle.
         */
        public final GuidePrintDialogFragment newInstance(String title) {
            GuidePrintDialogFragment fragment = new GuidePrintDialogFragment();
            fragment.setArguments(BundleKt.bundleOf(TuplesKt.to(GuideNormalType.TITLE.getKey(), title)));
            return fragment;
        }
    }
}
