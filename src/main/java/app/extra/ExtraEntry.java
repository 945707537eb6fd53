package app.extra;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A named extra amount kept with a consultation.
 */
public class ExtraEntry implements Parcelable {

    private String name = "";
    private int amount;

    public static final Creator<ExtraEntry> CREATOR = new Creator<ExtraEntry>() {
        @Override
        public ExtraEntry createFromParcel(Parcel source) {
            return new ExtraEntry(source);
        }

        @Override
        public ExtraEntry[] newArray(int size) {
            return new ExtraEntry[size];
        }
    };

    public ExtraEntry(String name, int amount) {
        this.name = name;
        this.amount = amount;
    }

    protected ExtraEntry(Parcel in) {
        name = in.readString();
        amount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(amount);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
