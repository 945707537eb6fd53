/*
 * Value holder for three nullable strings (an index, a name and an image URL) that can travel in
 * an Android Parcel. writeToParcel and the creator use the same field order. equals, hashCode and
 * toString each cover all three fields.
 */
package galvatro;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class GalvaTroData implements Parcelable {

    public static final int SIZE = 8;

    /**
     * The static CREATOR field required by the Parcelable contract to rebuild instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<GalvaTroData> CREATOR = new GalvaTroDataCreator();

    private final String galvaTroIdx;
    private String galvaTroName;
    private final String galvaTroImageUrl;

    public GalvaTroData(String galvaTroIdx,
                           String galvaTroName,
                           String galvaTroImageUrl) {
        this.galvaTroIdx = galvaTroIdx;
        this.galvaTroName = galvaTroName;
        this.galvaTroImageUrl = galvaTroImageUrl;
    }

    public final String getGalvaTroIdx() {
        return galvaTroIdx;
    }

    public final String getGalvaTroImageUrl() {
        return galvaTroImageUrl;
    }

    public final String getGalvaTroName() {
        return galvaTroName;
    }

    /**
     * Returns 0 because only strings are written and no file descriptors.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Compares all three fields null-safely; two separate instances with equal strings are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GalvaTroData)) {
            return false;
        }
        final GalvaTroData other = (GalvaTroData) o;
        if (!Intrinsics.areEqual(galvaTroIdx, other.galvaTroIdx)) {
            return false;
        }
        if (!Intrinsics.areEqual(galvaTroName, other.galvaTroName)) {
            return false;
        }
        if (!Intrinsics.areEqual(galvaTroImageUrl, other.galvaTroImageUrl)) {
            return false;
        }
        return true;
    }

    /**
     * Combines the fields with a multiplier of 31, with null counted as 0; for example, idx "a"
     * (hash 97) with the other two fields null gives 97*31*31 = 93217.
     */
    @Override
    public int hashCode() {
        int result = galvaTroIdx == null ? 0 : galvaTroIdx.hashCode();
        result = 31 * result + (galvaTroName == null ? 0 : galvaTroName.hashCode());
        result = 31 * result + (galvaTroImageUrl == null ? 0 : galvaTroImageUrl.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "GalvaTroData(galvaTroIdx=" + this.galvaTroIdx + ", galvaTroName=" + this.galvaTroName + ", galvaTroImageUrl=" + this.galvaTroImageUrl + ")";
    }

    /**
     * The write order, idx then name then image URL, must match the read order in
     * createFromParcel; writeString accepts null values.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeString(galvaTroIdx);
        dest.writeString(galvaTroName);
        dest.writeString(galvaTroImageUrl);
    }

    public static final class GalvaTroDataCreator implements Parcelable.Creator {

        /**
         * Reads the fields in the same order they were written; reordering these reads would
         * silently swap fields.
         */
        @Override
        public final GalvaTroData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new GalvaTroData(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            );
        }

        @Override
        public final GalvaTroData[] newArray(int size) {
            return new GalvaTroData[size];
        }
    }

}
