/*
 * Holds one chosen partner card as a Parcelable, with text fields defaulting to empty and numbers
 * to zero. It can be built empty and filled by setters, built from a saved consultation's values,
 * copied from another entry, or read from a Parcel. The Parcel constructor and writeToParcel must
 * read and write the same fields in the same order. Several accessors are aliases over shared
 * fields, such as getIndex and setIndex over count, getLimit over amount and getNote over
 * description, so a value set one way is read back the other.
 */
package app.booking;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A partner-card discount chosen for a consultation: the card (code, name, label, description),
 * its monthly discount (price), the amount applied to the plan and the monthly card spending it
 * needs (threshold). The consultation keeps up to three (main, sub and additional card).
 */
public class BookingSummary implements Parcelable {

    /**
     * Kept as text; setCode(int) stores a number in decimal form, so 7 becomes "7".
     */
    private String code = "";
    private String key = "";
    private String name = "";
    private String label = "";
    private String description = "";
    private String type = "";
    /**
     * Doubles as the option index through getIndex and setIndex; AfterCardDialog's toSummary sets
     * it to the card's capped discount.
     */
    private int count;
    private int price;
    /**
     * Read back as getLimit; the saved-consultation constructor sets it, while price stays at zero
     * there.
     */
    private int amount;
    private int threshold;
    private int tier;
    private int alias;
    private int order;
    private int level;
    private String extra = "";
    // The card option chosen within the card: its group, installment months, level and index.
    private String id = "";
    private String itemId = "";
    private String suffix = "";
    private String tag = "";
    private String groupId = "";
    private String discountRate = "";
    private String periodText = "";
    private String autoPayType = "";
    private int installmentMonths;
    private int maxLevel;
    private int discount;
    private int period;

    /**
     * Rebuilds entries through the Parcel constructor, which reads fields in writeToParcel's
     * order.
     */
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

    /**
     * Leaves each field at its declared default, so the text fields are empty strings and the
     * numbers zero.
     */
    public BookingSummary() {
    }

    /**
     * A card as a saved consultation stores it: code, name and note, its count and applied
     * amount, its tier, alias and spending threshold, its order and level, and a free extra text.
     */
    public BookingSummary(String code, String name, String note, int count, int amount, int tier, int alias, int threshold, int order, int level, String extra) {
        // Fields the call does not pass, such as key, label, type and price, keep their defaults,
        // and the note is stored as the description.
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

    /**
     * Copies each field that the Parcel also carries, so a copy and a parcel round trip hold the
     * same values.
     */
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
        id = other.id;
        itemId = other.itemId;
        suffix = other.suffix;
        tag = other.tag;
        groupId = other.groupId;
        discountRate = other.discountRate;
        periodText = other.periodText;
        autoPayType = other.autoPayType;
        installmentMonths = other.installmentMonths;
        maxLevel = other.maxLevel;
        discount = other.discount;
        period = other.period;
    }

    /**
     * Reads six strings, eight ints, nine strings, then four ints; a new field must go here and in
     * writeToParcel at the same position, or every later field is read shifted.
     */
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
        id = in.readString();
        itemId = in.readString();
        suffix = in.readString();
        tag = in.readString();
        groupId = in.readString();
        discountRate = in.readString();
        periodText = in.readString();
        autoPayType = in.readString();
        installmentMonths = in.readInt();
        maxLevel = in.readInt();
        discount = in.readInt();
        period = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the order the Parcel constructor reads; a text field set to null is written as
        // null and comes back as null, not as the empty default.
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
        dest.writeString(id);
        dest.writeString(itemId);
        dest.writeString(suffix);
        dest.writeString(tag);
        dest.writeString(groupId);
        dest.writeString(discountRate);
        dest.writeString(periodText);
        dest.writeString(autoPayType);
        dest.writeInt(installmentMonths);
        dest.writeInt(maxLevel);
        dest.writeInt(discount);
        dest.writeInt(period);
    }

    /**
     * Zero declares no file descriptors among the parcelled values.
     */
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

    /**
     * The card's monthly discount; AfterCardDialog fills it with the same capped value as amount.
     */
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

    /**
     * id, itemId, suffix, tag and groupId are set only through their setters; among the
     * constructors only the copy and Parcel ones fill them.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Held as text, separate from the integer discount below, so the two are set independently.
     */
    public String getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(String discountRate) {
        this.discountRate = discountRate;
    }

    public String getPeriodText() {
        return periodText;
    }

    public void setPeriodText(String periodText) {
        this.periodText = periodText;
    }

    public String getAutoPayType() {
        return autoPayType;
    }

    public void setAutoPayType(String autoPayType) {
        this.autoPayType = autoPayType;
    }

    public int getInstallmentMonths() {
        return installmentMonths;
    }

    public void setInstallmentMonths(int installmentMonths) {
        this.installmentMonths = installmentMonths;
    }

    /** The card's note, kept as its description. */
    public String getNote() {
        return description;
    }

    /**
     * tier, alias and order have getters only; after construction they change only by a Parcel
     * read or a copy.
     */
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

    public void setLevel(int level) {
        this.level = level;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    /**
     * maxLevel is a separate field and is not checked against level here.
     */
    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    /** The chosen option's index, kept as the count getIndex reads. */
    public void setIndex(int index) {
        // setIndex(2) followed by getCount() or getIndex() returns 2.
        setCount(index);
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    /** A card option's numeric code. */
    public void setCode(int code) {
        // Overload for numeric codes: setCode(12) stores "12" and getCode() returns that string.
        setCode(String.valueOf(code));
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

    /**
     * getText and getLabel read the same field.
     */
    public String getText() { return getLabel(); }

    /**
     * Returns the card's name field; for an entry built by AfterCardDialog that is the card's own
     * name.
     */
    public String getPlanName() { return getName(); }

    /** The discount card the entry stands for: its key. */
    public String getDiscountCardId() { return getKey(); }

    /** Contract labels the card is not offered with; null when none. */
    public String[] getExcluded() { return excluded; }

    /** Contract labels the card needs; null when any will do. */
    public String[] getRequired() { return required; }
}
