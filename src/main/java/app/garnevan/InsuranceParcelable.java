package app.garnevan;

import android.os.Parcel;
import android.os.Parcelable;

import app.product.Product;

public class InsuranceParcelable extends Product {
    public static final Parcelable.Creator<InsuranceParcelable> CREATOR = new Parcelable.Creator<InsuranceParcelable>() {
        @Override
        public InsuranceParcelable createFromParcel(Parcel parcel) {
            return new InsuranceParcelable(parcel);
        }

        @Override
        public InsuranceParcelable[] newArray(int size) {
            return new InsuranceParcelable[size];
        }
    };

    /**
     * The first keyword is checked first, so a name containing both keywords gets the first label.
     * Every label ends with the code after an underscore.
     */
    public String getLabel() {
        if (this.getName().contains("파손")) {
            return "삼성케어(파손형)_" + super.getCode();
        } else {
            return this.getName().contains("분실") ? "삼성케어(분실형)_" + super.getCode() : "삼성케어_" + super.getCode();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adds no fields, so the parcel layout is exactly Product's and the Parcel constructor
        // must stay symmetric.
        super.writeToParcel(dest, flags);
    }

    protected InsuranceParcelable(Parcel parcel) {
        super(parcel);
    }

    public InsuranceParcelable() {
    }
}
