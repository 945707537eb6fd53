package model;

import android.os.Parcel;
import android.os.Parcelable;

import app.product.Product;

/**
 * The excluded-coverage insurance of a saved consultation, as an EXTRA_VIEW reply lists it.
 */
public class ContractPlan extends Product {
    public ContractPlan() {}

    public ContractPlan(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<ContractPlan> CREATOR = new Parcelable.Creator<ContractPlan>() {
        public ContractPlan createFromParcel(Parcel source) {
            return new ContractPlan(source);
        }

        public ContractPlan[] newArray(int size) {
            return new ContractPlan[size];
        }
    };
}
