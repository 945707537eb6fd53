package app.util;

/**
 * Click listener that ignores repeated taps.
 */
public abstract class ClickListener implements android.view.View.OnClickListener {
}
