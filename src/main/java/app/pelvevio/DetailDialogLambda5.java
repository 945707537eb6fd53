package app.pelvevio;

import C5.Unit;

import O5.Function1;
import O5.Function2;

import P5.Intrinsics;

import U.Composer;
import U.ComposerKt;

// Renders the detail dialog with a sample state and a no-op callback.
final class DetailDialogLambda5 implements Function2 {
    public static final DetailDialogLambda5 INSTANCE = new DetailDialogLambda5();

    DetailDialogLambda5() {
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    private static final Unit invoke$lambda$0(GuidebookAppUsageState it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }

    public final void Content(Composer composer, int changed) {
        if ((changed & 3) == 2 && composer.w()) {
            composer.B();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.traceEventStart(-509233188, changed, -1, "com.example.shop.ui.screen.mobileinsurance.samsungcareplus.detail.ComposableSingletons$CaldeLixPlusDetailDialogKt.lambda-5.<anonymous> (CaldeLixPlusDetailDialog.kt:526)");
        }
        // Mask 7 sets bits 1, 2 and 4. The first three fields therefore become empty strings and
        // only storeCode keeps "123456".
        CaldeLixPlusGuideState state = new CaldeLixPlusGuideState(null, null, null, "123456", 7, null);
        composer.T(-1669252592);
        Object remembered = composer.g();
        // The callback is built only when composer.g() returns the Composer.Companion.a() marker,
        // then passed to composer.K. It ignores every event it receives.
        if (remembered == Composer.Companion.a()) {
            remembered = (Function1) it -> invoke$lambda$0((GuidebookAppUsageState) it);
            composer.K(remembered);
        }
        Function1 onEvent = (Function1) remembered;
        composer.J();
        CaldeLixPlusDetailDialogKt.DetailDialog(state, onEvent, composer, 54);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }
}
