package html;

/**
 * HTML text helpers.
 */
public final class HtmlUtils {
}
