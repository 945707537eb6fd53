package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An add-on service chosen for the consultation: name, category, content, monthly price and the
 * term it must be kept.
 */
public class DetailItem implements Parcelable {

    private String itemId = "";
    private String name = "";
    private String category = "";
    private String content = "";
    private int price;
    private CalendarTerm term;

    public static final Creator<DetailItem> CREATOR = new Creator<DetailItem>() {
        @Override
        public DetailItem createFromParcel(Parcel source) {
            return new DetailItem(source);
        }

        @Override
        public DetailItem[] newArray(int size) {
            return new DetailItem[size];
        }
    };

    public DetailItem() {
    }

    public DetailItem(String itemId, String name, String category, String content, int price) {
        this.itemId = itemId;
        this.name = name;
        this.category = category;
        this.content = content;
        this.price = price;
    }

    protected DetailItem(Parcel in) {
        itemId = in.readString();
        name = in.readString();
        category = in.readString();
        content = in.readString();
        price = in.readInt();
        term = in.readParcelable(CalendarTerm.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemId);
        dest.writeString(name);
        dest.writeString(category);
        dest.writeString(content);
        dest.writeInt(price);
        dest.writeParcelable(term, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getItemId() {
        return itemId;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public String getContent() {
        return content;
    }

    public int getMonthlyFee() { return getPrice(); }

    public int getFee() { return getPrice(); }

    public String getCode() { return getItemId(); }
    /** The service's key, under the name the consultation's loader reads. */
    public String getBugaKey() { return getItemId(); }

    public int getPrice() {
        return price;
    }

    public CalendarTerm getTerm() {
        return term;
    }

    public void setCalendarTerm(CalendarTerm term) {
        this.term = term;
    }
}
