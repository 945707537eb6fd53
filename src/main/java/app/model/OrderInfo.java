/*
 * Describes one order line: product code, name, quantity, promotion fields, a billing discount and
 * a channel discount. It can pass between Android components as a Parcel. Instances are built from
 * explicit values, from a Product2, or from a Parcel. writeToParcel and the Parcel constructor
 * must handle the fields in the same order.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.StringUtils;

public class OrderInfo implements Parcelable {
    private String name = "", description = "";
    private int quantity = 1;
    private String price = "", unit = "";
    private int period = 0,months = 0;
    private DiscountType billing;
    private IptvDiscount channel;

    public int getQuantity() {
        return quantity;
    }

    public DiscountType getBilling() {
        return billing;
    }

    public String getName() {
        return name;
    }

    public IptvDiscount getChannel() {
        return channel;
    }

    @Override
    public int describeContents() {
        // Returns 0, meaning the parcel holds no file descriptors.
        return 0;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Passes the raw price, which may be empty unlike getPrice, and the period as text. For
     * example, a period of 3 becomes "3".
     */
    public PriceItem toSummary(){
        return new PriceItem(price, unit, ""+period);
    }

    /**
     * Returns "0" in place of a price that StringUtils treats as empty. The stored field is left
     * as set.
     */
    public String getPrice() {
        return StringUtils.isEmpty(price) ? "0":price;
    }

    public String getUnit() {
        return unit;
    }

    public int getPeriod() {
        return period;
    }

    public int getMonths() {
        return months;
    }
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setMonths(int months) {
        this.months = months;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(description);
        dest.writeInt(quantity);
        dest.writeString(price);
        dest.writeString(unit);
        dest.writeInt(period);
        dest.writeInt(months);
        dest.writeSerializable(billing);
        dest.writeSerializable(channel);
    }
    /**
     * This shorthand always sets quantity to 1.
     */
    public OrderInfo(String name, String description, String price, String unit, int period, int months, DiscountType billing, IptvDiscount channel){
        this(name, description, 1, price, unit, period, months, billing, channel);
    }
    public OrderInfo(String name, String description, int quantity, String price, String unit, int period, int months, DiscountType billing, IptvDiscount channel){
        this.name = name;
        this.description = description;
        this.quantity = quantity;
        this.price = price;
        this.unit = unit;
        this.period = period;
        this.months = months;
        this.billing = billing;
        this.channel = channel;
    }

    /**
     * The fields map crosswise: name gets the product code, and description gets the product name.
     */
    public OrderInfo(Product2 prod) {
        // A null product leaves all defaults in place.
        // The saved-consultation check looks the product up by name (its idx) and compares
        // price, unit and period with its promotion's code, name and discount.
        if(prod != null){
           name = prod.getCode();
           description = prod.getName();
           quantity = prod.getQuantity();
           price = prod.getPromotionCode();
           unit = prod.getPromotionName();
           period = prod.getPromotionDiscount();
           months = prod.getMonths();
           billing = prod.getBilling();
           channel = prod.getChannel();
        }
    }
    public OrderInfo(){}
    /**
     * Reads fields in exactly the order writeToParcel wrote them. The casts throw
     * ClassCastException if the stream holds other types at those positions.
     */
    public OrderInfo(Parcel in){
        name = in.readString();
        description = in.readString();
        quantity = in.readInt();
        price = in.readString();
        unit = in.readString();
        period = in.readInt();
        months = in.readInt();
        this.billing = (DiscountType) in.readSerializable();
        this.channel = (IptvDiscount) in.readSerializable();
    }
    /**
     * Android uses this static CREATOR to rebuild OrderInfo objects from a Parcel. newArray
     * returns an array of nulls.
     */
    public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel in) {
            return new OrderInfo(in);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };

    /** The amount the first item of a group carries (its own _data key), not parcelled. */
    private int amount;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
