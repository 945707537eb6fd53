/*
 * Immutable value for one selectable category: an index string, a display name and a selection
 * flag. Equality and hashing are value-based over all three, so two instances with the same values
 * compare and hash alike, and a changed selection comes out of copy as a new instance rather than
 * by mutation.
 */
package app.guide.print;

import kotlin.jvm.internal.Intrinsics;

public final class PrintCategory {
    private final String categoryIdx;

    private final String categoryName;

    private final boolean selected;

    /**
     * Both strings throw through Kotlin's Intrinsics check when null; selected needs no check
     * because it is primitive.
     */
    public PrintCategory(String categoryIdx, String categoryName, boolean selected) {
        Intrinsics.checkNotNullParameter(categoryIdx, "categoryIdx");
        Intrinsics.checkNotNullParameter(categoryName, "categoryName");
        this.categoryIdx = categoryIdx;
        this.categoryName = categoryName;
        this.selected = selected;
    }

    public final String getCategoryIdx() {
        return this.categoryIdx;
    }

    public final String getCategoryName() {
        return this.categoryName;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final PrintCategory copy(String categoryIdx, String categoryName, boolean isSelected) {
        Intrinsics.checkNotNullParameter(categoryIdx, "categoryIdx");
        Intrinsics.checkNotNullParameter(categoryName, "categoryName");
        return new PrintCategory(categoryIdx, categoryName, isSelected);
    }

    /**
     * Each set bit in mask keeps the receiver's value for one argument: bit 1 for categoryIdx, 2
     * for categoryName, 4 for selected. For example, mask 3 with selected true returns the same
     * index and name with selected set to true.
     */
    public static /* synthetic */ PrintCategory copy$default(PrintCategory printCategory, String categoryIdx, String categoryName, boolean selected, int mask, Object marker) {
        if ((mask & 1) != 0) {
            categoryIdx = printCategory.categoryIdx;
        }
        if ((mask & 2) != 0) {
            categoryName = printCategory.categoryName;
        }
        if ((mask & 4) != 0) {
            selected = printCategory.selected;
        }
        return printCategory.copy(categoryIdx, categoryName, selected);
    }

    @Override
    public String toString() {
        // The printed label is GuidePrintCategories, not the class name, so log searches must use
        // that text.
        StringBuilder sb = new StringBuilder("GuidePrintCategories(categoryIdx=");
        sb.append(this.categoryIdx);
        sb.append(", categoryName=");
        sb.append(this.categoryName);
        sb.append(", isSelected=");
        sb.append(this.selected);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public int hashCode() {
        // Combines the fields as (idx*31 + name)*31 + Boolean.hashCode(selected), which is 1231
        // for true. For example, idx "a" (97), name "b" (98) and true give 96255 + 1231 = 97486.
        return Boolean.hashCode(this.selected) + ((this.categoryIdx.hashCode() * 31 + this.categoryName.hashCode()) * 31);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PrintCategory)) {
            return false;
        }
        PrintCategory printCategory = (PrintCategory) other;
        if (!Intrinsics.areEqual(this.categoryIdx, printCategory.categoryIdx)) {
            return false;
        }
        if (Intrinsics.areEqual(this.categoryName, printCategory.categoryName)) {
            return this.selected == printCategory.selected;
        }
        return false;
    }
}
