/*
 * A parcelable record with text fields, two Carrier places and list-row data (image, memo line,
 * save date) that moves between Android components. writeToParcel and the Parcel constructor share
 * one field order, and the places travel through Java serialization. header doubles as the saved
 * record's server index through getDataIdx and setDataIdx, and getCarrier returns the from place.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.telecom.Carrier;

public class ItemRecord
        implements Parcelable
{
    String name;

    String alias;

    String code;

    String kind;

    String group;

    Carrier fromPlace;

    Carrier toPlace;

    String startTime;

    String endTime;

    String limit;

    String price;

    String note;

    String remark;

    /**
     * Starts empty rather than null; because getDataIdx and setDataIdx use this same field,
     * setHeader and setDataIdx overwrite each other.
     */
    String header = "";

    String detail;

    String rating;

    /** As a saved record in a list: its image, memo line and save date. */
    String imgUrl;
    String listMemo;
    String regDate;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String aImgUrl) {
        imgUrl = aImgUrl;
    }

    public String getListMemo() {
        return listMemo;
    }

    public void setListMemo(String aListMemo) {
        listMemo = aListMemo;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String aRegDate) {
        regDate = aRegDate;
    }

    /** The server's index of this saved record, which an overwrite names: a list row keeps it as its header. */
    public String getDataIdx() {
        return header;
    }

    public void setDataIdx(String aDataIdx) {
        header = aDataIdx;
    }

    public void setFromPlace(Carrier place)
    {
        fromPlace = place;
    }

    public String getHeader() {
        return header;
    }

    public int describeContents()
    {
        // Zero means the parceled form contains no special objects such as file descriptors.
        return 0;
    }

    public String getPrice() {
        return price;
    }

    public String getDetail() {
        return detail;
    }

    /**
     * Fills only header, name, alias, code and the two places; every other field stays null.
     */
    public ItemRecord(String aHeader, String aName, String aAlias, String aCode, Carrier aFromPlace, Carrier aToPlace)
    {
        header = aHeader;
        name = aName;
        alias = aAlias;
        code = aCode;
        fromPlace = aFromPlace;
        toPlace = aToPlace;
    }

    public String getRemark() {
        return remark;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getNote() {
        return note;
    }

    public String getLimit() {
        return limit;
    }

    public String getGroup() {
        return group;
    }

    public String getCode() {
        return code;
    }

    public void setLimit(String aLimit) {
        limit = aLimit;
    }

    public void setGroup(String aGroup) {
        group = aGroup;
    }
    public void setCode(String aCode) {
        code = aCode;
    }
    /**
     * The order here must match the Parcel constructor read for read; writeSerializable makes each
     * Carrier go through Java serialization, with null passed along as null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(header);
        dest.writeString(name);
        dest.writeString(alias);
        dest.writeString(code);
        dest.writeString(kind);
        dest.writeString(group);
        dest.writeSerializable(fromPlace);
        dest.writeSerializable(toPlace);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(detail);
        dest.writeString(note);
        dest.writeString(remark);
        dest.writeString(limit);
        dest.writeString(price);
        dest.writeString(rating);
        dest.writeString(imgUrl);
        dest.writeString(listMemo);
        dest.writeString(regDate);
    }

    public String getKind() {
        return kind;
    }

    public String getAlias() {
        return alias;
    }

    public ItemRecord() {
    }

    public ItemRecord(Parcel parcel) {
        // Reads back in writeToParcel's order; each Carrier is cast from the deserialized object.
        header = parcel.readString();
        name = parcel.readString();
        alias = parcel.readString();
        code = parcel.readString();
        kind = parcel.readString();
        group = parcel.readString();
        fromPlace = ((Carrier)parcel.readSerializable());
        toPlace = ((Carrier)parcel.readSerializable());
        startTime = parcel.readString();
        endTime = parcel.readString();
        detail = parcel.readString();
        note = parcel.readString();
        remark = parcel.readString();
        limit = parcel.readString();
        price = parcel.readString();
        rating = parcel.readString();
        imgUrl = parcel.readString();
        listMemo = parcel.readString();
        regDate = parcel.readString();
    }

    /**
     * Maps arguments by position to name, code, kind, group, from and to places, start and end
     * times, detail, note, remark, limit and price. header keeps its empty default, and alias,
     * rating, imgUrl, listMemo and regDate stay null.
     */
    public ItemRecord(String first, String second, String third, String fourth, Carrier fifth, Carrier sixth, String seventh, String eighth, String ninth, String tenth, String eleventh, String twelfth, String thirteenth)
    {
        name = first;
        code = second;
        kind = third;
        group = fourth;
        fromPlace = fifth;
        toPlace = sixth;
        startTime = seventh;
        endTime = eighth;
        detail = ninth;
        note = tenth;
        remark = eleventh;
        limit = twelfth;
        price = thirteenth;
    }

    public void setPrice(String aPrice) {
        price = aPrice;
    }

    public void setHeader(String aHeader) {
        header = aHeader;
    }

    public void setName(String aName) {
        name = aName;
    }

    public void setKind(String aKind) {
        kind = aKind;
    }

    public String getName() {
        return name;
    }

    /**
     * Android uses this to rebuild records through the Parcel constructor and to size typed arrays
     * of ItemRecord.
     */
    public static final Parcelable.Creator<ItemRecord> CREATOR = new Creator<ItemRecord>()
    {
        public ItemRecord createFromParcel(Parcel source) {
            return new ItemRecord(source);
        }

        public ItemRecord[] newArray(int size) {
            return new ItemRecord[size];
        }
    };

    public void setToPlace(Carrier aToPlace) { toPlace = aToPlace;
    }

    public Carrier getToPlace() {
        return toPlace;
    }

    public Carrier getFromPlace() {
        return fromPlace;
    }

    public String getRating() {
        return rating;
    }
    public void setRating(String aRating) { rating = aRating; }

    /** The record's carrier (its first place). */
    public Carrier getCarrier() {
        // Reads the same field as getFromPlace, so setFromPlace changes what this returns.
        return fromPlace;
    }
}
