package app.group;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import app.model.ImageItem;

/** The items of one carrier pair, one list per category in category order. */
public class GroupedItems implements Parcelable {
    private final List groups;

    public GroupedItems(List groups) {
        this.groups = groups;
    }

    public List getGroups() {
        return groups;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** The group count, then each group as a typed list of its items. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(groups.size());
        for (Object group : groups) {
            dest.writeTypedList((List<ImageItem>) group);
        }
    }

    public static final Creator<GroupedItems> CREATOR = new Creator<GroupedItems>() {
        @Override
        public GroupedItems createFromParcel(Parcel in) {
            int size = in.readInt();
            List<List<ImageItem>> groups = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                groups.add(in.createTypedArrayList(ImageItem.CREATOR));
            }
            return new GroupedItems(groups);
        }

        @Override
        public GroupedItems[] newArray(int size) {
            return new GroupedItems[size];
        }
    };
}
