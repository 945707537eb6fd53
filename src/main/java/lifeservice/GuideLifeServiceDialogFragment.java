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

import ui.guide.print.GuideDialogHost;

/**
 * Expects its ServicePlan in the arguments under GuideLifeServiceArgs' key, as Factory.newInstance
 * stores it.
 */
public final class GuideLifeServiceDialogFragment extends BaseHiltDialogFragment {

    private ServicePlan lifeServiceType;

    public static final Factory Companion = new Factory(null);
    public static final int DEFAULT_MASK = 8;

    /**
     * Backs the first callback handed to GuideDialog. Returns Unit so it can serve as a Function0
     * body.
     */
    private static final Unit dismissFragment(GuideLifeServiceDialogFragment guideLifeServiceDialogFragment) {
        guideLifeServiceDialogFragment.Y1();
        return Unit.a;
    }

    /**
     * Backs the content callback. It opens the given title and image in an ImagePopupFragment on
     * top of this dialog.
     */
    private static final Unit openContent(GuideLifeServiceDialogFragment guideLifeServiceDialogFragment, String contentTitle, String contentImg) {
        Intrinsics.e(contentTitle, "contentTitle");
        Intrinsics.e(contentImg, "contentImg");
        guideLifeServiceDialogFragment.showDialog(contentTitle, contentImg);
        return Unit.a;
    }

    private final void showDialog(String contentTitle, String imgUrl) {
        new ImagePopupFragment.ImagePopupBuilder(contentTitle, imgUrl).build().n2(z(), ImagePopupFragment.class.getSimpleName());
    }

    @Override
    public void renderContent(Composer composer, int i) {
        composer.T(659798871);
        if (ComposerKt.H()) {
            ComposerKt.Q(659798871, i, -1, "sjw.core.monkeysphone.ui.screen.guide.lifeservice.ui.GuideLifeServiceDialogFragment.Content (GuideLifeServiceDialogFragment.kt:19)");
        }
        // The plan is read back from the arguments on every renderContent call, using the same key
        // newInstance wrote it under.
        this.lifeServiceType = (ServicePlan) StringUtils.getExtra(y(), GuideLifeServiceArgs.Companion.getKey(), ServicePlan.class);
        composer.T(889337269);
        boolean l = composer.l(this);
        Object g2 = composer.g();
        // A new lambda is built only when this condition holds. Otherwise the one stored in the
        // composer is reused.
        if (l || g2 == Composer.a.a()) {
            g2 = (Function0) () -> {
                return dismissFragment(this);
            };
            composer.K(g2);
        }
        Function0 printCallback = (Function0) g2;
        composer.J();
        composer.T(889339664);
        boolean l2 = composer.l(this);
        Object g3 = composer.g();
        // This uses the same reuse rule as the dismiss callback, keyed on this fragment instance.
        if (l2 || g3 == Composer.a.a()) {
            g3 = (Function2) (str, str2) -> {
                return openContent(this, (String) str, (String) str2);
            };
            composer.K(g3);
        }
        composer.J();
        GuideDialogHost.GuideDialog(false, printCallback, (Function2) g3, null, composer, 6, 8);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
        composer.J();
    }

    public static final class Factory {
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Arguments are the only place the plan is kept. Building the fragment any other way
         * leaves renderContent reading a missing entry.
         */
        public final GuideLifeServiceDialogFragment newInstance(ServicePlan lifeServiceType) {
            Intrinsics.e(lifeServiceType, "lifeServiceType");
            GuideLifeServiceDialogFragment guideLifeServiceDialogFragment = new GuideLifeServiceDialogFragment();
            // The key must match the one renderContent reads.
            guideLifeServiceDialogFragment.L1(BundleKt.b(TuplesKt.a(GuideLifeServiceArgs.Companion.getKey(), lifeServiceType)));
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
