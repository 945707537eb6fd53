/*
 * Shares one immutable, thread-safe yyyy.MM.dd DateTimeFormatter, so every caller reuses the same
 * instance.
 */
package dates;

import java.time.format.DateTimeFormatter;

/**
 * Date formats.
 */
public final class DateFormatters {
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy.MM.dd");

    /** "2024.03.05". */
    public static DateTimeFormatter dateFormatter() {
        return DATE;
    }
}
