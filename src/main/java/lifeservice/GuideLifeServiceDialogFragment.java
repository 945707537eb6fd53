/*
 * Compose dialog for a life-service guide. The Factory stores a ServicePlan in the arguments, and
 * Content reads it back and renders GuidePrintDialog with two callbacks. The first callback
 * dismisses this dialog; the second opens a content title and image in an ImagePopupFragment as a
 * child of this dialog. Both callbacks are remembered in the composition and rebuilt only when the
 * fragment instance changes.
 */
package lifeservice;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.core.os.BundleKt;

import app.dialog.ImagePopupFragment;
import app.model.ServicePlan;
import app.util.StringUtils;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ui.guide.print.GuidePrintDialogKt;

public final class GuideLifeServiceDialogFragment extends BaseHiltDialogFragment {

    private ServicePlan lifeServiceType;

    public static final Factory Companion = new Factory(null);
    public static final int DEFAULT_MASK = 8;

    /**
     * Backs the dismiss callback and returns Unit so it fits a Function0.
     */
    private static final Unit dismissFragment(GuideLifeServiceDialogFragment guideLifeServiceDialogFragment) {
        guideLifeServiceDialogFragment.dismiss();
        return Unit.INSTANCE;
    }

    /**
     * Backs the content callback. It opens the given title and image in the image popup (ImagePopupFragment) on
     * top of this dialog.
     */
    private static final Unit openContent(GuideLifeServiceDialogFragment guideLifeServiceDialogFragment, String contentTitle, String contentImg) {
        Intrinsics.checkNotNullParameter(contentTitle, "contentTitle");
        Intrinsics.checkNotNullParameter(contentImg, "contentImg");
        guideLifeServiceDialogFragment.showDialog(contentTitle, contentImg);
        return Unit.INSTANCE;
    }

    /**
     * Shown through the child fragment manager, so the popup is tied to this dialog and goes away
     * with it.
     */
    private final void showDialog(String contentTitle, String imgUrl) {
        new ImagePopupFragment.ImagePopupBuilder(contentTitle, imgUrl).build().show(getChildFragmentManager(), ImagePopupFragment.class.getSimpleName());
    }

    @Override
    public void Content(Composer composer, int i) {
        composer.startReplaceGroup(659798871);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(659798871, i, -1, "sjw.core.monkeysphone.ui.screen.guide.lifeservice.ui.GuideLifeServiceDialogFragment.Content (GuideLifeServiceDialogFragment.kt:19)");
        }
        // Read back under the same key that Factory.newInstance writes.
        this.lifeServiceType = (ServicePlan) StringUtils.getExtra(getArguments(), GuideLifeServiceArgs.Companion.getKey(), ServicePlan.class);
        composer.startReplaceGroup(889337269);
        boolean l = composer.changedInstance(this);
        Object g2 = composer.rememberedValue();
        // Rebuilds the lambda when this fragment instance differs from the last composition or
        // nothing is remembered yet. Otherwise the stored lambda is reused, so recomposition does
        // not hand GuidePrintDialog a new callback each time.
        if (l || g2 == Composer.Companion.getEmpty()) {
            g2 = (Function0) () -> {
                return dismissFragment(this);
            };
            composer.updateRememberedValue(g2);
        }
        Function0 printCallback = (Function0) g2;
        composer.endReplaceGroup();
        composer.startReplaceGroup(889339664);
        boolean l2 = composer.changedInstance(this);
        Object g3 = composer.rememberedValue();
        // Same remember pattern, applied to the content callback.
        if (l2 || g3 == Composer.Companion.getEmpty()) {
            g3 = (Function2) (str, str2) -> {
                return openContent(this, (String) str, (String) str2);
            };
            composer.updateRememberedValue(g3);
        }
        composer.endReplaceGroup();
        // The first callback passed is the dismiss lambda, the second the content opener.
        GuidePrintDialogKt.GuidePrintDialog(false, printCallback, (Function2) g3, null, composer, 6, 8);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Closes the outer replace group opened at the start, keeping the groups balanced.
        composer.endReplaceGroup();
    }

    public static final class Factory {
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final GuideLifeServiceDialogFragment newInstance(ServicePlan lifeServiceType) {
            // Rejects a null plan right away, before it can reach the arguments.
            Intrinsics.checkNotNullParameter(lifeServiceType, "lifeServiceType");
            GuideLifeServiceDialogFragment guideLifeServiceDialogFragment = new GuideLifeServiceDialogFragment();
            // Stored in the arguments bundle, so the plan survives the system recreating the
            // fragment.
            guideLifeServiceDialogFragment.setArguments(BundleKt.bundleOf(TuplesKt.to(GuideLifeServiceArgs.Companion.getKey(), lifeServiceType)));
            return guideLifeServiceDialogFragment;
        }

        private Factory() {
        }
    }

    @Override
    protected int getDefaultWidth() {
        return -1;
    }

    @Override
    protected int getDefaultHeight() {
        return -1;
    }
}
