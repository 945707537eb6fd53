/*
 * Holds one discount's title and its notice paragraphs, and can be sent through a Parcel. On the
 * way out, contents are turned into Strings; on the way in, the same constructor rebuilds them,
 * and a null list is ignored.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A discount of the joined products' guide: its title and the notices printed under it, one
 * paragraph each.
 */
public class DiscountDataItem implements Parcelable {
    private final String title;
    /**
     * getContents returns this same list, so a caller can add or replace entries, including styled
     * CharSequence text.
     */
    private final List<CharSequence> contents = new ArrayList<>();

    public DiscountDataItem(String title, List<String> contents) {
        this.title = title;
        if (contents != null) {
            this.contents.addAll(contents);
        }
    }

    protected DiscountDataItem(Parcel in) {
        // A null list from the Parcel falls to the constructor's null check and leaves contents
        // empty.
        this(in.readString(), in.createStringArrayList());
    }

    public String getTitle() {
        return title;
    }

    public List<CharSequence> getContents() {
        return contents;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        // Any styling is lost here, since each CharSequence is written through toString().
        List<String> texts = new ArrayList<>();
        for (CharSequence content : contents) {
            texts.add(content.toString());
        }
        dest.writeStringList(texts);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DiscountDataItem> CREATOR = new Creator<DiscountDataItem>() {
        @Override
        public DiscountDataItem createFromParcel(Parcel in) {
            return new DiscountDataItem(in);
        }

        @Override
        public DiscountDataItem[] newArray(int size) {
            return new DiscountDataItem[size];
        }
    };
}
