/*
 * Holds the confirmation's customer, phone, sales person, signing day and signature, filled
 * through setters and passed as a Parcelable. The four strings are written first and the signature
 * Bitmap last, and the Parcel constructor reads them in the same order. CREATOR rebuilds instances
 * from that stream for the platform.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.graphics.Bitmap;

/**
 * The purchase confirmation's footer and header: customer, phone number and sales person, the signing day and the signature.
 */
public class UserFormData implements Parcelable {
    private String customerName = "";
    private String phoneNumber = "";
    private String salesPersonName = "";
    private String signDate = "";
    /**
     * Unlike the strings, the signature has no default and stays null until setSignature is
     * called.
     */
    private Bitmap signature;

    public UserFormData() {
    }

    protected UserFormData(Parcel in) {
        customerName = in.readString();
        phoneNumber = in.readString();
        salesPersonName = in.readString();
        signDate = in.readString();
        // Read last to match writeToParcel; a null signature written as null comes back as null.
        signature = in.readParcelable(Bitmap.class.getClassLoader());
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getSalesPersonName() {
        return salesPersonName;
    }

    public void setSalesPersonName(String salesPersonName) {
        this.salesPersonName = salesPersonName;
    }

    public String getSignDate() {
        return signDate;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    public Bitmap getSignature() {
        return signature;
    }

    public void setSignature(Bitmap signature) {
        this.signature = signature;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(customerName);
        dest.writeString(phoneNumber);
        dest.writeString(salesPersonName);
        dest.writeString(signDate);
        // The signature is written through its own Parcelable support, with the caller's flags
        // passed through.
        dest.writeParcelable(signature, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserFormData> CREATOR = new Creator<UserFormData>() {
        @Override
        public UserFormData createFromParcel(Parcel in) {
            return new UserFormData(in);
        }

        @Override
        public UserFormData[] newArray(int size) {
            return new UserFormData[size];
        }
    };
}
