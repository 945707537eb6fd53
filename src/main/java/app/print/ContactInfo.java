package app.print;

import android.graphics.Bitmap;

import app.data.UserFormData;

/**
 * Contact lines of a printout: the subscriber's form data as the consultation screen hands it over.
 */
public class ContactInfo extends UserFormData {

    public ContactInfo(String signDate, String salesPersonName, String phoneNumber, String customerName, Bitmap signature) {
        setSignDate(signDate);
        setSalesPersonName(salesPersonName);
        setPhoneNumber(phoneNumber);
        setCustomerName(customerName);
        setSignature(signature);
    }
}
