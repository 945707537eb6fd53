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
    private int tier;
    private int alias;
    private int order;
    private int level;
    private String extra = "";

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

    /**
     * A card as a saved consultation stores it: code, name and note, its count and applied
     * amount, its tier, alias and spending threshold, its order and level, and a free extra text.
     */
    public BookingSummary(String code, String name, String note, int count, int amount, int tier, int alias, int threshold, int order, int level, String extra) {
        this.code = code;
        this.name = name;
        this.description = note;
        this.count = count;
        this.amount = amount;
        this.tier = tier;
        this.alias = alias;
        this.threshold = threshold;
        this.order = order;
        this.level = level;
        this.extra = extra;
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
        tier = other.tier;
        alias = other.alias;
        order = other.order;
        level = other.level;
        extra = other.extra;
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
        tier = in.readInt();
        alias = in.readInt();
        order = in.readInt();
        level = in.readInt();
        extra = in.readString();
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
        dest.writeInt(tier);
        dest.writeInt(alias);
        dest.writeInt(order);
        dest.writeInt(level);
        dest.writeString(extra);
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

    /** The card's note, kept as its description. */
    public String getNote() {
        return description;
    }

    public int getTier() {
        return tier;
    }

    public int getAlias() {
        return alias;
    }

    public int getOrder() {
        return order;
    }

    public int getLevel() {
        return level;
    }

    public String getExtra() {
        return extra;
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
