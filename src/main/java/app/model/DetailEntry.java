/*
 * Holds one colour of a device as three fixed strings and lets Android pass it between components
 * as a Parcelable. writeToParcel writes colour code, image URL and caption in that order, and
 * CREATOR reads them back in the same order through the constructor, so the writes and the
 * constructor's arguments must keep one order.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One colour of a device: its colour code, image and name.
 */
public class DetailEntry implements Parcelable {

    private final String colorCode;
    private final String imageUrl;
    private final String caption;

    public static final Creator<DetailEntry> CREATOR = new Creator<DetailEntry>() {
        @Override
        public DetailEntry createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so the first string read goes to colorCode,
            // the second to imageUrl and the third to caption.
            return new DetailEntry(source.readString(), source.readString(), source.readString());
        }

        @Override
        public DetailEntry[] newArray(int size) {
            return new DetailEntry[size];
        }
    };

    public DetailEntry(String colorCode, String imageUrl, String caption) {
        this.colorCode = colorCode;
        this.imageUrl = imageUrl;
        this.caption = caption;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(colorCode);
        dest.writeString(imageUrl);
        dest.writeString(caption);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getColorCode() {
        return colorCode;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCaption() {
        return caption;
    }
}
