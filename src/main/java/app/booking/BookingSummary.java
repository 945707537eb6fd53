package app.booking;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A partner-card discount chosen for a consultation: the card (code, name, label, description),
 * its monthly discount (price), the amount applied to the plan and the monthly card spending it
 * needs (threshold). The consultation keeps up to three (main, sub and additional card).
 */
public class BookingSummary implements Parcelable {

    private String code = "";
    private String key = "";
    private String name = "";
    private String label = "";
    private String description = "";
    private String type = "";
    private int count;
    private int price;
    private int amount;
    private int threshold;

    public static final Creator<BookingSummary> CREATOR = new Creator<BookingSummary>() {
        @Override
        public BookingSummary createFromParcel(Parcel source) {
            return new BookingSummary(source);
        }

        @Override
        public BookingSummary[] newArray(int size) {
            return new BookingSummary[size];
        }
    };

    public BookingSummary() {
    }

    public BookingSummary(BookingSummary other) {
        code = other.code;
        key = other.key;
        name = other.name;
        label = other.label;
        description = other.description;
        type = other.type;
        count = other.count;
        price = other.price;
        amount = other.amount;
        threshold = other.threshold;
    }

    protected BookingSummary(Parcel in) {
        code = in.readString();
        key = in.readString();
        name = in.readString();
        label = in.readString();
        description = in.readString();
        type = in.readString();
        count = in.readInt();
        price = in.readInt();
        amount = in.readInt();
        threshold = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(key);
        dest.writeString(name);
        dest.writeString(label);
        dest.writeString(description);
        dest.writeString(type);
        dest.writeInt(count);
        dest.writeInt(price);
        dest.writeInt(amount);
        dest.writeInt(threshold);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getThreshold() {
        return threshold;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    // The card as the consultation screen reads it (MobileDetailActivity).
    private String[] excluded;
    private String[] required;

    /** The most the card discounts a bill by. */
    public int getLimit() { return getAmount(); }

    /** The chosen count (the option index of the card's list). */
    public int getIndex() { return getCount(); }

    public String getText() { return getLabel(); }

    public String getPlanName() { return getName(); }

    /** The discount card the entry stands for: its key. */
    public String getDiscountCardId() { return getKey(); }

    public String j() { return getCode(); }

    /** Contract labels the card is not offered with; null when none. */
    public String[] getExcluded() { return excluded; }

    /** Contract labels the card needs; null when any will do. */
    public String[] getRequired() { return required; }
}
