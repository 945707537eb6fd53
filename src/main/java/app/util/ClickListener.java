package app.util;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that ignores repeated taps: a click within 600 ms of the last one handled is
 * dropped. Subclasses handle the click in onSingleClick or, under its other name, onViewClick.
 */
public abstract class ClickListener implements android.view.View.OnClickListener {
    private static final long INTERVAL = 600;
    private long lastClickTime;

    @Override
    public void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime == 0 || now - lastClickTime >= INTERVAL) {
            lastClickTime = now;
            onSingleClick(view);
        }
    }

    public void onSingleClick(View view) {
        onViewClick(view);
    }

    public void onViewClick(View view) {
    }
}
