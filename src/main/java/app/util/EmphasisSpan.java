package app.util;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.StyleSpan;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Bold text, optionally in a given colour.
 */
public class EmphasisSpan extends StyleSpan {
    private final Integer color;

    public EmphasisSpan() {
        this(null);
    }

    public EmphasisSpan(Integer color) {
        super(Typeface.BOLD);
        this.color = color;
    }

    /**
     * Bit 0 of mask set: the colour argument is left at its default, none.
     */
    public EmphasisSpan(Integer color, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : color);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        if (color != null) {
            paint.setColor(color);
        }
    }
}
