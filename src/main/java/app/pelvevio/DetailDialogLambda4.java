package app.pelvevio;

import A.BoxScope;

import C5.Unit;

import D0.MeasurePolicy;

import F0.ComposeUiNode;

import I0.PrimitiveResources_androidKt;
import I0.StringResources_androidKt;

import O5.Function0;
import O5.Function2;
import O5.Function4;

import P5.Intrinsics;

import R.TextKt;

import U.Applier;
import U.ComposablesKt;
import U.Composer;
import U.ComposerKt;
import U.CompositionLocalMap;
import U.Updater;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeKt;

import g0.Alignment;
import g0.ComposedModifierKt;
import g0.Modifier;

import g5.f_2;

import n0.Color;

import util.TextSizes;

// GlideImage fallback content: a string resource centred in a full-width box.
final class DetailDialogLambda4 implements Function4 {
    public static final DetailDialogLambda4 INSTANCE = new DetailDialogLambda4();

    DetailDialogLambda4() {
    }

    @Override
    public Object invoke(Object scope, Object state, Object composer, Object changed) {
        Content((BoxScope) scope, (f_2.a_2) state, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Receives the box scope and a load state. Both are checked for null before anything is
     * composed.
     */
    public final void Content(BoxScope scope, f_2.a_2 state, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(scope, "$this$GlideImage");
        Intrinsics.checkNotNullParameter(state, "it");

        // Uses mask 129 with target 128, in place of the 3 and 2 seen in the two-argument lambdas.
        if ((changed & 129) == 128 && composer.w()) {
            composer.B();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.traceEventStart(1609644845, changed, -1, "com.example.shop.ui.screen.mobileinsurance.samsungcareplus.detail.ComposableSingletons$CaldeLixPlusDetailDialogKt.lambda-4.<anonymous> (CaldeLixPlusDetailDialog.kt:482)");
        }

        Modifier.Companion modifier = Modifier.Companion;
        Modifier boxModifier = SizeKt.e(modifier, 0.0f, 1, null);
        Alignment.Companion alignment = Alignment.Companion;
        // The box policy and the text's own placement come from different Alignment members, o()
        // and e().
        MeasurePolicy boxPolicy = BoxKt.h(alignment.o(), false);
        int boxKeyHash = ComposablesKt.a(composer, 0);
        CompositionLocalMap boxLocals = composer.G();
        Modifier boxMaterialized = ComposedModifierKt.e(composer, boxModifier);
        ComposeUiNode.Companion node = ComposeUiNode.Companion;
        Function0 boxFactory = node.a();
        if (!(composer.y() instanceof Applier)) {
            ComposablesKt.c();
        }
        composer.v();
        if (composer.o()) {
            composer.p(boxFactory);
        } else {
            composer.I();
        }
        Composer boxUpdater = Updater.a(composer);
        Updater.c(boxUpdater, boxPolicy, node.c());
        Updater.c(boxUpdater, boxLocals, node.e());
        Function2 boxSetKeyHash = node.b();
        if (boxUpdater.o() || !Intrinsics.areEqual(boxUpdater.g(), boxKeyHash)) {
            boxUpdater.K(boxKeyHash);
            boxUpdater.u(boxKeyHash, boxSetKeyHash);
        }
        Updater.c(boxUpdater, boxMaterialized, node.d());
        BoxScope boxScope = BoxScopeInstance.INSTANCE;
        // The text comes from a string resource rather than a literal.
        String message = StringResources_androidKt.a(2131886295, composer, 6);
        long messageSize = TextSizes.dpToSp(PrimitiveResources_androidKt.a(2131165436, composer, 6), composer, 0);
        long messageColor = Color.Companion.a();
        // Only colour and size are set; weight and TextAlign are passed as null.
        TextKt.a(message, boxScope.align(modifier, alignment.e()), messageColor, messageSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 131056);
        composer.Q();
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }
}
