package datetime;

/**
 * Date helpers.
 */
public final class DateUtils {
}
