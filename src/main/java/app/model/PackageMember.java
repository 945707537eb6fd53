/*
 * One product inside a package bill, with title, kind, count, fee and ordering, that also serves
 * as a BillEntry and travels between components as a Parcelable. Callers build it with the full
 * constructor or the empty one plus setters; getSortOrder pushes IoT hub entries to the end of the
 * order, and writeToParcel and the Parcel constructor must keep the same field order.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PackageMember implements Parcelable, BillEntry
{
    String title;
    String subtitle;
    ProductType kind;
    String detail;
    boolean hidden=false;
    int count = 0;
    int fee = 0;
    int sortOrder = 0;
    /**
     * limit, quota and extra start at 0 and change only through their setters or the parcel.
     */
    private int limit;
    private int quota;
    private int extra;

    public PackageMember(String title, String subtitle, ProductType kind, String detail, boolean hidden, int count, int fee, int sortOrder) {
        this.title = title;
        this.subtitle = subtitle;
        this.kind = kind;
        this.detail = detail;
        this.hidden = hidden;
        this.count = count;
        this.fee = fee;
        this.sortOrder = sortOrder;
    }

    public int getCount() {
        return count;
    }

    public String getDetail() {
        return detail;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getSortOrder() {
        // Returns the two largest int values for the hub package and the hub, so in an ascending
        // sort they come last, package after hub; every other kind uses the stored sortOrder.
        if(kind == ProductType.IOT_HUB_PACKAGE)
        {
            return Integer.MAX_VALUE;
        }
        else if(kind == ProductType.IOT_HUB)
        {
            return Integer.MAX_VALUE-1;
        }
        else
        {
            return sortOrder;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getFee() {
        return fee;
    }

    public int getQuota() {
        return quota;
    }

    @Override
    public String getDisplayName() {
        return title;
    }

    public int getExtra() {
        return extra;
    }

    public int getLimit() {
        return limit;
    }

    public ProductType getKind() {
        return kind;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public void setQuota(int quota) {
        this.quota = quota;
    }

    public void setExtra(int extra) {
        this.extra = extra;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setKind(ProductType kind) {
        this.kind = kind;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(title);
        dest.writeString(subtitle);
        try
        {
            // A null kind goes out as a null string, which the reader turns back into a null kind.
            dest.writeString(kind == null ? null : kind.name());
        }
        catch (Exception ignored)
        {
        }
        dest.writeString(detail);
        // Stored inverted: true as 0, false as 1, matching the read in the Parcel constructor.
        dest.writeInt(this.hidden ? 0: 1);
        dest.writeInt(count);
        dest.writeInt(fee);
        dest.writeInt(sortOrder);
        dest.writeInt(limit);
        dest.writeInt(quota);
        dest.writeInt(extra);
    }

    /**
     * Leaves strings and kind null, hidden false and every number 0.
     */
    public PackageMember()
    {
    }
    public PackageMember(Parcel src)
    {
        title = src.readString();
        subtitle = src.readString();
        try
        {
            // readString runs before valueOf, so the parcel position advances even when valueOf
            // throws on a null or unknown name; the exception is swallowed and kind stays null,
            // keeping the following reads aligned.
            kind = ProductType.valueOf(src.readString());
        }
        catch (Exception ignored)
        {
        }
        detail = src.readString();
        hidden = src.readInt()==0;
        count = src.readInt();
        fee = src.readInt();
        sortOrder = src.readInt();
        limit = src.readInt();
        quota = src.readInt();
        extra = src.readInt();
    }

    public static final Parcelable.Creator<PackageMember> CREATOR = new Parcelable.Creator<PackageMember>()
    {
        @Override
        public PackageMember createFromParcel(Parcel source) {
            return new PackageMember(source);
        }

        @Override
        public PackageMember[] newArray(int size) {
            return new PackageMember[size];
        }
    };
}
