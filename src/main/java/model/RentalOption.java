/*
 * Carries a rental option's name and its discount, given as a PriceType and a value, as a
 * Parcelable. The Parcel constructor reads the name, the type's ordinal and the value in the same
 * order writeToParcel writes them.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.PriceType;

/**
 * One discount option of a rental plan: its name and a discount given as an amount or a percent
 * of the base price.
 */
public class RentalOption implements Parcelable {
    private PriceType discountType;
    private int discountValue;
    private String optionName;

    public RentalOption(String optionName, PriceType discountType, int discountValue) {
        this.optionName = optionName;
        this.discountType = discountType;
        this.discountValue = discountValue;
    }

    protected RentalOption(Parcel in) {
        optionName = in.readString();
        // The type is restored by ordinal, so both sides need the same PriceType order. An ordinal
        // outside its range throws ArrayIndexOutOfBoundsException.
        discountType = PriceType.values()[in.readInt()];
        discountValue = in.readInt();
    }

    public PriceType getDiscountType() {
        return discountType;
    }

    public int getDiscountValue() {
        return discountValue;
    }

    public String getOptionName() {
        return optionName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(optionName);
        // Writes the type's ordinal, which the Parcel constructor maps back through
        // PriceType.values().
        dest.writeInt(discountType.ordinal());
        dest.writeInt(discountValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RentalOption> CREATOR = new Creator<RentalOption>() {
        @Override
        public RentalOption createFromParcel(Parcel in) {
            return new RentalOption(in);
        }

        @Override
        public RentalOption[] newArray(int size) {
            return new RentalOption[size];
        }
    };
}
