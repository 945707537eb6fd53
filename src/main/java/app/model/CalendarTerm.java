package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How long an add-on service must be kept: a number of months (start) and days (end), -1 where
 * the service is simply kept. It also carries the service's code, name and texts.
 */
public class CalendarTerm implements Parcelable {

    private String code = "";
    private String name = "";
    private String title = "";
    private String description = "";
    private String date = "";
    private int start = -1;
    private int end = -1;
    private int selectedIndex = -1;

    public static final Creator<CalendarTerm> CREATOR = new Creator<CalendarTerm>() {
        @Override
        public CalendarTerm createFromParcel(Parcel source) {
            return new CalendarTerm(source);
        }

        @Override
        public CalendarTerm[] newArray(int size) {
            return new CalendarTerm[size];
        }
    };

    public CalendarTerm() {
    }

    protected CalendarTerm(Parcel in) {
        code = in.readString();
        name = in.readString();
        title = in.readString();
        description = in.readString();
        date = in.readString();
        start = in.readInt();
        end = in.readInt();
        selectedIndex = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(date);
        dest.writeInt(start);
        dest.writeInt(end);
        dest.writeInt(selectedIndex);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setStart(int months) {
        this.start = months;
    }

    public void setEnd(int days) {
        this.end = days;
    }

    public void setTerm(int months) {
        this.start = months;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /** The day the service was taken, from which the term runs. */
    public String getDate() {
        return date;
    }

    public int getMonths() {
        return start;
    }

    public int getDays() {
        return end;
    }

    /** The term's length in months (-1 when kept), also the month offset the consultation counts from. */
    public int getMonthCount() { return start; }

    /** The term's days beyond its months (-1 when none). */
    public int getDayCount() { return end; }

    public int getMonthOffset() { return start; }

    public int getDayOffset() { return end; }

    public void setPeriod(int months) { setStart(months); }

    public void setOffset(int days) { setEnd(days); }

    public void setDate(String date) { this.date = date == null ? "" : date; }

    /** The day the service was taken; empty for a term that runs open-ended. */
    public String getStartDate() { return date; }

    /** The first day the service may be cancelled, counted from today; empty when kept or not taken. */
    public String getEndDate() {
        if (date == null || date.isEmpty()) {
            return "";
        }
        String end = app.util.TextUtil.getTerminationDate(this, null);
        return end.equals("-1") ? "" : end;
    }

    public String getTitle() { return title; }

    public String getDescription() { return description; }

    /** The term's length as text ("3개월", "3개월 10일"); a term simply kept gives its name ("유지", empty for no term). */
    public String getPeriodText() {
        if (start < 0 && end < 0) {
            return name;
        }
        return (start > 0 ? start + "개월" : "") + (end > 0 ? (start > 0 ? " " : "") + end + "일" : "");
    }

    /** A note shown under the term: its description. */
    public String getNote() { return description; }

    public String getCode() { return code; }

    public String getName() { return name; }
}
