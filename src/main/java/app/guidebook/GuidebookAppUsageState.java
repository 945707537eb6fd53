/*
 * Holds one guidebook entry as a value: four ordering numbers, a section name, a title, an image
 * URL, a view type and two int image values. It implements GuidebookItem, so code that lists
 * guidebook entries can read it through that interface, while the two telecom image getters exist
 * only on this class. There are no setters, and equals, hashCode and toString cover all ten
 * fields, so two entries built from the same values behave as the same key in maps and sets.
 */
package app.guidebook;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GuidebookAppUsageState implements GuidebookItem {
    private final int idx;
    private final int categoryOrder;
    private final int itemOrder;
    private final int sectionOrder;
    private final String sectionName;
    private final String title;
    private final String imageUrl;
    private int viewType;
    private int telecomImage;
    private int subTelecomImage;

    /**
     * The three string arguments must be non-null; Intrinsics throws before any field is assigned.
     */
    public GuidebookAppUsageState(int idx, int categoryOrder, int itemOrder, int sectionOrder, String sectionName, String title, String imageUrl, int viewType, int telecomImage, int subTelecomImage) {
        Intrinsics.checkNotNullParameter(sectionName, "sectionName");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        this.idx = idx;
        this.categoryOrder = categoryOrder;
        this.itemOrder = itemOrder;
        this.sectionOrder = sectionOrder;
        this.sectionName = sectionName;
        this.title = title;
        this.imageUrl = imageUrl;
        this.viewType = viewType;
        this.telecomImage = telecomImage;
        this.subTelecomImage = subTelecomImage;
    }

    /**
     * Each set bit in mask replaces one argument with a default. Bit 1 gives idx 0, bit 2 gives
     * categoryOrder 4, bits 16, 32 and 64 give an empty section name, title and URL, and bits 128,
     * 256 and 512 give 0 for viewType and the two image values. Bits 4 and 8 change nothing, so
     * itemOrder and sectionOrder are always taken as passed. Example: mask 3 with idx 9 and
     * categoryOrder 1 yields idx 0 and categoryOrder 4.
     */
    public GuidebookAppUsageState(int idx, int categoryOrder, int itemOrder, int sectionOrder, String sectionName, String title, String imageUrl, int viewType, int telecomImage, int subTelecomImage, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : idx, (mask & 2) != 0 ? 4 : categoryOrder, itemOrder, sectionOrder, (mask & 16) != 0 ? "" : sectionName, (mask & 32) != 0 ? "" : title, (mask & 64) != 0 ? "" : imageUrl, (mask & 128) != 0 ? 0 : viewType, (mask & 256) != 0 ? 0 : telecomImage, (mask & 512) != 0 ? 0 : subTelecomImage);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof GuidebookAppUsageState)) {
                return false;
            }
            GuidebookAppUsageState guidebookAppUsageState = (GuidebookAppUsageState) obj;
            // Strings compare by content through areEqual, and the ints compare with ==.
            return this.idx == guidebookAppUsageState.idx && this.categoryOrder == guidebookAppUsageState.categoryOrder && this.itemOrder == guidebookAppUsageState.itemOrder && this.sectionOrder == guidebookAppUsageState.sectionOrder && Intrinsics.areEqual(this.sectionName, guidebookAppUsageState.sectionName) && Intrinsics.areEqual(this.title, guidebookAppUsageState.title) && Intrinsics.areEqual(this.imageUrl, guidebookAppUsageState.imageUrl) && getViewType() == guidebookAppUsageState.getViewType() && this.telecomImage == guidebookAppUsageState.telecomImage && this.subTelecomImage == guidebookAppUsageState.subTelecomImage;
        }
        return true;
    }

    @Override
    public int getCategoryOrder() {
        return this.categoryOrder;
    }

    @Override
    public String getImageUrl() {
        return this.imageUrl;
    }

    @Override
    public int getIdx() {
        return this.idx;
    }

    @Override
    public int getItemOrder() {
        return this.itemOrder;
    }

    @Override
    public String getSectionName() {
        return this.sectionName;
    }

    @Override
    public int getSectionOrder() {
        return this.sectionOrder;
    }

    public final int getSubTelecomImage() {
        return this.subTelecomImage;
    }

    public final int getTelecomImage() {
        return this.telecomImage;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public int getViewType() {
        return this.viewType;
    }

    @Override
    public int hashCode() {
        // Folds the same ten fields as equals, in declaration order, with multiplier 31, so equal
        // objects give equal hashes; int overflow simply wraps around.
        return (((((((((((((((((this.idx * 31) + this.categoryOrder) * 31) + this.itemOrder) * 31) + this.sectionOrder) * 31) + this.sectionName.hashCode()) * 31) + this.title.hashCode()) * 31) + this.imageUrl.hashCode()) * 31) + getViewType()) * 31) + this.telecomImage) * 31) + this.subTelecomImage;
    }

    @Override
    public String toString() {
        int i = this.idx;
        int i2 = this.categoryOrder;
        int i3 = this.itemOrder;
        int i4 = this.sectionOrder;
        String str = this.sectionName;
        String str2 = this.title;
        String str3 = this.imageUrl;
        int viewType = getViewType();
        int i5 = this.telecomImage;
        int i6 = this.subTelecomImage;
        return "GuidebookAppUsageState(idx=" + i + ", categoryOrder=" + i2 + ", itemOrder=" + i3 + ", sectionOrder=" + i4 + ", sectionName=" + str + ", title=" + str2 + ", imageUrl=" + str3 + ", viewType=" + viewType + ", telecomImage=" + i5 + ", subTelecomImage=" + i6 + ")";
    }
}
