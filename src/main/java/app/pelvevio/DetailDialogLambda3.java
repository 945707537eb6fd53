package app.pelvevio;

import A.Arrangement;
import A.ColumnKt;
import A.ColumnScopeInstance;
import A.SpacerKt;

import C5.Unit;

import D0.MeasurePolicy;

import F0.ComposeUiNode;

import I0.PrimitiveResources_androidKt;
import I0.VectorResources_androidKt;

import O5.Function0;
import O5.Function2;

import P5.Intrinsics;

import R.TextKt;

import R0.FontWeight;

import U.Applier;
import U.ComposablesKt;
import U.Composer;
import U.ComposerKt;
import U.CompositionLocalMap;
import U.Updater;

import X0.TextAlign;

import androidx.compose.foundation.layout.SizeKt;

import g0.Alignment;
import g0.ComposedModifierKt;
import g0.Modifier;

import t0.ImageVector;

import theme.AppTheme;

import focus.ImageKt;

import util.TextSizes;

// Subscribed-product lookup column: icon, title and the lookup label.
final class DetailDialogLambda3 implements Function2 {
    public static final DetailDialogLambda3 INSTANCE = new DetailDialogLambda3();

    DetailDialogLambda3() {
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Same column pattern as the benefits column: icon, spacer, title, spacer, two-line label, all
     * built from the bare modifier.
     */
    public final void Content(Composer composer, int changed) {
        // Nothing is emitted when the low two bits of changed equal 2 and composer.w() holds.
        if ((changed & 3) == 2 && composer.w()) {
            composer.B();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.traceEventStart(1722776142, changed, -1, "com.example.shop.ui.screen.mobileinsurance.samsungcareplus.detail.ComposableSingletons$CaldeLixPlusDetailDialogKt.lambda-3.<anonymous> (CaldeLixPlusDetailDialog.kt:403)");
        }
        Alignment.Horizontal horizontalAlignment = Alignment.Companion.g();
        Arrangement.Vertical verticalArrangement = Arrangement.INSTANCE.b();
        Modifier.Companion modifier = Modifier.Companion;
        MeasurePolicy columnPolicy = ColumnKt.a(verticalArrangement, horizontalAlignment, composer, 54);
        int columnKeyHash = ComposablesKt.a(composer, 0);
        CompositionLocalMap columnLocals = composer.G();
        Modifier columnMaterialized = ComposedModifierKt.e(composer, modifier);
        ComposeUiNode.Companion node = ComposeUiNode.Companion;
        Function0 columnFactory = node.a();
        if (!(composer.y() instanceof Applier)) {
            ComposablesKt.c();
        }
        composer.v();
        if (composer.o()) {
            composer.p(columnFactory);
        } else {
            composer.I();
        }
        Composer columnUpdater = Updater.a(composer);
        Updater.c(columnUpdater, columnPolicy, node.c());
        Updater.c(columnUpdater, columnLocals, node.e());
        Function2 columnSetKeyHash = node.b();
        // The key hash is rewritten only when o() is true or g() differs from it.
        if (columnUpdater.o() || !Intrinsics.areEqual(columnUpdater.g(), columnKeyHash)) {
            columnUpdater.K(columnKeyHash);
            columnUpdater.u(columnKeyHash, columnSetKeyHash);
        }
        Updater.c(columnUpdater, columnMaterialized, node.d());
        ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
        // Shares its icon size resource with the benefits column, not with the call-centre one.
        ImageKt.b(VectorResources_androidKt.b(ImageVector.Companion, 2131231210, composer, 54), "콜센터", SizeKt.m(modifier, PrimitiveResources_androidKt.a(2131166443, composer, 6)), null, null, 0.0f, null, composer, 48, 120);
        SpacerKt.a(SizeKt.h(modifier, PrimitiveResources_androidKt.a(2131165278, composer, 6)), composer, 0);
        long titleSize = TextSizes.dpToSp(PrimitiveResources_androidKt.a(2131166449, composer, 6), composer, 0);
        FontWeight.Companion fontWeights = FontWeight.Companion;
        FontWeight titleWeight = fontWeights.a();
        AppTheme theme = AppTheme.INSTANCE;
        TextKt.a("가입상품 조회", null, theme.getColors(composer, 6).getTextColor(), titleSize, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131026);
        SpacerKt.a(SizeKt.h(modifier, PrimitiveResources_androidKt.a(2131165278, composer, 6)), composer, 0);
        // Same size resource and weight as the benefits label, but no extra modifier is added.
        long labelSize = TextSizes.dpToSp(PrimitiveResources_androidKt.a(2131166447, composer, 6), composer, 0);
        TextKt.a("나의 가입상품\n조회하기", null, theme.getColors(composer, 6).getTextColor(), labelSize, null, fontWeights.a(), null, 0L, null, TextAlign.h(TextAlign.Companion.a()), 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 130514);
        composer.Q();
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }
}
