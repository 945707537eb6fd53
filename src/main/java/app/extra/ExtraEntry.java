/*
 * A parcelable extra amount with a name, an amount and a selection flag, plus a code, description
 * and type from the server. The two-argument constructor leaves code, description and type at "",
 * and the six-argument one builds on it; Android rebuilds instances through CREATOR and the Parcel
 * constructor.
 */
package app.extra;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A named extra amount kept with a consultation.
 */
public class ExtraEntry implements Parcelable {

    /**
     * These "" defaults last only until a constructor or the Parcel read assigns the field; a null
     * passed in or read back is stored as null.
     */
    private String name = "";
    private int amount;
    private boolean selected;
    private String code = "";
    private String description = "";
    private String type = "";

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

    /** An extra item the server lists: whether it is taken, its name, code, price, description and type. */
    public ExtraEntry(boolean selected, String name, String code, int price, String description, String type) {
        // The server's price is stored as amount.
        this(name, price);
        this.selected = selected;
        this.code = code;
        this.description = description;
        this.type = type;
    }

    protected ExtraEntry(Parcel in) {
        name = in.readString();
        amount = in.readInt();
        // The flag travels as an int, 1 for true, matching writeToParcel.
        selected = in.readInt() != 0;
        code = in.readString();
        description = in.readString();
        type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(amount);
        dest.writeInt(selected ? 1 : 0);
        dest.writeString(code);
        dest.writeString(description);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
