/*
 * Immutable holder for a title together with a category list and a content list, where only the
 * title is required. Either list may be null, and equality, hashing and toString all accept that.
 */
package app.guide.print;

import kotlin.jvm.internal.Intrinsics;

public final class PrintState {
    private final PrintCategoryList categories;

    private final PrintContentList contents;

    private final String title;

    /**
     * Only title is null-checked; categories and contents pass through as given, so a state with
     * null lists is valid.
     */
    public PrintState(String title, PrintCategoryList categories, PrintContentList contents) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        this.categories = categories;
        this.contents = contents;
    }

    public final PrintCategoryList getCategories() {
        return this.categories;
    }

    public final PrintContentList getContents() {
        return this.contents;
    }

    public final String getTitle() {
        return this.title;
    }

    public final PrintState copy(String title, PrintCategoryList categories, PrintContentList contents) {
        Intrinsics.checkNotNullParameter(title, "title");
        return new PrintState(title, categories, contents);
    }

    /**
     * Mask bits 1, 2 and 4 keep the receiver's title, categories and contents. For example, mask 6
     * with a new title replaces only the title.
     */
    public static /* synthetic */ PrintState copy$default(PrintState printState, String title, PrintCategoryList categories, PrintContentList contents, int mask, Object marker) {
        if ((mask & 1) != 0) {
            title = printState.title;
        }
        if ((mask & 2) != 0) {
            categories = printState.categories;
        }
        if ((mask & 4) != 0) {
            contents = printState.contents;
        }
        return printState.copy(title, categories, contents);
    }

    @Override
    public String toString() {
        String title = this.title;
        PrintCategoryList categories = this.categories;
        PrintContentList contents = this.contents;
        // Null lists are printed as the text null by StringBuilder.append.
        StringBuilder sb = new StringBuilder("GuidePrintState(title=");
        sb.append(title);
        sb.append(", categories=");
        sb.append(categories);
        sb.append(", contents=");
        sb.append(contents);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public int hashCode() {
        // A null list contributes 0, so a state with title hash T and both lists null hashes to
        // T*31*31.
        int titleHash = this.title.hashCode() * 31;
        PrintCategoryList categories = this.categories;
        int categoriesHash = (titleHash + (categories == null ? 0 : categories.hashCode())) * 31;
        PrintContentList contents = this.contents;
        return categoriesHash + (contents != null ? contents.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PrintState)) {
            return false;
        }
        PrintState printState = (PrintState) other;
        // List equality is left to the list types' own equals through a null-safe comparison, so
        // two states with null lists in the same slots are equal.
        if (!Intrinsics.areEqual(this.title, printState.title) || !Intrinsics.areEqual(this.categories, printState.categories)) {
            return false;
        }
        return Intrinsics.areEqual(this.contents, printState.contents);
    }
}
