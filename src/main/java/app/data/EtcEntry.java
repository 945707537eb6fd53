package app.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An extra item of the purchase confirmation (an add-on or service with its price); an empty one fills the last cell of an odd list.
 */
public class EtcEntry implements Parcelable {
    private String title = "";
    private String value = "";

    public EtcEntry() {
    }

    protected EtcEntry(Parcel in) {
        title = in.readString();
        value = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EtcEntry> CREATOR = new Creator<EtcEntry>() {
        @Override
        public EtcEntry createFromParcel(Parcel in) {
            return new EtcEntry(in);
        }

        @Override
        public EtcEntry[] newArray(int size) {
            return new EtcEntry[size];
        }
    };
}
