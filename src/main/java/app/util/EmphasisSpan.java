package app.util;

/**
 * Bold span.
 */
public class EmphasisSpan extends android.text.style.StyleSpan {
}
