/*
 * Holds the immutable header values of the confirmation (a customer type, a change type and a
 * name) and passes them as a Parcelable. The two typed values go through the Serializable path of
 * Parcel and the name as a plain string, always in that order. CREATOR rebuilds instances from the
 * parcel by calling the Parcel constructor.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.ChangeType;
import app.model.CustomerType;

/**
 * The head of the purchase confirmation: the customer group and join type chosen with the join
 * forms, and the names of those forms.
 */
public class PurchaseConfirmHeaderData implements Parcelable {
    private final CustomerType customerType;
    private final ChangeType changeType;
    private final String name;

    public PurchaseConfirmHeaderData(CustomerType customerType, ChangeType changeType, String name) {
        this.customerType = customerType;
        this.changeType = changeType;
        this.name = name;
    }

    protected PurchaseConfirmHeaderData(Parcel in) {
        // readSerializable returns an Object, so each value is cast back to its type; the order
        // must match writeToParcel.
        customerType = (CustomerType) in.readSerializable();
        changeType = (ChangeType) in.readSerializable();
        name = in.readString();
    }

    public CustomerType getCustomerType() {
        return customerType;
    }

    public ChangeType getChangeType() {
        return changeType;
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These types must be Serializable for writeSerializable to accept them; the name follows
        // as an ordinary string.
        dest.writeSerializable(customerType);
        dest.writeSerializable(changeType);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PurchaseConfirmHeaderData> CREATOR = new Creator<PurchaseConfirmHeaderData>() {
        @Override
        public PurchaseConfirmHeaderData createFromParcel(Parcel in) {
            return new PurchaseConfirmHeaderData(in);
        }

        @Override
        public PurchaseConfirmHeaderData[] newArray(int size) {
            return new PurchaseConfirmHeaderData[size];
        }
    };
}
