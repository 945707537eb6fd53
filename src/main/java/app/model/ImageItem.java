/*
 * Holds one listed entry as mutable fields and lets Android pass it between components as a
 * Parcelable. The Parcel constructor and writeToParcel must walk the same sequence: nine strings,
 * then code, count and order as ints. The copy constructor gives a separate object that can be
 * changed, for example a print form's count, without touching the source. The two carrier slots
 * have no setter and are filled through the array getCarriers returns.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.telecom.Carrier;

/**
 * One listed item with text and an image: a notice, a guide or data-room entry, or a print form
 * whose count of copies is chosen. carriers holds the telecom and its sub carrier the item was
 * listed for.
 */
public class ImageItem implements Parcelable {
    private String title = "";
    private String content = "";
    private String content2 = "";
    private String imageUrl = "";
    private String regDate = "";
    private String printYn = "";
    private String name = "";
    /**
     * Unlike the strings above, memo and brand start as null rather than empty.
     */
    private String memo;
    private String brand;
    private int code;
    private int count;
    private int order;
    /**
     * Always two slots, the telecom first and its sub carrier second. The field is final, so the
     * array itself is never replaced; only its slots change.
     */
    private final Carrier[] carriers = new Carrier[2];
    /** Up to two detail lines shown under a photo row's name. */
    private String detail1;
    private String detail2;

    public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel source) {
            return new ImageItem(source);
        }

        @Override
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };

    public ImageItem() {
    }

    /**
     * Reads in the exact order writeToParcel writes. carriers, detail1 and detail2 are not in the
     * parcel, so in an object built here both carrier slots and both detail lines are null.
     */
    protected ImageItem(Parcel in) {
        title = in.readString();
        content = in.readString();
        content2 = in.readString();
        imageUrl = in.readString();
        regDate = in.readString();
        printYn = in.readString();
        name = in.readString();
        memo = in.readString();
        brand = in.readString();
        code = in.readInt();
        count = in.readInt();
        order = in.readInt();
    }

    /**
     * A field added here must be read at the same position in the Parcel constructor, or every
     * later read takes the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(content2);
        dest.writeString(imageUrl);
        dest.writeString(regDate);
        dest.writeString(printYn);
        dest.writeString(name);
        dest.writeString(memo);
        dest.writeString(brand);
        dest.writeInt(code);
        dest.writeInt(count);
        dest.writeInt(order);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * carriers is final, so the source's two slots are copied into this object's own array, while
     * the Carrier objects themselves are shared. detail1 and detail2 are not copied and stay null.
     */
    public ImageItem(ImageItem other) {
        title = other.title;
        content = other.content;
        content2 = other.content2;
        imageUrl = other.imageUrl;
        regDate = other.regDate;
        printYn = other.printYn;
        name = other.name;
        memo = other.memo;
        brand = other.brand;
        code = other.code;
        count = other.count;
        order = other.order;
        carriers[0] = other.carriers[0];
        carriers[1] = other.carriers[1];
    }

    public String getDetail1() {
        return detail1;
    }

    public String getDetail2() {
        return detail2;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent2() {
        return content2;
    }

    public void setContent2(String content2) {
        this.content2 = content2;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Writes the same field as setImageUrl, so the two setters can be used interchangeably.
     */
    public void setImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public String getPrintYn() {
        return printYn;
    }

    public void setPrintYn(String printYn) {
        this.printYn = printYn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /** The number of copies chosen, 0 when the item is not picked. */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * Returns the live array, not a copy, so writing a slot changes this item's carriers.
     */
    public Carrier[] getCarriers() {
        return carriers;
    }

    /** A text line of the print body, kept as the item's content. */
    public void setText(String text) {
        setContent(text);
    }
}
