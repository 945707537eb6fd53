package app.garnevan;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.CalendarTerm;
import app.product.Product;

/**
 * A care insurance offered with the phone: the product's code and name (as a Product), and the
 * care plan's category, texts, the release-price bounds with the state each side of them, the
 * phones it is for and its term.
 */
public class InsuranceParcelable extends Product {
    private String category = "";
    private String content = "";
    private String simpleContent = "";
    private String standard = "";
    private int releasePriceMore;
    private String moreState = "";
    private int releasePriceLess;
    private String lessState = "";
    private String[] phoneIdxes = new String[0];
    private String[] titles = new String[0];
    private CalendarTerm calendarTerm;

    public static final Parcelable.Creator<InsuranceParcelable> CREATOR = new Parcelable.Creator<InsuranceParcelable>() {
        @Override
        public InsuranceParcelable createFromParcel(Parcel parcel) {
            return new InsuranceParcelable(parcel);
        }

        @Override
        public InsuranceParcelable[] newArray(int size) {
            return new InsuranceParcelable[size];
        }
    };

    /**
     * The first keyword is checked first, so a name containing both keywords gets the first label.
     * Every label ends with the code after an underscore.
     */
    public String getLabel() {
        if (this.getName().contains("파손")) {
            return "삼성케어(파손형)_" + super.getCode();
        } else {
            return this.getName().contains("분실") ? "삼성케어(분실형)_" + super.getCode() : "삼성케어_" + super.getCode();
        }
    }

    /** The server's texts come as they are; a missing one becomes empty. */
    public String parseStandard(String standard) {
        return standard == null ? "" : standard.trim();
    }

    public String parseState(String state) {
        return state == null ? "" : state.trim();
    }

    public String parseSimpleContent(String simpleContent) {
        return simpleContent == null ? "" : simpleContent.trim();
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSimpleContent() {
        return simpleContent;
    }

    public void setSimpleContent(String simpleContent) {
        this.simpleContent = simpleContent;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public int getReleasePriceMore() {
        return releasePriceMore;
    }

    public void setReleasePriceMore(int releasePriceMore) {
        this.releasePriceMore = releasePriceMore;
    }

    public String getMoreState() {
        return moreState;
    }

    public void setMoreState(String moreState) {
        this.moreState = moreState;
    }

    public int getReleasePriceLess() {
        return releasePriceLess;
    }

    public void setReleasePriceLess(int releasePriceLess) {
        this.releasePriceLess = releasePriceLess;
    }

    public String getLessState() {
        return lessState;
    }

    public void setLessState(String lessState) {
        this.lessState = lessState;
    }

    public String[] getPhoneIdxes() {
        return phoneIdxes;
    }

    public void setPhoneIdxes(String[] phoneIdxes) {
        this.phoneIdxes = phoneIdxes;
    }

    /** The phone indexes as the server sends them, comma separated. */
    public void setPhoneIdxes(String phoneIdxes) {
        setPhoneIdxes(phoneIdxes == null || phoneIdxes.isEmpty() ? new String[0] : phoneIdxes.split(","));
    }

    public String[] getTitles() {
        return titles;
    }

    /** The plan's titles; the name is them joined again, so the label reads all of them. */
    public void setTitles(String[] titles) {
        this.titles = titles;
        setName(String.join(",", titles));
    }

    public CalendarTerm getCalendarTerm() {
        return calendarTerm;
    }

    /** The care plan's term, as an item of the consultation reads it. */
    @Override
    public CalendarTerm getTerm() {
        return calendarTerm;
    }

    @Override
    public void setCalendarTerm(CalendarTerm calendarTerm) {
        this.calendarTerm = calendarTerm;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Product's fields first, then this class's in the order the Parcel constructor reads
        // them.
        super.writeToParcel(dest, flags);
        dest.writeString(category);
        dest.writeString(content);
        dest.writeString(simpleContent);
        dest.writeString(standard);
        dest.writeInt(releasePriceMore);
        dest.writeString(moreState);
        dest.writeInt(releasePriceLess);
        dest.writeString(lessState);
        dest.writeStringArray(phoneIdxes);
        dest.writeStringArray(titles);
        dest.writeParcelable(calendarTerm, flags);
    }

    protected InsuranceParcelable(Parcel parcel) {
        super(parcel);
        category = parcel.readString();
        content = parcel.readString();
        simpleContent = parcel.readString();
        standard = parcel.readString();
        releasePriceMore = parcel.readInt();
        moreState = parcel.readString();
        releasePriceLess = parcel.readInt();
        lessState = parcel.readString();
        phoneIdxes = parcel.createStringArray();
        titles = parcel.createStringArray();
        calendarTerm = parcel.readParcelable(CalendarTerm.class.getClassLoader());
    }

    public InsuranceParcelable() {
    }
}
