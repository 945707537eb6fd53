package common;

import java.util.Objects;

import app.util.StringUtils;

/**
 * Turns a server notice's markup (line breaks and simple HTML emphasis) into styled text.
 */
public final class TextConverter {

    private TextConverter() {
    }

    public static CharSequence convert(String text) {
        return StringUtils.fromHtml(Objects.toString(text, ""));
    }
}
