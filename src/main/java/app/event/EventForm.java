/*
 * A parcelable value holding an event form's six strings, so it can be passed between Android
 * components. writeToParcel and the Parcel constructor make one round trip through the same field
 * order, and CREATOR is how Android rebuilds an instance.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An event's printable form (its image at url) offered with the consult forms; autoCheck "Y"
 * puts it on the print list from the start.
 */
public class EventForm implements Parcelable {
    private final String id;
    private final String title;
    private final String category;
    private final String autoCheck;
    private final String extra;
    private final String url;

    public EventForm(String id, String title, String category, String autoCheck, String extra, String url) {
        this.id = id;
        this.title = title;
        this.category = category;
        this.autoCheck = autoCheck;
        this.extra = extra;
        // A null url is stored as "", so getUrl never returns null; the other five fields keep
        // whatever they are given, null included.
        this.url = url == null ? "" : url;
    }

    protected EventForm(Parcel in) {
        // Reads the strings in the order writeToParcel writes them; reordering either side
        // silently swaps fields.
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCategory() {
        return category;
    }

    public String getAutoCheck() {
        return autoCheck;
    }

    public String getExtra() {
        return extra;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(category);
        dest.writeString(autoCheck);
        dest.writeString(extra);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents flag is reported.
        return 0;
    }

    public static final Creator<EventForm> CREATOR = new Creator<EventForm>() {
        @Override
        public EventForm createFromParcel(Parcel in) {
            // Goes through the Parcel constructor and so through the main one, which applies the
            // url null check again.
            return new EventForm(in);
        }

        @Override
        public EventForm[] newArray(int size) {
            return new EventForm[size];
        }
    };
}
