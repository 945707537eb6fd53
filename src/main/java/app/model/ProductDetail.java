/*
 * Extends ProductBase with a device's consultation details: a product code, count, memo, summary,
 * a second DeviceType, selected and enabled flags, a second rank, a MediaKind status, extra text
 * and consult form ids. Its Parcel form appends these after the ProductBase fields, in the order
 * writeToParcel writes them. It keys search results by productCode instead of title, and the
 * getters near the end give the consultation screen its own names for status, selected and extra.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductDetail extends ProductBase implements Parcelable, BillEntry, Searchable {

    private DeviceType kind2;
    private boolean enabled;
    private int rank2;
    private String productCode;
    private String memo;
    private String summary;
    private String extra;
    private boolean selected;
    private int count;
    private MediaKind status;
    /** The consult forms (their form indexes) the device comes with; null when it names none. */
    private int[] formIds;

    public static final Parcelable.Creator<ProductDetail> CREATOR;


    public int describeContents() {
        return 0;
    }

    /**
     * super(parcel) must read first, because writeToParcel writes the ProductBase fields before
     * these.
     */
    public ProductDetail(final Parcel parcel) {
        super(parcel);
        selected = false;
        status = MediaKind.NONE;
        productCode = parcel.readString();
        count = parcel.readInt();
        memo = parcel.readString();
        summary = parcel.readString();
        // kind2 goes through Serializable, unlike the base kind, which is written by name; a null
        // kind2 comes back null.
        kind2 = (DeviceType) parcel.readSerializable();
        // Flags travel inverted: writeToParcel writes 0 for true and 1 for false, so reading 0
        // means true. For example, selected true is written as 0 and read back as true.
        selected = (parcel.readInt() == 0);

        try {
            // A null or unknown status name falls back to MediaKind.NONE.
            status = MediaKind.valueOf(parcel.readString());
        } catch (Exception ex) {
            status = MediaKind.NONE;
        }
        extra = parcel.readString();
        // Uses the same inverted encoding as selected.
        enabled = (parcel.readInt() == 0);
        rank2 = parcel.readInt();
        // A null array written by writeIntArray is read back by createIntArray as null, so a
        // device with no forms keeps null.
        formIds = parcel.createIntArray();
    }

    public void writeToParcel(final Parcel parcel, final int n) {
        super.writeToParcel(parcel, n);
        parcel.writeString(productCode);
        parcel.writeInt(count);
        parcel.writeString(memo);
        parcel.writeString(summary);
        parcel.writeSerializable(kind2);
        parcel.writeInt((!selected) ? 1 : 0);
        MediaKind status2;
        // A null status is written as NONE's name, so the reading side always gets a name.
        if (status == null) {
            status2 = MediaKind.NONE;
        } else {
            status2 = status;
        }
        parcel.writeString(status2.name());
        parcel.writeString(extra);
        parcel.writeInt((!enabled) ? 1 : 0);
        parcel.writeInt(rank2);
        parcel.writeIntArray(formIds);
    }

    public int[] getFormIds() {
        return formIds;
    }

    public void setFormIds(int[] formIds) {
        this.formIds = formIds;
    }


    public DeviceType getKind() {
        return this.kind2;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public boolean isEnabled() {
        return this.enabled;
    }



    public void setExtra(final String extra) {
        this.extra = extra;
    }

    public void setSelected(final boolean selected) {
        this.selected = selected;
    }

    public void setSummary(final String summary) {
        this.summary = summary;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public void setCount(final int count) {
        this.count = count;
    }

    public void setRank(final int rank2) {
        this.rank2 = rank2;
    }

    public void setProductCode(final String productCode) {
        this.productCode = productCode;
    }

    public void setMemo(final String memo) {
        this.memo = memo;
    }

    public void setStatus(final MediaKind status) {
        this.status = status;
    }

    public void setKind2(final DeviceType kind2) {
        this.kind2 = kind2;
    }

    static {
        CREATOR = new Creator<ProductDetail>() {
            public ProductDetail createFromParcel(final Parcel parcel) {
                return new ProductDetail(parcel);
            }

            public ProductDetail[] newArray(final int n) {
                return new ProductDetail[n];
            }
        };
    }



    /**
     * Overrides ProductBase, which keys by title, to key by productCode instead.
     */
    @Override
    public String getDisplayKey() {
        return this.productCode;
    }

    public String getExtra() {
        return this.extra;
    }

    public String getSummary() {
        return this.summary;
    }

    public int getCount() {
        return this.count;
    }

    /**
     * rank2 is separate from the base rank that getBaseRank returns; setRank writes only rank2.
     */
    public int getRank() {
        return this.rank2;
    }

    public String getProductCode() {
        return this.productCode;
    }

    public String getMemo() {
        return this.memo;
    }

    public MediaKind getStatus() {
        return this.status;
    }

    public ProductDetail(final String s) {
        super(s);
        selected = false;
        status = MediaKind.NONE;
    }

    /**
     * s to s5 and type go to ProductBase as code, subtitle, title, model, brand and kind. enabled
     * is a Boolean that gets unboxed, so a null value throws NullPointerException. name is parsed
     * into status, and an unknown or null name gives NONE.
     */
    public ProductDetail(final String s, final String s2, final String s3, final String s4, final String s5, final DeviceType type, final String productCode, final DeviceType kind2, final int count, final Boolean enabled, final String memo, final String summary, final String name, final String extra, final boolean selected, final int rank2) {
        super(s, s2, s3, s4, s5, type);
        this.selected = false;
        status = MediaKind.NONE;
        this.productCode = productCode;
        this.kind2 = kind2;
        this.count = count;
        this.enabled = enabled;
        this.memo = memo;
        this.summary = summary;
        try {
            status = MediaKind.valueOf(name);
        } catch (Exception ex) {
            status = MediaKind.NONE;
        }
        this.extra = extra;
        this.selected = selected;
        this.rank2 = rank2;
    }

    public ProductDetail() {
        selected = false;
        status = MediaKind.NONE;
    }

    // The device as the consultation screen reads it (MobileDetailActivity).

    /** How the device's purchase form is shown (md_reservat). */
    public MediaKind getMediaKind() {
        return getStatus();
    }

    /** Whether the device may be paid over 48 months. */
    public boolean supportsLongTerm() {
        return isSelected();
    }

    public String getModelIdx() {
        return getProductCode();
    }

    public String getModelName() {
        return getBrand();
    }

    /** The device's category name (IC_name). */
    public String getDescription() {
        return getExtra();
    }

    /**
     * Returns the same extra text as getDescription.
     */
    public String getTypeName() {
        return getExtra();
    }
}
