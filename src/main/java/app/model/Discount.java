package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One monthly price of a rental product: its condition text, the amount (a price or a percent off
 * the base price) and the kept months it needs (minCount, -1 for never).
 */
public class Discount implements Parcelable {

    private String condition = "";
    private int value;
    private PriceType priceType = PriceType.PRICE;
    private int minCount;

    public static final Creator<Discount> CREATOR = new Creator<Discount>() {
        @Override
        public Discount createFromParcel(Parcel source) {
            return new Discount(source);
        }

        @Override
        public Discount[] newArray(int size) {
            return new Discount[size];
        }
    };

    public Discount() {
    }

    protected Discount(Parcel in) {
        condition = in.readString();
        value = in.readInt();
        priceType = (PriceType) in.readSerializable();
        minCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(condition);
        dest.writeInt(value);
        dest.writeSerializable(priceType);
        dest.writeInt(minCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public int getValue() {
        return value;
    }

    /** The discount's amount: a percent for PERCENT, else won. */
    public int getAmount() {
        return value;
    }

    public void setMonthPrice(int value) {
        this.value = value;
    }

    public PriceType getPriceType() {
        return priceType;
    }

    public void setPriceType(PriceType priceType) {
        this.priceType = priceType;
    }

    public int getMinCount() {
        return minCount;
    }

    public void setConditionPrice(int minCount) {
        this.minCount = minCount;
    }
}
