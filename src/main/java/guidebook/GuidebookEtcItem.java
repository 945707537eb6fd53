/*
 * Immutable value holder for one guidebook entry, with Kotlin-library null checks and with
 * equality and hashing over all five fields. The three strings are rejected if null at
 * construction, so equals and hashCode use them without null handling. telecoms has no getter and
 * is read only by equals, hashCode and toString.
 */
package guidebook;

import kotlin.jvm.internal.Intrinsics;

public final class GuidebookEtcItem {

    private final int index;
    private final String telecoms;
    private final String title;
    private final String imageUrl;
    private final int order;
    public GuidebookEtcItem(int index, String telecoms, String title, String imageUrl, int order) {
        // Intrinsics throws for a null argument, naming the parameter, before any field is set.
        Intrinsics.checkNotNullParameter(telecoms, "telecoms");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        this.index = index;
        this.telecoms = telecoms;
        this.title = title;
        this.imageUrl = imageUrl;
        this.order = order;
    }

    public final int getIndex() {
        return this.index;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final int getOrder() {
        return this.order;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GuidebookEtcItem)) {
            return false;
        }
        final GuidebookEtcItem other = (GuidebookEtcItem) obj;
        if (this.index != other.index || 
            !Intrinsics.areEqual(this.telecoms, other.telecoms) || 
            !Intrinsics.areEqual(this.title, other.title) || 
            !Intrinsics.areEqual(this.imageUrl, other.imageUrl)) {
            return false;
        }
        return this.order == other.order;
    }

    @Override
    public int hashCode() {
        // Starts from index and folds in each field with multiplier 31, over the same fields
        // equals compares, so equal items hash alike.
        int result = this.index;
        result = result * 31 + this.telecoms.hashCode();
        result = result * 31 + this.title.hashCode();
        result = result * 31 + this.imageUrl.hashCode();
        result = result * 31 + Integer.hashCode(this.order);
        return result;
    }

    @Override
    public String toString() {
        // The label prints idx for the index field.
        return "GuidebookEtcItem(idx=" + this.index + ", telecoms=" + this.telecoms + ", title=" + this.title + ", imageUrl=" + this.imageUrl + ", order=" + this.order + ")";
    }
}
