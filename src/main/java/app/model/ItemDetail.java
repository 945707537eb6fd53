/*
 * Holds one item's detail on top of ProductBase: a status tier, many text fields and photo paths,
 * an array of DetailEntry values and an int code array, and carries it across Android Parcels.
 * writeToParcel and the Parcel constructor must visit the fields in the same order after the
 * superclass part. That stream holds the tier as its name, the codes behind a -1 or length prefix,
 * and skipped as an inverted int. The copy constructor copies every field into a new instance. The
 * accessors at the end map spec-sheet terms onto existing fields, such as the OS onto stage and
 * the colour index onto level.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.StringUtils;
import galvatro.GalvaTroData;

import java.util.ArrayList;

public class ItemDetail
        extends ProductBase
        implements Parcelable
{
    /**
     * Null until set; writeToParcel sends a null status as NONE, so an instance rebuilt from a
     * parcel never has a null status.
     */
    private Tier status;

    private String label;

    private String nickname;

    private String address;

    private String contact;

    private String frontPhoto;

    private String rearPhoto;

    private String interiorPhoto;

    private String subtitle2;

    private String bottomPhoto;

    private String leftPhoto;

    private String trim;

    private String color;

    /**
     * May hold null elements, which getEntryNames turns into a marker string rather than skipping.
     */
    DetailEntry[] entries;

    /**
     * Null and an empty array stay distinct across a parcel because null is written as the length
     * -1.
     */
    private int[] codes = null;

    private String reason;

    private boolean skipped;

    private String comment;

    /**
     * Also the target of setColorIndex, so a colour index and a level set later overwrite each
     * other.
     */
    private int level = 0;

    /**
     * These start as the same placeholder text instead of null, so callers see a non-null value
     * until a setter runs; a null set here still travels through a parcel as null.
     */
    private String grade = "미확인";
    private String serial = "미확인";
    private String plate = "미확인";

    private String ownerName = "미확인";
    private String  owner = "미확인";

    private String stage = "미확인";

    private String   region = "미확인";
    /**
     * These start empty rather than null.
     */
    private String summary  = "";
    private String extra    = "";

    private String memo = "";
    private String tag  = "";
    private String token = "";

    public void setRearPhoto(String path) {
        rearPhoto = path;
    }

    public DetailEntry[] getEntries() {
        return entries;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getSummary()
    {
        return summary;
    }

    public void setSkipped(boolean flag) {
        skipped = flag;
    }

    public String getExtra() {
        return extra;
    }

    public void setMemo(String str) {
        memo = str;
    }

    public String getAddress() {
        return address;
    }

    public void setOwnerName(String str) {
        ownerName = str;
    }

    public String getContact() {
        return contact;
    }

    public void setComment(String s) {
        comment = s;
    }

    public String getBottomPhoto() {
        return bottomPhoto;
    }

    public void setReason(String s) {
        reason = s;
    }

    public String getPlate() {
        return plate;
    }

    public int[] getCodes() {
        return codes;
    }

    public String getFrontPhoto() {
        return frontPhoto;
    }

    public String getTrim() {
        return trim;
    }

    public String getColor() {
        return color;
    }

    public String getSubtitle2() {
        return subtitle2;
    }

    public String getRegion() {
        return region;
    }

    /**
     * Prefers the name carried by the image data from getImage, and falls back to getSubtitle when
     * there is no image data or its name is null.
     */
    public String getTitle2()
    {
        GalvaTroData smd = getImage();
        if ((smd != null) && (smd.getGalvaTroName() != null)) {
            return smd.getGalvaTroName();
        }
        return getSubtitle();
    }

    public Tier getStatus() {
        return status;
    }

    public String getGrade() {
        return grade;
    }

    public String getStage() {
        return stage;
    }

    public String getInteriorPhoto() {
        return interiorPhoto;
    }

    public String getRearPhoto() {
        return rearPhoto;
    }

    public int getLevel() {
        return level;
    }

    public String getMemo() {
        return memo;
    }

    /**
     * Builds a list with each entry's image URL (or the not-registered marker), in entry order.
     */
    public ArrayList<String> getEntryNames() {
        ArrayList<String> list = new ArrayList<>();
        // getEntries must be non-null here, since the loop dereferences it; adding the marker for
        // null elements keeps list positions aligned with entry positions.
        for (DetailEntry e : getEntries()) {
            if (e != null) {
                list.add(e.getImageUrl());
            } else {
                list.add("_spec_img_not_registered");
            }
        }
        return list;
    }

    public String getOwnerName()
    {
        return ownerName;
    }

    public String getComment()
    {
        return comment;
    }

    public String getReason()
    {
        return reason;
    }

    public boolean isSkipped()
    {
        return skipped;
    }

    public void setToken(String s)
    {
        this.token = s;
    }

    public void setOwner(String s) {
        owner = s;
    }

    public void setLeftPhoto(String s) {
        leftPhoto = s;
    }

    public void setNickname(String s) {
        nickname = s;
    }

    public void setTag(String s) {
        tag = s;
    }

    public int describeContents()
    {
        // Delegates to ProductBase, so any special-object flag it reports also covers this
        // subclass.
        return super.describeContents();
    }

    public void setSerial(String s) {
        serial = s;
    }

    @Override
    public String getDisplayTitle()
    {
        // The display title is the plain title here, not the image-based getTitle2.
        return getTitle();
    }

    public void setEntries(DetailEntry[] es) {
        entries = es;
    }

    public void setSummary(String s) {
        summary = s;
    }

    public void setExtra(String s) {
        extra = s;
    }

    public void setAddress(String s) {
        address = s;
    }

    public void setContact(String s) {
        contact = s;
    }

    public void setBottomPhoto(String s) {
        bottomPhoto = s;
    }

    public void setPlate(String s) {
        plate = s;
    }

    public void setCodes(int[] codes) {
        this.codes = codes;
    }

    public void setFrontPhoto(String s) {
        frontPhoto = s;
    }

    public void setTrim(String s) {
        trim = s;
    }

    public String getToken() {
        return token;
    }

    public void setColor(String s) {
        color = s;
    }

    public String getOwner() {
        return owner;
    }

    public void setSubtitle2(String s) {
        subtitle2 = s;
    }

    public String getLeftPhoto() {
        return leftPhoto;
    }

    public void setRegion(String s) {
        region = s;
    }

    public String getNickname() {
        return nickname;
    }

    public void setStatus(Tier tier) {
        status = tier;
    }

    public String getTag() {
        return tag;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    /**
     * Uses a photo path only when it is non-empty and not the single dash. The front comes first
     * and the rear goes on its own line, each with its label. For example, front "a.jpg" and rear
     * "-" give just the front line, while two unusable paths return "-".
     */
    public String describePhotos()
    {
        StringBuilder sb = new StringBuilder();
        String f = frontPhoto;
        String r = rearPhoto;
        if ((!StringUtils.isEmpty(f)) && (!f.equals("-"))) {
            sb.append("전면 ").append(f);
        }
        if ((!StringUtils.isEmpty(r)) && (!r.equals("-"))) {
            // The newline goes in only when a front line was already written, so a lone rear line
            // has no leading break.
            if (sb.length() > 0) sb.append("\n");
            sb.append("후면 ").append(r);
        }
        if (sb.length() == 0) return "-";
        return sb.toString();
    }

    public void setLabel(String s) {
        label = s;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getSerial()
    {
        return serial;
    }

    public String getLabel()
    {
        return label;
    }

    public void setInteriorPhoto(String s) {
        interiorPhoto = s;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // Superclass data goes first because the Parcel constructor calls super(parcel) before
        // reading these fields; every write below must keep the same order as the reads there.
        super.writeToParcel(parcel, flags);
        Tier s = this.status;
        if (s == null) s = Tier.NONE;
        parcel.writeString(s.name());

        parcel.writeString(label);
        parcel.writeString(nickname);
        parcel.writeString(address);
        parcel.writeString(contact);

        parcel.writeString(frontPhoto);
        parcel.writeString(rearPhoto);

        parcel.writeString(interiorPhoto);
        parcel.writeString(subtitle2);

        parcel.writeString(bottomPhoto);
        parcel.writeString(leftPhoto);

        parcel.writeString(trim);
        parcel.writeString(color);

        // Written through the typed-array form so the reader can rebuild it with
        // DetailEntry.CREATOR.
        parcel.writeTypedArray(entries, flags);

        if (codes == null) {
            parcel.writeInt(-1);
        } else {
            // The explicit length lets the reader size the array before readIntArray fills it; -1
            // above stands for null.
            parcel.writeInt(codes.length);
            parcel.writeIntArray(codes);
        }

        parcel.writeString(reason);

        // Stored inverted: true is written as 0 and false as 1, matching the reader's test for 0.
        parcel.writeInt((skipped) ? 0 : 1);
        parcel.writeInt(level);
        parcel.writeString(comment);

        parcel.writeString(grade);
        parcel.writeString(serial);

        parcel.writeString(plate);

        parcel.writeString(ownerName);
        parcel.writeString(owner);

        parcel.writeString(stage);
        parcel.writeString(region);
        parcel.writeString(summary);
        parcel.writeString(extra);
        parcel.writeString(memo);
        parcel.writeString(tag);
        parcel.writeString(token);
    }

    public ItemDetail(Parcel parcel) {
        // Must read in exactly the order writeToParcel wrote; a mismatch shifts every later field.
        super(parcel);
        Tier s = null;
        try {
            String str = parcel.readString();
            // Tier.valueOf throws on a null or unknown name; the catch turns any such failure into
            // NONE.
            s = Tier.valueOf(str);
        } catch (Exception e) {
            s = Tier.NONE;
        }
        status = s;

        label = parcel.readString();
        nickname = parcel.readString();
        address = parcel.readString();

        contact = parcel.readString();
        frontPhoto = parcel.readString();

        rearPhoto = parcel.readString();
        interiorPhoto = parcel.readString();

        subtitle2 = parcel.readString();
        bottomPhoto = parcel.readString();

        leftPhoto = parcel.readString();
        trim = parcel.readString();

        color = parcel.readString();
        entries = parcel.createTypedArray(DetailEntry.CREATOR);

        int num = parcel.readInt();
        if (num == -1) {
            codes = null;
        } else {
            // Allocates the written length so readIntArray can fill an array of matching size.
            codes = new int[num];
            parcel.readIntArray(codes);
        }
        reason = parcel.readString();

        skipped = parcel.readInt() == 0;
        level = parcel.readInt();

        comment = parcel.readString();
        grade = parcel.readString();
        serial = parcel.readString();

        plate = parcel.readString();

        ownerName = parcel.readString();
        owner = parcel.readString();

        stage = parcel.readString();
        region = parcel.readString();

        summary = parcel.readString();
        extra = parcel.readString();

        memo = parcel.readString();
        tag = parcel.readString();
        token = parcel.readString();
    }

    public ItemDetail() {
    }

    public ItemDetail(ItemDetail base) {
        // entries and codes end up as the same array objects as in base, so changing an element
        // through one instance shows in the other.
        super(base);
        status = base.status;
        label = base.label;
        nickname = base.nickname;
        address = base.address;

        contact = base.contact;
        frontPhoto = base.frontPhoto;

        rearPhoto = base.rearPhoto;
        interiorPhoto = base.interiorPhoto;

        subtitle2 = base.subtitle2;

        bottomPhoto = base.bottomPhoto;

        leftPhoto = base.leftPhoto;
        trim = base.trim;

        color = base.color;
        entries = base.entries;

        codes = base.codes;

        reason = base.reason;

        skipped = base.skipped;

        level = base.level;

        comment = base.comment;

        grade = base.grade;
        serial = base.serial;
        plate = base.plate;

        ownerName = base.ownerName;

        owner = base.owner;
        stage = base.stage;
        region = base.region;

        summary = base.summary;
        extra = base.extra;
        memo = base.memo;

        tag = base.tag;
        token = base.token;
    }

    /**
     * Android uses this to rebuild instances through the Parcel constructor and to size typed
     * arrays of ItemDetail.
     */
    public static final Parcelable.Creator<ItemDetail> CREATOR = new Creator<ItemDetail>()
    {
        public ItemDetail createFromParcel(Parcel source) {
            return new ItemDetail(source);
        }

        public ItemDetail[] newArray(int size) {
            return new ItemDetail[size];
        }
    };

    /** The spec's OS (PS_os). */
    public String getOsName() {
        return getStage();
    }

    /** The spec sheet's key: its spec index (PS_idx). */
    public String getKey() {
        return getTitle();
    }

    /** The model code the spec sheet is for (PS_model). */
    public String getSpecCode() {
        return getBrand();
    }

    /** The chosen colour, kept as the spec's level (as the spec print reads it). */
    public void setColorIndex(int index) {
        // A later setLevel call replaces this index, since both write the one level field.
        setLevel(index);
    }
}
