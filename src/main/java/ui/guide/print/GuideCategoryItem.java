/*
 * Draws one category row as a lazy list item, and acts as a Function3 so it can stand in as the
 * item's content function. invoke unboxes the scope, composer and flag int and hands them to
 * ItemContent. ItemContent reads the category's name, idx and selected flag. It remembers a click
 * callback keyed on the action function and then draws the row and its divider.
 */
package ui.guide.print;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.guide.component.CategoryItemKt;

import app.guide.contract.PrintAction;

import app.guide.print.PrintCategory;

import app.guide.component.GuideDivider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * One category row in the category list: a CategoryItem followed by a divider.
 */
final class GuideCategoryItem implements Function3 {
    /**
     * Both fields are set once in the constructor and read on each composition.
     */
    final PrintCategory category;
    final Function1 onAction;

    GuideCategoryItem(PrintCategory guidePrintCategory, Function1 clickCallback) {
        this.category = guidePrintCategory;
        this.onAction = clickCallback;
    }

    /**
     * Wraps the reported string in PrintAction.CategorySelected for the action function, and
     * returns Unit so it can serve as a Function1 body.
     */
    private static final Unit emitCategorySelected(Function1 clickCallback, String str) {
        clickCallback.invoke(new PrintAction.CategorySelected(str));
        return Unit.INSTANCE;
    }

    public final void ItemContent(LazyItemScope lazyItemScope, Composer composer, int i) {
        // When the flag bits in i show no change and the composer allows skipping, the whole group
        // is skipped and the earlier output is kept.
        if ((i & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Tracing brackets the body only while a trace is recording; start and end are guarded
            // by the same check.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(917261639, i, -1, "com.example.app.ui.screen.guide.screen.GuidePrintDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (GuidePrintDialog.kt:80)");
            }
            String categoryName = this.category.getCategoryName();
            String categoryIdx = this.category.getCategoryIdx();
            boolean isSelected = this.category.isSelected();
            Function1 clickCallback = this.onAction;
            // Must pair with endReplaceGroup below so that the remembered slot stays at the same
            // place in the composition.
            composer.startReplaceGroup(-1759901449);
            // The click handler is rebuilt only when the action function changes.
            boolean changed = composer.changed(clickCallback);
            Object callback = composer.rememberedValue();
            // The Empty marker means nothing has been remembered yet, as on the first composition.
            if (changed || callback == Composer.Companion.getEmpty()) {
                // The string CategoryItem reports is sent unchanged as PrintAction.CategorySelected.
                callback = (Function1) it -> emitCategorySelected(clickCallback, (String) it);
                composer.updateRememberedValue(callback);
            }
            Function1 onCategorySelected = (Function1) callback;
            composer.endReplaceGroup();
            // CategoryItem gets the name, the idx, the selected flag and the remembered callback.
            CategoryItemKt.CategoryItem(categoryName, categoryIdx, isSelected, null, onCategorySelected, composer, 0, 8);
            // A divider follows every row, the last one included.
            GuideDivider.render(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // The third argument arrives boxed, so it is read as a Number.
        ItemContent((LazyItemScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }
}
