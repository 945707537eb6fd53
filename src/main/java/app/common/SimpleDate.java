package app.common;

/**
 * A calendar date.
 */
public class SimpleDate {
    private String day;
    private String month;
    private String year;

    public String getDay() {
        return day;
    }

    public String getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }
}
