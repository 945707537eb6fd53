/*
 * Draws one entry of the print contents list as a lazy-list item body, choosing its layout from
 * how many contents the shared PrintState holds at draw time. With more than one content it
 * renders a title row through GuideTitleItem and, for the selected content only, a
 * GuideDetailActions block below it. With one content or none it renders the GuideDetailActions
 * block alone. Every tap goes out through onAction as a PrintAction: a title tap becomes
 * ContentSelected, and the two detail buttons become Primary and Secondary. Each callback lambda
 * is kept in the composer's remembered slots and rebuilt only on first composition or when
 * onAction changes.
 */
package ui.guide.print;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;

import app.guide.component.GuideDetailActions;
import app.guide.component.GuideTitleItem;

import app.guide.contract.PrintAction;

import app.guide.print.PrintContent;
import app.guide.print.PrintContentList;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Item body handed to LazyListScope.item by GuideActionList; invoke receives the item scope, the
 * composer and the change flags.
 */
final class GuideActionItem implements Function3 {
    /**
     * Fixed for the life of this instance; GuideActionList builds one instance per content when it
     * fills the list.
     */
    final PrintContent content;
    final Function1 onAction;
    /**
     * Passed untouched to GuideDetailActions; this class never calls it itself.
     */
    final Function2 onContentImage;
    /**
     * The dialog's collected PrintState holder, read here only to count the contents.
     */
    final State state;

    GuideActionItem(PrintContent contentItem, Function1 clickCallback, Function2 onContentImage, State uiState) {
        this.content = contentItem;
        this.onAction = clickCallback;
        this.onContentImage = onContentImage;
        this.state = uiState;
    }

    /**
     * Returns Unit so it can serve as the body of a Kotlin Function1 lambda.
     */
    private static final Unit emitContentSelected(Function1 clickCallback, String str) {
        clickCallback.invoke(new PrintAction.ContentSelected(str));
        return Unit.INSTANCE;
    }

    /**
     * onPrintClicked and onSinglePrintClicked both send Primary, and onFoldClicked and onSingleFoldClicked
     * both send Secondary. Each pair serves one of the two layouts below.
     */
    private static final Unit onPrintClicked(Function1 clickCallback) {
        clickCallback.invoke(PrintAction.Primary.INSTANCE);
        return Unit.INSTANCE;
    }

    private static final Unit onFoldClicked(Function1 clickCallback) {
        clickCallback.invoke(PrintAction.Secondary.INSTANCE);
        return Unit.INSTANCE;
    }

    private static final Unit onSinglePrintClicked(Function1 clickCallback) {
        clickCallback.invoke(PrintAction.Primary.INSTANCE);
        return Unit.INSTANCE;
    }

    private static final Unit onSingleFoldClicked(Function1 clickCallback) {
        clickCallback.invoke(PrintAction.Secondary.INSTANCE);
        return Unit.INSTANCE;
    }

