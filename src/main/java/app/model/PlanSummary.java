/*
 * A small Parcelable record read two ways: as a plan summary (code, title, subtitle, quantity,
 * addon) and as a care insurance (name, description, monthly fee, insurance type). Both sets of
 * getters read the same fields, so setTitle also changes getName and setQuantity changes
 * getMonthlyFee. Copies and parcels carry all five fields.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.product.OsType;

public class PlanSummary implements Parcelable
{
    String code;     // planCode
    String name;
    String description = "";
    int quantity = 0;
    OsType addon;

    public PlanSummary() {
    }

    public String getCode() { return code; }
    public String getSubtitle() {
        return description;
    }
    public String getTitle() {
        return name;
    }
    public int getQuantity() {
        return quantity;
    }
    public OsType getAddon() { return addon; }

    /** As a care insurance: its name, description, monthly fee and the platform it is sold for. */
    public String getName() { return name; }
    public String getDescription() { return description; }
    /**
     * Same int as getQuantity.
     */
    public int getMonthlyFee() { return quantity; }
    public OsType getInsuranceType() { return addon; }
    public void setCode(String _planCode) { code = _planCode; }
    public void setSubtitle(String _text) { description = _text; }
    public void setTitle(String _title) { name = _title; }
    public void setQuantity(int _quantity) { quantity = _quantity; }
    public void setAddon(OsType _addon) { addon = _addon; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeInt(quantity);
        // The addon travels as a Serializable, so OsType must be Serializable. It is read back
        // with a cast, in the same field order.
        dest.writeSerializable(addon);
    }

    public static final Creator<PlanSummary> CREATOR = new Creator<PlanSummary>() {

        @Override
        public PlanSummary createFromParcel(Parcel source) {
            return new PlanSummary(source);
        }

        @Override
        public PlanSummary[] newArray(int size) {
            return new PlanSummary[size];
        }

    };

    /**
     * A null source leaves code, name and addon null, description "" and quantity 0.
     */
    public PlanSummary(PlanSummary _src) {
        if ( _src == null ) {
            return;
        }
        this.code = _src.code;
        this.name = _src.name;
        this.description = _src.description;
        this.quantity = _src.quantity;
        this.addon = _src.addon;
    }

    /**
     * Reads in writeToParcel's order. The cast requires that the serialized object is an OsType or
     * null.
     */
    public PlanSummary(Parcel in) {
        code = in.readString();
        name = in.readString();
        description = in.readString();
        quantity = in.readInt();
        addon = (OsType)in.readSerializable();
    }
}
