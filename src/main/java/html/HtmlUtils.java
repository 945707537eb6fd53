package html;

import android.text.Spanned;

import app.util.StringUtils;

/**
 * HTML text helpers.
 */
public final class HtmlUtils {
    private HtmlUtils() {
    }

    /** The same HTML reading as StringUtils.fromHtml. */
    public static Spanned fromHtml(String html) {
        return StringUtils.fromHtml(html);
    }
}
