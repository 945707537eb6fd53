/*
 * Holds one optional add-on's label, description, price and limits, and carries it between Android
 * components as a Parcelable. The constructor fixes price and enabled, setters fill the text,
 * required flag and maximum count, and writeToParcel and the Parcel constructor must walk the same
 * seven values in the same order.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AddOn implements Parcelable {
    String label = "";
    String description = "";
    int price = 1;
    boolean enabled;
    /**
     * Defaults to Integer.MAX_VALUE, so an add-on with no setMaxCount call has no practical cap.
     */
    int maxCount = Integer.MAX_VALUE;
    boolean required = false;
    /**
     * Only the Parcel constructor can change this; no setter exists.
     */
    boolean locked = false;

    public AddOn(int price, boolean enabled) {
        this.price = price;
        this.enabled = enabled;
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    public int getPrice() {
        return price;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public boolean isLocked() {
        return locked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isRequired() {
        return required;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    /** The field's hint, which the input dialog shows from the description. */
    public void setHint(String hint) {
        setDescription(hint);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(label);
        dest.writeString(description);
        dest.writeInt(price);
        // Booleans go out inverted, true as 0 and false as 1; the Parcel constructor reads 0 back
        // as true, so both sides must change together.
        dest.writeInt(enabled ? 0 : 1);
        dest.writeInt(maxCount);
        dest.writeInt(required ? 0 : 1);
        dest.writeInt(locked ? 0 : 1);

    }

    /**
     * Reads in the exact order writeToParcel writes: two strings, then five ints.
     */
    public AddOn(Parcel src) {
        label = src.readString();
        description = src.readString();
        price = src.readInt();
        enabled = src.readInt() == 0;
        maxCount = src.readInt();
        required = src.readInt() == 0;
        locked = src.readInt() == 0;
    }

    public static final Creator<AddOn> CREATOR = new Creator<AddOn>() {
        @Override
        public AddOn createFromParcel(Parcel source) {
            return new AddOn(source);
        }

        @Override
        public AddOn[] newArray(int size) {
            return new AddOn[size];
        }
    };


}
