package app.util;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that ignores repeated taps: a tap within half a second of the last one handled
 * is dropped, the others reach onSingleClick.
 */
public abstract class ClickListener implements android.view.View.OnClickListener {
    private static final long INTERVAL_MS = 500;
    private long lastClick;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClick != 0 && now - lastClick < INTERVAL_MS) {
            return;
        }
        lastClick = now;
        onSingleClick(v);
    }

    /** The tap that is handled. */
    public void onSingleClick(View v) {
    }
}
