/*
 * Builds the category list shown in the dialog's middle slot. LazyColumnContent lays out a
 * full-size LazyColumn on the scroll state it was given, and its remembered builder addItems adds
 * one item per PrintCategory from the live PrintState. Each item receives only its category and
 * onAction.
 */
package ui.guide.print;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import app.guide.print.PrintCategory;
import app.guide.print.PrintCategoryList;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Category list with one GuideCategoryItem per category of the current PrintState, in list order.
 */
final class GuideLazyColumn implements Function2 {
    final LazyListState listState;
    final State state;
    final Function1 onAction;

    GuideLazyColumn(LazyListState lazyListState, State uiState, Function1 clickCallback) {
        this.listState = lazyListState;
        this.state = uiState;
        this.onAction = clickCallback;
    }

    /**
     * Null categories or a null item list leave the column empty. Items carry no key, so they are
     * matched by position when the list changes.
     */
    private static final Unit addItems(State uiState, Function1 clickCallback, LazyListScope lazyListScope) {
        PrintCategoryList categories = GuidePrintDialogKt.access$getState(uiState).getCategories();
        if (categories != null) {
            List items = categories.getItems();
            if (items != null) {
                for (PrintCategory printCategory : (List<PrintCategory>) items) {
                    lazyListScope.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(917261639, true, new GuideCategoryItem(printCategory, clickCallback)));
                }
            }
        }
        return Unit.INSTANCE;
    }

    public final void LazyColumnContent(Composer composer, int i) {
        // Same skip rule as GuideActionList: the previous output is reused when the low two bits
        // read 2 and the composer is skipping.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1435100762, i, -1, "com.example.app.ui.screen.guide.screen.GuidePrintDialog.<anonymous>.<anonymous> (GuidePrintDialog.kt:74)");
            }
            Modifier modifier = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
            LazyListState lazyListState = this.listState;
            State uiState = this.state;
            Function1 clickCallback = this.onAction;
            composer.startReplaceGroup(1483699252);
            // The builder is rebuilt only when the state holder or onAction changes; both
            // changed() calls always run because | does not short-circuit.
            boolean changed = composer.changed(uiState) | composer.changed(clickCallback);
            Object content = composer.rememberedValue();
            if (changed || content == Composer.Companion.getEmpty()) {
                content = (Function1) scope -> addItems(uiState, clickCallback, (LazyListScope) scope);
                composer.updateRememberedValue(content);
            }
            Function1 listContent = (Function1) content;
            composer.endReplaceGroup();
            // Defaults mask 508 (4+8+16+32+64+128+256) also covers the arrangement argument, so
            // unlike the action list this column keeps LazyColumn's default arrangement.
            LazyDslKt.LazyColumn(modifier, lazyListState, null, false, null, null, null, false, null, listContent, composer, 6, 508);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The flags arrive boxed as a Number through the generic Function2 signature.
        LazyColumnContent((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
