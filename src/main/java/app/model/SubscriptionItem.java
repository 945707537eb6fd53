/*
 * Adds a quantity to Subscription and makes the pair Parcelable. quantity is written after the
 * parent's fields and read after the parent's Parcel constructor, so the two must stay in that
 * order. clone builds a new instance and copies each field by assignment.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SubscriptionItem extends Subscription implements Parcelable{
    private int quantity;

    @Override
    public Object clone() {
        // Each field is assigned directly, so a field added to Subscription must be listed here
        // too. Otherwise the clone leaves it at its default.
        SubscriptionItem clone = new SubscriptionItem();
        clone.title = title;
        clone.description = description;
        clone.price = price;
        clone.discountPrice = discountPrice;
        clone.unit = unit;
        clone.period = period;
        clone.months = months;
        clone.category = category;
        clone.type = type;
        clone.carrier = carrier;
        clone.speed = speed;
        clone.channelCount = channelCount;
        clone.installFee = installFee;
        clone.deviceFee = deviceFee;
        clone.rentalFee = rentalFee;
        clone.promotion = promotion;
        clone.promotionPrice = promotionPrice;
        clone.bundle = bundle;
        clone.bundlePrice = bundlePrice;
        clone.memo = memo;
        clone.note = note;
        clone.selected = selected;
        clone.enabled = enabled;
        clone.visible = visible;
        clone.count = count;
        clone.minCount = minCount;
        clone.maxCount = maxCount;
        clone.group = group;
        clone.sortOrder = sortOrder;
        clone.options = options;
        clone.members = members;
        clone.rank = rank;
        clone.code = code;
        clone.kind = kind;
        clone.hidden = hidden;
        clone.locked = locked;
        clone.quantity = quantity;
        return clone;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public SubscriptionItem(){
        super();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // This must come after super.writeToParcel, matching the read after super(in) below.
        dest.writeInt(quantity);
    }
    /**
     * Built from a plain Subscription, quantity stays at its int default of 0.
     */
    public SubscriptionItem(Subscription e){
        super(e);
    }
    /**
     * Unlike the Subscription overload, this copy also carries the quantity across.
     */
    public SubscriptionItem(SubscriptionItem e){
        super(e);
        quantity = e.quantity;
    }
    /**
     * super(in) must consume exactly the parent's fields before quantity is read, or every later
     * read is shifted.
     */
    public SubscriptionItem(Parcel in){
        super(in);
        quantity = in.readInt();
    }
    /**
     * Android uses this CREATOR to rebuild SubscriptionItem objects from a Parcel. newArray
     * returns an array of nulls.
     */
    public static final Creator<SubscriptionItem> CREATOR = new Creator<SubscriptionItem>() {
        @Override
        public SubscriptionItem createFromParcel(Parcel in) {
            return new SubscriptionItem(in);
        }

        @Override
        public SubscriptionItem[] newArray(int size) {
            return new SubscriptionItem[size];
        }
    };
}
