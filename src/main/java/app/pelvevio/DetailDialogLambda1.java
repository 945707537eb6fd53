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

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeKt;

import g0.Alignment;
import g0.ComposedModifierKt;
import g0.Modifier;

import t0.ImageVector;

import theme.AppTheme;

import focus.ImageKt;

import util.TextSizes;

// Call-center column: icon, phone number and the dedicated-line label.
final class DetailDialogLambda1 implements Function2 {
    public static final DetailDialogLambda1 INSTANCE = new DetailDialogLambda1();

    DetailDialogLambda1() {
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Layout order is icon, spacer, a box holding the number, spacer, then the multi-line label.
     * Both spacers use the same dimension resource.
     */
    public final void Content(Composer composer, int changed) {
        // When the low two bits of changed equal 2 and composer.w() holds, composer.B() runs and
        // nothing below is emitted.
        if ((changed & 3) == 2 && composer.w()) {
            composer.B();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.traceEventStart(-1594164330, changed, -1, "com.example.shop.ui.screen.mobileinsurance.samsungcareplus.detail.ComposableSingletons$CaldeLixPlusDetailDialogKt.lambda-1.<anonymous> (CaldeLixPlusDetailDialog.kt:318)");
        }
        Alignment.Companion alignment = Alignment.Companion;
        Alignment.Horizontal horizontalAlignment = alignment.g();
        Arrangement.Vertical verticalArrangement = Arrangement.INSTANCE.b();
        Modifier.Companion modifier = Modifier.Companion;
        // Unlike the other two info columns, this column's modifier goes through SizeKt.e instead
        // of being used bare.
        Modifier columnModifier = SizeKt.e(modifier, 0.0f, 1, null);
        MeasurePolicy columnPolicy = ColumnKt.a(verticalArrangement, horizontalAlignment, composer, 54);
        int columnKeyHash = ComposablesKt.a(composer, 0);
        CompositionLocalMap columnLocals = composer.G();
        Modifier columnMaterialized = ComposedModifierKt.e(composer, columnModifier);
        ComposeUiNode.Companion node = ComposeUiNode.Companion;
        Function0 columnFactory = node.a();
        // ComposablesKt.c() is called when composer.y() is not an Applier; node setup still
        // continues afterwards.
        if (!(composer.y() instanceof Applier)) {
            ComposablesKt.c();
        }
        composer.v();
        // The factory is handed to composer.p only when composer.o() is true; otherwise
        // composer.I() is called and the factory is never passed.
        if (composer.o()) {
            composer.p(columnFactory);
        } else {
            composer.I();
        }
        Composer columnUpdater = Updater.a(composer);
        Updater.c(columnUpdater, columnPolicy, node.c());
        Updater.c(columnUpdater, columnLocals, node.e());
        Function2 columnSetKeyHash = node.b();
        // The key hash is written only when o() is true or g() differs from it, so later passes
        // with the same hash skip both calls.
        if (columnUpdater.o() || !Intrinsics.areEqual(columnUpdater.g(), columnKeyHash)) {
            columnUpdater.K(columnKeyHash);
            columnUpdater.u(columnKeyHash, columnSetKeyHash);
        }
        Updater.c(columnUpdater, columnMaterialized, node.d());
        ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
        ImageKt.b(VectorResources_androidKt.b(ImageVector.Companion, 2131231204, composer, 54), "콜센터", SizeKt.m(modifier, PrimitiveResources_androidKt.a(2131166444, composer, 6)), null, null, 0.0F, null, composer, 48, 120);
        SpacerKt.a(SizeKt.h(modifier, PrimitiveResources_androidKt.a(2131165278, composer, 6)), composer, 0);
        // The box repeats the column's node setup with its own policy, locals and key hash. Keep
        // the two blocks separate when editing either one.
        MeasurePolicy boxPolicy = BoxKt.h(alignment.e(), false);
        int boxKeyHash = ComposablesKt.a(composer, 0);
        CompositionLocalMap boxLocals = composer.G();
        Modifier boxMaterialized = ComposedModifierKt.e(composer, modifier);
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
        BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
        long numberSize = TextSizes.dpToSp(PrimitiveResources_androidKt.a(2131166449, composer, 6), composer, 0);
        FontWeight.Companion fontWeights = FontWeight.Companion;
        FontWeight numberWeight = fontWeights.a();
        AppTheme theme = AppTheme.INSTANCE;
        // The number text sets no TextAlign, but the label below does. Both read their colour from
        // the theme on every pass.
        TextKt.a("1566-4590", null, theme.getColors(composer, 6).getTextColor(), numberSize, null, numberWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131026);
        composer.Q();
        SpacerKt.a(SizeKt.h(modifier, PrimitiveResources_androidKt.a(2131165278, composer, 6)), composer, 0);
        long labelSize = TextSizes.dpToSp(PrimitiveResources_androidKt.a(2131166446, composer, 6), composer, 0);
        FontWeight labelWeight = fontWeights.a();
        // The literal line breaks give the label at least three lines whatever the available
        // width.
        TextKt.a("삼성케어플러스\n전용 콜센터\n(24시간 상담 가능)", null, theme.getColors(composer, 6).getTextColor(), labelSize, null, labelWeight, null, 0L, null, TextAlign.h(TextAlign.Companion.a()), 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 130514);
        composer.Q();
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }
}
