/*
 * Pairs a default category name with a list of categories as an immutable value. Equality and
 * hashing cover both fields, and the list is compared through its own equals.
 */
package app.caldelix;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CaldeLixPlusCategory {
    private final String defaultCategory;
    /**
     * A raw List with no element type. The getter returns this same reference, so changes made
     * through it show up here and in equals and hashCode.
     */
    private final List categories;

    public CaldeLixPlusCategory(String defaultCategory, List categories) {
        this.defaultCategory = defaultCategory;
        this.categories = categories;
    }

    public final List getCategories() {
        return this.categories;
    }

    public final String getDefaultCategory() {
        return this.defaultCategory;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CaldeLixPlusCategory)) {
            return false;
        } else {
            CaldeLixPlusCategory that = (CaldeLixPlusCategory) other;
            if (!Intrinsics.areEqual(this.defaultCategory, that.defaultCategory)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.categories, that.categories);
            }
        }
    }

    /**
     * Calls methods on both fields, so neither may be null here. A List hash depends on element
     * order, which matches List equality.
     */
    public int hashCode() {
        return this.defaultCategory.hashCode() * 31 + this.categories.hashCode();
    }

    public String toString() {
        return "CaldeLixPlusCategory(defaultCategory=" + this.defaultCategory + ", categories=" + this.categories + ")";
    }
}
