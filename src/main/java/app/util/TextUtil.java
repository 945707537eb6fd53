package app.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.model.CalendarTerm;

/**
 * Texts computed for the print logs.
 */
public final class TextUtil {

    private TextUtil() {
    }

    /**
     * The first day an add-on service with this term may be cancelled, counted from the given day
     * (today when null): its months and then its days later, as yyyy.MM.dd. "-1" for a service
     * that is simply kept.
     */
    public static String getTerminationDate(CalendarTerm term, Calendar from) {
        if (term.getMonths() < 0 && term.getDays() < 0) {
            return "-1";
        }
        Calendar date = (Calendar) (from == null ? Calendar.getInstance() : from).clone();
        date.add(Calendar.MONTH, Math.max(0, term.getMonths()));
        date.add(Calendar.DAY_OF_MONTH, Math.max(0, term.getDays()));
        return new SimpleDateFormat("yyyy.MM.dd", Locale.KOREA).format(date.getTime());
    }
}
