/*
 * A named price line (code, name, price text and note) that can pass between Android components in
 * a Parcel. The price is kept as text. The setter, the two text constructors and getPrice each
 * replace a value StringUtils.isEmpty reports as empty with "0", so getPrice never returns an
 * empty price.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;
import app.util.StringUtils;

public class PriceItem implements Parcelable {

    public static final Creator<PriceItem> CREATOR;
    String code;
    String name;
    String note;
    String price;

    public PriceItem() {
        this.code = "";
        this.name = "";
        this.price = "0";
        this.note = "";
    }

    public String getCode() {
        return this.code;
    }

    public String getNote() {
        return this.note;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Values read from a Parcel skip the empty check, so the replacement also happens here, on
     * first read.
     */
    public String getPrice() {
        if (StringUtils.isEmpty(this.price)) {
            this.price = "0";
        }
        return this.price;
    }

    public int describeContents() {
        return 0;
    }

    public void setCode(final String code) {
        this.code = code;
    }

    public void setNote(final String note) {
        this.note = note;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setPrice(final String price) {
        this.price = price;
        if (StringUtils.isEmpty(price)) {
            this.price = "0";
        }
    }

    /**
     * The write order (code, name, price, note) must match the reads in PriceItem(Parcel).
     */
    public void writeToParcel(final Parcel parcel, final int n) {
        parcel.writeString(this.code);
        parcel.writeString(this.name);
        parcel.writeString(this.price);
        parcel.writeString(this.note);
    }

    static {
        CREATOR = new Creator<PriceItem>() {
            public PriceItem createFromParcel(final Parcel parcel) {
                return new PriceItem(parcel);
            }

            public PriceItem[] newArray(final int n) {
                return new PriceItem[n];
            }
        };
    }

    /**
     * Here text is the price, and the note stays empty.
     */
    public PriceItem(final String code, final String name, final String text) {
        this.price = "0";
        this.note = "";
        this.code = code;
        this.name = name;
        this.price = text;
        if (StringUtils.isEmpty(text)) {
            this.price = "0";
        }
    }

    public PriceItem(final String code, final String name, final String text, final String note) {
        this.price = "0";
        this.note = "";
        this.code = code;
        this.name = name;
        this.price = text;
        if (StringUtils.isEmpty(text)) {
            this.price = "0";
        }
        this.note = note;
    }

    /**
     * Fields are filled straight from the parcel in the order writeToParcel writes them; no
     * empty-price check happens here.
     */
    public PriceItem(final Parcel parcel) {
        this.code = "";
        this.name = "";
        this.price = "0";
        this.note = "";
        this.code = parcel.readString();
        this.name = parcel.readString();
        this.price = parcel.readString();
        this.note = parcel.readString();
    }
}
