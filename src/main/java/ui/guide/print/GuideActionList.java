/*
 * Builds the scrolling column of print contents that fills the dialog's action slot. ListContent
 * reads the content count from the shared PrintState twice: once to choose the container
 * background and once to choose the vertical arrangement. It then hands LazyColumn a remembered
 * builder. That builder, addActionItems, adds one GuideActionItem per PrintContent and gives each
 * the same state, onAction and onContentImage, so items can redraw from the live state.
 */
package ui.guide.print;

import app.guide.component.GuideListContainer;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import app.guide.print.PrintContent;
import app.guide.print.PrintContentList;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

final class GuideActionList implements Function2 {
    /**
     * Scroll state remembered by the enclosing slot and also given to GuideListContainer, so both
     * work on the same position.
     */
    final LazyListState listState;
    final State state;
    final Function1 onAction;
    final Function2 onContentImage;

    GuideActionList(LazyListState lazyListState, State uiState, Function1 clickCallback, Function2 onContentImage) {
        this.listState = lazyListState;
        this.state = uiState;
        this.onAction = clickCallback;
        this.onContentImage = onContentImage;
    }

    /**
     * Runs inside LazyColumn to declare its items; null contents or a null item list add nothing.
     * Items get no key and no content type, so they are matched by position.
     */
    private static final Unit addActionItems(State uiState, Function1 clickCallback, Function2 onContentImage, LazyListScope lazyListScope) {
        PrintContentList contents = GuidePrintDialogKt.access$getState(uiState).getContents();
        if (contents != null) {
            List items = contents.getItems();
            if (items != null) {
                for (PrintContent printContent : (List<PrintContent>) items) {
                    // The lambda key 1230867042 matches the trace key used in GuideActionItem.
                    lazyListScope.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(1230867042, true, new GuideActionItem(printContent, clickCallback, onContentImage, uiState)));
                }
            }
        }
        return Unit.INSTANCE;
    }

    public final void ListContent(Composer composer, int i) {
        List items;
        // Skips when the low two flag bits read 2 (unchanged, not forced) and the composer allows
        // skipping.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1949524773, i, -1, "com.example.app.ui.screen.guide.screen.GuidePrintDialog.<anonymous>.<anonymous> (GuidePrintDialog.kt:101)");
            }
            Modifier.Companion companion = Modifier.Companion;
            List items2 = null;
            Modifier modifierE = SizeKt.fillMaxSize(companion, 1.0f);
            PrintContentList contents = GuidePrintDialogKt.access$getState(this.state).getContents();
            if (contents != null) {
                items = contents.getItems();
            } else {
                items = null;
            }
            // More than one content turns the background flag on; one or none passes false. Three
            // items give 3 > 1, so the flag is true.
            Modifier modifierB = GuideListContainer.background(modifierE, (items == null ? CollectionsKt.emptyList() : items).size() > 1);
            PrintContentList contents2 = GuidePrintDialogKt.access$getState(this.state).getContents();
            if (contents2 != null) {
                items2 = contents2.getItems();
            }
            // Same count rule: with two or more items the list starts at the top, and with zero or
            // one it is centred, matching the single-content layout in GuideActionItem.
            Arrangement.Vertical vertical = (items2 == null ? CollectionsKt.emptyList() : items2).size() > 1 ? Arrangement.INSTANCE.getTop() : Arrangement.INSTANCE.getCenter();
            LazyListState lazyListState = this.listState;
            State uiState = this.state;
            Function1 clickCallback = this.onAction;
            Function2 onContentImage = this.onContentImage;
            composer.startReplaceGroup(1483748680);
            // The builder is rebuilt when any of its three captured values changes; the
            // non-short-circuit | makes every changed() call run, so the composer's stored values
            // are read in the same order each pass.
            boolean changed = composer.changed(uiState) | composer.changed(clickCallback) | composer.changed(onContentImage);
            Object content = composer.rememberedValue();
            if (changed || content == Composer.Companion.getEmpty()) {
                content = (Function1) scope -> addActionItems(uiState, clickCallback, onContentImage, (LazyListScope) scope);
                composer.updateRememberedValue(content);
            }
            Function1 listContent = (Function1) content;
            composer.endReplaceGroup();
            // Defaults mask 492 (4+8+32+64+128+256) marks arguments 2, 3 and 5 to 8 as defaulted,
            // so only the modifier, state, arrangement and content are taken and the null and
            // false placeholders are ignored.
            LazyDslKt.LazyColumn(modifierB, lazyListState, null, false, vertical, null, null, false, null, listContent, composer, 0, 492);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        ListContent((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
