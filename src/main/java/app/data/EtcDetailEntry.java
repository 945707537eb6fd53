/*
 * Holds one mutable detail row (title, amount, note) that callers fill through setters and pass
 * between components as a Parcelable. writeToParcel and the Parcel constructor use the same title,
 * value, note order, and CREATOR rebuilds items and arrays from that stream.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A detailed extra of the purchase confirmation: its title, amount and note.
 */
public class EtcDetailEntry implements Parcelable {
    /**
     * Fields start as empty strings, so an entry with nothing set returns "" from its getters
     * rather than null.
     */
    private String title = "";
    private String value = "";
    private String note = "";

    public EtcDetailEntry() {
    }

    protected EtcDetailEntry(Parcel in) {
        // The read order must match writeToParcel; a parcelled null string comes back as null,
        // replacing the empty default.
        title = in.readString();
        value = in.readString();
        note = in.readString();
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

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(value);
        dest.writeString(note);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EtcDetailEntry> CREATOR = new Creator<EtcDetailEntry>() {
        @Override
        public EtcDetailEntry createFromParcel(Parcel in) {
            return new EtcDetailEntry(in);
        }

        @Override
        public EtcDetailEntry[] newArray(int size) {
            return new EtcDetailEntry[size];
        }
    };
}
