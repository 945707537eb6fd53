/*
 * Holds one immutable add-on row of three strings and carries it between Android components as a
 * Parcelable. writeToParcel writes title, value and description in that order, and the Parcel
 * constructor reads them back in the same order through the public constructor. CREATOR is what
 * the platform calls to rebuild single items and arrays.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A row of the joined products' guide: an add-on service with its price and description.
 */
public class EtcDataItem implements Parcelable {
    private final String title;
    private final String value;
    private final String description;

    public EtcDataItem(String title, String value, String description) {
        this.title = title;
        this.value = value;
        this.description = description;
    }

    protected EtcDataItem(Parcel in) {
        // The three reads must stay in the write order; swapping any two would swap those fields
        // after a round trip.
        this(in.readString(), in.readString(), in.readString());
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(value);
        dest.writeString(description);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EtcDataItem> CREATOR = new Creator<EtcDataItem>() {
        @Override
        public EtcDataItem createFromParcel(Parcel in) {
            return new EtcDataItem(in);
        }

        @Override
        public EtcDataItem[] newArray(int size) {
            return new EtcDataItem[size];
        }
    };
}
