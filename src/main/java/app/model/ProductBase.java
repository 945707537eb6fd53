/*
 * Describes one device in a list: code, subtitle, title, brand, model, date, rank, a DeviceType
 * kind and an image. It travels between Android components as a Parcel. writeToParcel and the
 * Parcel constructor share one field order, and kind is written by name so that a missing or
 * unknown value comes back as DeviceType.NULL. search matches a keyword against model and then
 * brand, and getDisplayKey and getBaseRank serve the Searchable and BillEntry interfaces. The date
 * starts at "0000-00-00", which getFormattedDate shows as a dash.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;
import app.util.StringUtils;
import galvatro.GalvaTroData;

public class ProductBase implements Parcelable, BillEntry, Searchable {




    private String code;
    private String subtitle;
    private String title;
    private int rank;
    private String brand;
    private String model;
    private String date;
    private DeviceType kind;
    private GalvaTroData image;

    public static final Parcelable.Creator<ProductBase> CREATOR;


    public int describeContents() {
        return 0;
    }

    /**
     * Reads in the order writeToParcel writes: code, subtitle, brand, model, title, kind name,
     * date, rank, image. Reordering either side shifts every later field.
     */
    public ProductBase(final Parcel parcel) {
        this.date = "0000-00-00";
        this.code = parcel.readString();
        this.subtitle = parcel.readString();
        this.brand = parcel.readString();
        this.model = parcel.readString();
        this.title = parcel.readString();
        final String name = parcel.readString();
        // A null or unknown kind name becomes DeviceType.NULL.
        try {
            this.kind = DeviceType.valueOf(name);
        } catch (Exception ex) {
            this.kind = DeviceType.NULL;
        }
        this.date = parcel.readString();
        this.rank = parcel.readInt();
        // The image is read with GalvaTroData's own class loader, which readParcelable needs in
        // order to build that class.
        this.image = (GalvaTroData) parcel.readParcelable(GalvaTroData.class.getClassLoader());
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int n) {
        parcel.writeString(this.code);
        parcel.writeString(this.subtitle);
        parcel.writeString(this.brand);
        parcel.writeString(this.model);
        parcel.writeString(this.title);
        DeviceType kind;
        // A null kind is written as NULL's name, so valueOf on the reading side gets a name.
        if (this.kind == null) {
            kind = DeviceType.NULL;
        } else {
            kind = this.kind;
        }
        parcel.writeString(kind.name());
        parcel.writeString(this.date);
        parcel.writeInt(this.rank);
        parcel.writeParcelable(this.image, n);
    }

    static {
        CREATOR = new Creator<ProductBase>() {
            public ProductBase createFromParcel(final Parcel parcel) {
                return new ProductBase(parcel);
            }

            public ProductBase[] newArray(final int n) {
                return new ProductBase[n];
            }
        };
    }

    /**
     * Case-insensitive substring match, checking model first: returns the model when it contains
     * the keyword, else the brand, else null. model and keyword must be non-null, and brand is
     * read only when the model does not match.
     */
    @Override
    public String search(final String keyword) {
        String brand;
        if (this.model.toLowerCase().contains(keyword.toLowerCase())) {
            brand = this.model;
        } else if (this.brand.toLowerCase().contains(keyword.toLowerCase())) {
            brand = this.brand;
        } else {
            brand = null;
        }
        return brand;
    }

    public String getCode() {
        return this.code;
    }

    public String getSubtitle() {
        return this.subtitle;
    }



    @Override
    public int getBaseRank() {
        return this.rank;
    }

    public String getBrand() {
        return this.brand;
    }

    public String getModel() {
        return this.model;
    }

    /**
     * With b true, an empty date or one starting with the "0000-00-00" placeholder shows as "-",
     * and a longer text is cut to its first ten characters. With b false, the stored text comes
     * back as is, possibly null.
     */
    public String getFormattedDate(final boolean b) {
        if (b) {
            if (StringUtils.isEmpty(this.date) || this.date.startsWith("0000-00-00")) {
                return "-";
            }
            if (this.date.length() > 10) {
                return this.date.substring(0, 10);
            }
            return this.date;
        } else {
            return this.date;
        }
    }

    @Override
    public String getDisplayKey() {
        return this.title;
    }

    public GalvaTroData getImage() {
        return this.image;
    }

    public String getTitle() {
        return this.title;
    }

    public DeviceType getDeviceType() {
        return kind;
    }

    public void setKind(final DeviceType kind) {
        this.kind = kind;
    }

    public void setCode(final String code) {
        this.code = code;
    }

    public void setSubtitle(final String subtitle) {
        this.subtitle = subtitle;
    }

    public void setBrand(final String brand) {
        this.brand = brand;
    }

    public void setModel(final String model) {
        this.model = model;
    }

    public void setDate(final String date) {
        this.date = date;
    }

    public void setImage(final GalvaTroData image) {
        this.image = image;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    /**
     * Copies every field; the copy refers to the same GalvaTroData object as the source.
     */
    public ProductBase(final ProductBase productBase) {
        this.date = "0000-00-00";
        this.code = productBase.code;
        this.subtitle = productBase.subtitle;
        this.brand = productBase.brand;
        this.model = productBase.model;
        this.title = productBase.title;
        this.kind = productBase.kind;
        this.date = productBase.date;
        this.rank = productBase.rank;
        this.image = productBase.image;
    }

    /**
     * Only date gets a value; the other strings stay null, so search throws until the model is
     * set.
     */
    public ProductBase() {
        this.date = "0000-00-00";
    }

    public ProductBase(final String title) {
        this.date = "0000-00-00";
        this.title = title;
    }

    /**
     * The argument order (code, subtitle, title, model, brand) differs from the Parcel order. date
     * keeps its placeholder and rank stays 0.
     */
    public ProductBase(final String code, final String subtitle, final String title, final String model, final String brand, final DeviceType kind) {
        this.date = "0000-00-00";
        this.code = code;
        this.subtitle = subtitle;
        this.title = title;
        this.model = model;
        this.brand = brand;
        this.kind = kind;
    }

    /** The spec or model index (PS_idx), kept as the title. */
    public String getId() {
        return getTitle();
    }

    public void setId(final String id) {
        setTitle(id);
    }

    /** The model's name (PS_name). */
    public String getName() {
        return getModel();
    }

    public void setName(final String name) {
        setModel(name);
    }

    /** The maker's name (MK_name), kept as the subtitle as the device lists fill it. */
    public String getMaker() {
        return getSubtitle();
    }

    /** The device's name (PS_name), shown before its model number. */
    public String getProductName() {
        return getModel();
    }

    /** The device's model number (MD_model), kept as the brand. */
    public String getModelName() {
        return getBrand();
    }
}
