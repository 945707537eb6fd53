/*
 * Builds one spannable text from an array of HTML lines. The constructor turns the gap and colour
 * into pixels and a colour value once. Each format call then walks the lines in order, trims them,
 * converts them through StringUtils.fromHtml and joins them with newlines. A BulletSpan is laid
 * over each line's own range.
 */
package util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BulletSpan;

import androidx.core.content.ContextCompat;

import app.util.StringUtils;

/**
 * Formats a spec sheet's detail lines (simple HTML each) into one text: at most maxLines lines,
 * empty ones left out, each with a bullet in the given colour when bulleted.
 */
public final class DetailTextFormatter {
    private final int gapWidth;
    private final int maxLines;
    private final boolean bulleted;
    private final int bulletColor;

    public DetailTextFormatter(Context context, int gapDp, int maxLines, boolean bulleted, int colorRes) {
        // Turns the dp gap into pixels by the display density, rounded; for example 4 dp at
        // density 2.75 gives 11 px.
        this.gapWidth = Math.round(gapDp * context.getResources().getDisplayMetrics().density);
        this.maxLines = maxLines;
        this.bulleted = bulleted;
        this.bulletColor = ContextCompat.getColor(context, colorRes);
    }

    public CharSequence format(String[] lines) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        int count = 0;
        for (String line : lines) {
            // This check runs before blank lines are skipped, so blanks never use up the limit. A
            // maxLines of 0 gives an empty text; a negative one never matches, so every line is
            // kept.
            if (count == maxLines) {
                break;
            }
            if (line == null || line.trim().isEmpty()) {
                continue;
            }
            // The newline goes before each line but the first, so the text never ends in one.
            if (count > 0) {
                text.append('\n');
            }
            // start is taken after the newline, so the bullet span covers only this line's text.
            int start = text.length();
            text.append(StringUtils.fromHtml(line.trim()));
            if (bulleted) {
                text.setSpan(new BulletSpan(gapWidth, bulletColor), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            count++;
        }
        return text;
    }
}
