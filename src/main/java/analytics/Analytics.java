package analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Usage-event log. Stand-in for the analytics service the app reported screens and taps to: the
 * events go to the device log under the tag "Analytics".
 */
public final class Analytics {
    private static final String TAG = "Analytics";

    private Analytics() {
    }

    /** A tap or step, named by the text. */
    public static void logEvent(Context context, String event) {
        Log.i(TAG, "event: " + event);
    }

    /** The same event, under the name the home screens call. */
    public static void track(Context context, String event) {
        logEvent(context, event);
    }

    public static void log(Context context, String event) {
        logEvent(context, event);
    }

    /** A screen the user opened. */
    public static void logScreen(Activity activity, String screen) {
        Log.i(TAG, "screen: " + screen);
    }
}
