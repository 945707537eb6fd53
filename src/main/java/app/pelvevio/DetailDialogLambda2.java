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
import androidx.compose.foundation.layout.s_2;

import g0.Alignment;
import g0.ComposedModifierKt;
import g0.Modifier;

import t0.ImageVector;

import theme.AppTheme;

import focus.ImageKt;

import util.TextSizes;

// Service-benefits column: icon, title and the detail-page label.
final class DetailDialogLambda2 implements Function2 {
    public static final DetailDialogLambda2 INSTANCE = new DetailDialogLambda2();

    DetailDialogLambda2() {
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Same pattern as the call-centre column but without an inner box: icon, spacer, title,
     * spacer, label.
     */
    public final void Content(Composer composer, int changed) {
        // Nothing is emitted when the low two bits of changed equal 2 and composer.w() holds.
        if ((changed & 3) == 2 && composer.w()) {
            composer.B();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.traceEventStart(504496525, changed, -1, "com.example.shop.ui.screen.mobileinsurance.samsungcareplus.detail.ComposableSingletons$CaldeLixPlusDetailDialogKt.lambda-2.<anonymous> (CaldeLixPlusDetailDialog.kt:362)");
        }
        Alignment.Horizontal horizontalAlignment = Alignment.Companion.g();
        Arrangement.Vertical verticalArrangement = Arrangement.INSTANCE.b();
        Modifier.Companion modifier = Modifier.Companion;
        // The column takes the bare modifier, unlike the call-centre column.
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
        // The icon size comes from a different dimension resource than the call-centre icon.
        ImageKt.b(VectorResources_androidKt.b(ImageVector.Companion, 2131231209, composer, 54), "콜센터", SizeKt.m(modifier, PrimitiveResources_androidKt.a(2131166443, composer, 6)), null, null, 0.0f, null, composer, 48, 120);
        SpacerKt.a(SizeKt.h(modifier, PrimitiveResources_androidKt.a(2131165278, composer, 6)), composer, 0);
        long titleSize = TextSizes.dpToSp(PrimitiveResources_androidKt.a(2131166449, composer, 6), composer, 0);
        FontWeight.Companion fontWeights = FontWeight.Companion;
        FontWeight titleWeight = fontWeights.a();
        AppTheme theme = AppTheme.INSTANCE;
        TextKt.a("서비스 혜택", null, theme.getColors(composer, 6).getTextColor(), titleSize, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131026);
        SpacerKt.a(SizeKt.h(modifier, PrimitiveResources_androidKt.a(2131165278, composer, 6)), composer, 0);
        // The label size resource differs from the title's. This label is also the only text here
        // given an extra modifier, from s_2.j.
        long labelSize = TextSizes.dpToSp(PrimitiveResources_androidKt.a(2131166447, composer, 6), composer, 0);
        FontWeight labelWeight = fontWeights.a();
        long labelColor = theme.getColors(composer, 6).getTextColor();
        int labelAlign = TextAlign.Companion.a();
        // The literal line break splits the label into two lines, and the alignment applies to
        // both.
        TextKt.a("이용 요금 및 주요 혜택\n상세페이지", s_2.j(modifier, PrimitiveResources_androidKt.a(2131165379, composer, 6), 0.0f, 2, null), labelColor, labelSize, null, labelWeight, null, 0L, null, TextAlign.h(labelAlign), 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 130512);
        composer.Q();
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }
}
