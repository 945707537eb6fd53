/*
 * Holds one immutable product record of twelve fields and turns it into an InsuranceParcelable
 * through toModel. Five getters expose some fields; the others are read only by toModel, equals,
 * hashCode and toString in this class. Equality, hashing and the string form cover all twelve
 * fields in declaration order. toModel builds a fresh model on each call and attaches a calendar
 * term whose values are fixed and do not depend on the record.
 */
package app.caldelix;

import app.garnevan.InsuranceParcelable;
import app.model.CalendarTerm;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class CaldeLixPlus {
    private final int idx;
    private final String title;
    private final int price;
    private final String content;
    private final String simpleContent;
    private final String category;
    private final String standard;
    /**
     * releasePriceMore pairs with moreState and releasePriceLess with lessState; toModel copies
     * both ints unchanged and sends only the two state strings through parseState.
     */
    private final int releasePriceMore;
    private final String moreState;
    private final int releasePriceLess;
    private final String lessState;
    /**
     * Kept as one raw string and split only in toModel, so equals and hashCode compare the unsplit
     * text: "1,2" and "2,1" make unequal records.
     */
    private final String phoneIdxes;

    /**
     * Stores the arguments as given, with no null or range checks; hashCode and toModel later call
     * methods on the String fields, so those need non-null values.
     */
    public CaldeLixPlus(
            int idx,
            String title,
            int price,
            String content,
            String simpleContent,
            String category,
            String standard,
            int releasePriceMore,
            String moreState,
            int releasePriceLess,
            String lessState,
            String phoneIdxes
    ) {
        this.idx = idx;

        this.title = title;
        this.price = price;
        this.content = content;
        this.simpleContent = simpleContent;
        this.category = category;
        this.standard = standard;
        this.releasePriceMore = releasePriceMore;
        this.moreState = moreState;
        this.releasePriceLess = releasePriceLess;
        this.lessState = lessState;
        this.phoneIdxes = phoneIdxes;
    }

    public final String getCategory() {
        return this.category;
    }

    public final String getContent() {
        return this.content;
    }

    public final int getIdx() {
        return this.idx;
    }

    public final int getPrice() {
        return this.price;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * The class is final, so the instanceof test admits only CaldeLixPlus. Ints are compared with
     * != and strings with the null-safe Intrinsics.areEqual, returning at the first field that
     * differs.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CaldeLixPlus)) {
            return false;
        } else {
            CaldeLixPlus that = (CaldeLixPlus) other;
            if (this.idx != that.idx) {
                return false;
            } else if (!Intrinsics.areEqual(this.title, that.title)) {
                return false;
            } else if (this.price != that.price) {
                return false;
            } else if (!Intrinsics.areEqual(this.content, that.content)) {
                return false;
            } else if (!Intrinsics.areEqual(this.simpleContent, that.simpleContent)) {
                return false;
            } else if (!Intrinsics.areEqual(this.category, that.category)) {
                return false;
            } else if (!Intrinsics.areEqual(this.standard, that.standard)) {
                return false;
            } else if (this.releasePriceMore != that.releasePriceMore) {
                return false;
            } else if (!Intrinsics.areEqual(this.moreState, that.moreState)) {
                return false;
            } else if (this.releasePriceLess != that.releasePriceLess) {
                return false;
            } else if (!Intrinsics.areEqual(this.lessState, that.lessState)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.phoneIdxes, that.phoneIdxes);
            }
        }
    }

    /**
     * Builds a new InsuranceParcelable on each call. idx becomes its code as a decimal string and
     * the title its name; standard and both state strings pass through the model's own parse
     * methods.
     */
    public final InsuranceParcelable toModel() {
        // A new model per call, so a caller may change it without affecting this record or the
        // results of other calls.
        InsuranceParcelable model = new InsuranceParcelable();
        model.setCode(String.valueOf(this.idx));
        model.setName(this.title);
        model.setCategory(this.category);
        model.setPrice(this.price);
        model.setContent(this.content);
        model.setSimpleContent(this.simpleContent);
        model.setStandard(model.parseStandard(this.standard));
        model.setReleasePriceMore(this.releasePriceMore);
        model.setMoreState(model.parseState(this.moreState));
        model.setReleasePriceLess(this.releasePriceLess);
        // The phoneIdxes split that follows uses Kotlin split with no limit and no case folding.
        // "3,7" gives ["3","7"], a trailing comma as in "3," keeps an empty last element ["3",""],
        // and an empty string yields one empty element.
        model.setLessState(model.parseState(this.lessState));
        // phoneIdxes is a comma-separated list
        model.setPhoneIdxes((String[]) StringsKt.split(this.phoneIdxes, new String[]{","}, false, 0).toArray(new String[0]));
        // Every model gets a freshly built term with the same fixed code, name and description and
        // with start and end both -1, whatever this record holds.
        final CalendarTerm term = new CalendarTerm();
        term.setCode("10653");
        term.setName("유지");
        term.setStart(-1);
        term.setEnd(-1);
        term.setDescription("고객직접 해지");
        model.setCalendarTerm(term);
        return model;
    }

    /**
     * Folds the fields in the same order as equals with multiplier 31. For example, idx 1 and a
     * title hash of 2 give 1*31+2 = 33 before price is folded in. Each String's hashCode is called
     * directly, so every String field must be non-null here.
     */
    public int hashCode() {
        int result = this.idx * 31;
        String value = this.title;
        int hash = result + value.hashCode();
        result = hash * 31 + this.price;
        value = this.content;
        hash = result * 31 + value.hashCode();
        value = this.simpleContent;
        hash = hash * 31 + value.hashCode();
        value = this.category;
        hash = hash * 31 + value.hashCode();
        value = this.standard;
        hash = hash * 31 + value.hashCode();
        hash = hash * 31 + this.releasePriceMore;
        value = this.moreState;
        hash = hash * 31 + value.hashCode();
        hash = hash * 31 + this.releasePriceLess;
        value = this.lessState;
        hash = hash * 31 + value.hashCode();
        value = this.phoneIdxes;
        return hash * 31 + value.hashCode();
    }

    /**
     * Lists all twelve fields in declaration order; a null string prints as "null".
     */
    public String toString() {
        return "CaldeLixPlus(idx=" + this.idx + ", title=" + this.title + ", price=" + this.price + ", content=" + this.content + ", simpleContent=" + this.simpleContent + ", category=" + this.category + ", standard=" + this.standard + ", releasePriceMore=" + this.releasePriceMore + ", moreState=" + this.moreState + ", releasePriceLess=" + this.releasePriceLess + ", lessState=" + this.lessState + ", phoneIdxes=" + this.phoneIdxes + ")";
    }
}