    public final void ActionItemContent(LazyItemScope lazyItemScope, Composer composer, int i) {
        // Lets an item whose flags show nothing new (bit 1 clear, bit 16 set) keep its previous
        // output while the composer is skipping.
        if ((i & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1230867042, i, -1, "com.example.app.ui.screen.guide.screen.GuidePrintDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (GuidePrintDialog.kt:110)");
            }
            // The count comes from the live state, not from the list that created this item. A
            // null contents object and a null item list both fall back to an empty list, so the
            // count is 0 and the single-content branch runs.
            PrintContentList contents = GuidePrintDialogKt.access$getState(this.state).getContents();
            List items = null;
            if (contents != null) {
                items = contents.getItems();
            }
            if (items == null) {
                items = CollectionsKt.emptyList();
            }
            // With several contents each one shows a title row, and its details only once selected.
            if (items.size() > 1) {
                composer.startReplaceGroup(1278932210);
                String contentIdx = this.content.getContentIdx();
                String contentTitle = this.content.getContentTitle();
                boolean isSelected = this.content.isSelected();
                Function1 clickCallback = this.onAction;
                composer.startReplaceGroup(-1759849899);
                // Remember pattern used for every callback here: changed compares onAction with
                // the value stored last pass and the Empty sentinel marks first composition, so a
                // new lambda is stored only then and the same instance is handed down otherwise.
                boolean changed = composer.changed(clickCallback);
                Object onTitleChange = composer.rememberedValue();
                if (changed || onTitleChange == Composer.Companion.getEmpty()) {
                    // Selecting a title sends the string GuideTitleItem reports as
                    // PrintAction.ContentSelected.
                    onTitleChange = (Function1) it -> emitContentSelected(clickCallback, (String) it);
                    composer.updateRememberedValue(onTitleChange);
                }
                composer.endReplaceGroup();
                GuideTitleItem.render(contentIdx, contentTitle, isSelected, (Function1) onTitleChange, composer, 0);
                // Only the selected content expands. With three contents where the second is
                // selected, all three show titles and only the second shows GuideDetailActions.
                if (this.content.isSelected()) {
                    String contentTitle2 = this.content.getContentTitle();
                    String contentImg = this.content.getContentImg();
                    String contentDetail = this.content.getContentDetail();
                    Function2 onContentImage = this.onContentImage;
                    Function1 clickCallback2 = this.onAction;
                    composer.startReplaceGroup(-1759832532);
                    boolean changed2 = composer.changed(clickCallback2);
                    Object firstCallback = composer.rememberedValue();
                    if (changed2 || firstCallback == Composer.Companion.getEmpty()) {
                        // First detail button sends Primary.
                        firstCallback = (Function0) () -> onPrintClicked(clickCallback2);
                        composer.updateRememberedValue(firstCallback);
                    }
                    composer.endReplaceGroup();
                    Function0 onFirst = (Function0) firstCallback;
                    Function1 clickCallback3 = this.onAction;
                    composer.startReplaceGroup(-1759828885);
                    boolean changed3 = composer.changed(clickCallback3);
                    Object secondCallback = composer.rememberedValue();
                    if (changed3 || secondCallback == Composer.Companion.getEmpty()) {
                        // Second detail button sends Secondary.
                        secondCallback = (Function0) () -> onFoldClicked(clickCallback3);
                        composer.updateRememberedValue(secondCallback);
                    }
                    composer.endReplaceGroup();
                    GuideDetailActions.render(contentTitle2, contentImg, contentDetail, onContentImage, onFirst, (Function0) secondCallback, composer, 0);
                }
                composer.endReplaceGroup();
            } else {
                // Single-content layout, also used when the list is empty or absent: no title row,
                // and the details show whether or not isSelected is true.
                composer.startReplaceGroup(-1759824341);
                String contentTitle3 = this.content.getContentTitle();
                String contentImg2 = this.content.getContentImg();
                String contentDetail2 = this.content.getContentDetail();
                Function2 onContentImage2 = this.onContentImage;
                Function1 clickCallback4 = this.onAction;
                composer.startReplaceGroup(-1759813108);
                boolean changed4 = composer.changed(clickCallback4);
                Object thirdCallback = composer.rememberedValue();
                if (changed4 || thirdCallback == Composer.Companion.getEmpty()) {
                    // Same Primary and Secondary wiring as the multi-content branch, but through
                    // this branch's own remembered slots.
                    thirdCallback = (Function0) () -> onSinglePrintClicked(clickCallback4);
                    composer.updateRememberedValue(thirdCallback);
                }
                Function0 onThird = (Function0) thirdCallback;
                composer.endReplaceGroup();
                Function1 clickCallback5 = this.onAction;
                composer.startReplaceGroup(-1759809589);
                boolean changed5 = composer.changed(clickCallback5);
                Object fourthCallback = composer.rememberedValue();
                if (changed5 || fourthCallback == Composer.Companion.getEmpty()) {
                    fourthCallback = (Function0) () -> onSingleFoldClicked(clickCallback5);
                    composer.updateRememberedValue(fourthCallback);
                }
                composer.endReplaceGroup();
                GuideDetailActions.render(contentTitle3, contentImg2, contentDetail2, onContentImage2, onThird, (Function0) fourthCallback, composer, 0);
                composer.endReplaceGroup();
            }
            // Pairs with traceEventStart above; the check repeats so traceEventEnd runs only while
            // tracing is active.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // The flags arrive boxed as a Number through the generic Function3 signature.
        ActionItemContent((LazyItemScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }
}
