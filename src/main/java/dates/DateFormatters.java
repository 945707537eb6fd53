package dates;

/**
 * Date formats.
 */
public final class DateFormatters {
}
