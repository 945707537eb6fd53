package datetime;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;

/**
 * Date helpers.
 */
public final class DateUtils {
    private DateUtils() {
    }

    /** The time cut to whole seconds, as dates are stored. */
    public static LocalDateTime normalize(LocalDateTime time) {
        return time.truncatedTo(ChronoUnit.SECONDS);
    }
}
