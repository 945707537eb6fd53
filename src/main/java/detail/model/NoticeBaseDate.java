/*
 * Immutable year, month and day triple with field-by-field equality; no range check is made, so
 * any int values are accepted.
 */
package detail.model;

public final class NoticeBaseDate {
    private final int year;
    private final int month;
    private final int day;

    public NoticeBaseDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof NoticeBaseDate)) return false;
        NoticeBaseDate noticeBaseDateMobile = (NoticeBaseDate) object;
        if (year != noticeBaseDateMobile.year) return false;
        if (month != noticeBaseDateMobile.month) return false;
        if (day != noticeBaseDateMobile.day) return false;
        return true;
    }
    
    public int hashCode() {
        // Folds the fields in the order year, month, day with factor 31; for example, 1, 2, 3
        // gives (1*31+2)*31+3 = 1026.
        int result = year;
        result = result * 31 + month;
        result = result * 31 + day;
        return result;
    }
    public String toString() {
        return "NoticeBaseDateMobile(year=" + year + ", month=" + month + ", day=" + day + ")";
    }
}
