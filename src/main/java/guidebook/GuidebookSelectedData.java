/*
 * Parcelable record of one selected guidebook: an index, an optional section name, a title and a
 * count. Alias getters expose the same fields under other names, and MAX_COUNT publishes 8 for
 * callers. Parceling writes three strings and an int, and the nested creator reads them back in
 * that order through the main constructor.
 */
package guidebook;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class GuidebookSelectedData implements Parcelable {

    public static final Parcelable.Creator<GuidebookSelectedData> CREATOR = new GuidebookSelectedDataCreator();

    public static final int MAX_COUNT = 8;

    private final String index;
    private final String sectionName;
    private final String title;
    /**
     * sectionName is the only field allowed to be null, since the constructor checks just idx and
     * title.
     */
    private final int count;
    public GuidebookSelectedData(String idx, String sectionName, String title, int count) {
        Intrinsics.checkNotNullParameter(idx, "idx");
        Intrinsics.checkNotNullParameter(title, "title");
        this.index = idx;
        this.sectionName = sectionName;
        this.title = title;
        this.count = count;
    }

    public final int getCount() {
        return this.count;
    }

    public final String getIndex() {
        return this.index;
    }

    public final String getSectionName() {
        return this.sectionName;
    }

    /** The print picker's names: the guide's index, its status (the copies) and its option (the section). */
    public final String getGuidebook_id() {
        return this.index;
    }

    public final int getGuidebook_status() {
        return this.count;
    }

    public final String getOption() {
        return this.sectionName;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GuidebookSelectedData)) return false;
        
        final GuidebookSelectedData o = (GuidebookSelectedData) other;
        if (!Intrinsics.areEqual(this.index, o.index)) return false;
        if (!Intrinsics.areEqual(this.sectionName, o.sectionName)) return false;
        if (!Intrinsics.areEqual(this.title, o.title)) return false;
        return this.count == o.count;
    }

    @Override
    public int hashCode() {
        // index and title are non-null after construction, while a null sectionName contributes 0,
        // matching the null-tolerant comparison in equals.
        int result = this.index.hashCode() * 31;
        String section = this.sectionName;
        int sectionHash = (section == null) ? 0 : section.hashCode();
        result += sectionHash;
        result = result * 31 + this.title.hashCode();
        result = result * 31 + Integer.hashCode(this.count);
        return result;
    }

    @Override
    public String toString() {
        return "GuidebookSelectedData(idx=" + this.index + ", sectionName=" + this.sectionName + ", title=" + this.title + ", count=" + this.count + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Rejects a null destination under the name dest, then writes in the order
        // createFromParcel reads.
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeString(this.index);
        parcel.writeString(this.sectionName);
        parcel.writeString(this.title);
        parcel.writeInt(this.count);
    }

    public static final class GuidebookSelectedDataCreator implements Parcelable.Creator {

        @Override
        public final GuidebookSelectedData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the reads consume index, sectionName,
            // title, then count. A null index or title read from the parcel makes the constructor
            // throw.
            return new GuidebookSelectedData(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt());
        }

        @Override
        public final GuidebookSelectedData[] newArray(int size) {
            return new GuidebookSelectedData[size];
        }
    }
}
