/*
 * Every public method here ends in showWithDuration or showWithGravity. Those two check whether
 * the caller is on the main looper. If not, they post the same call to the main thread and return,
 * so the toast is only built there. The plain show(context, message) and its three aliases all use
 * Toast.LENGTH_SHORT. The overloads that take a duration or gravity pass those values through
 * unchanged.
 */
package app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** Toasts shown through the application context, so they outlive the screen that shows them. */
public final class ToastUtil {
    private ToastUtil() {
    }

    /**
     * Every one-argument variant in this class lands here, so this is where the short default is
     * chosen.
     */
    public static void show(Context context, String message) {
        showWithDuration(context, message, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String message) { show(context, message); }

    public static void showMessage(Context context, String message) { show(context, message); }

    public static void showShort(Context context, String message) { show(context, message); }

    public static void showAt(Context context, String message, int gravity, int duration) { showWithGravity(context, message, gravity, duration); }

    /** duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1). */
    public static void showWithDuration(Context context, String message, int duration) {
        // Print and download threads report through here too: their toasts go to the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The posted lambda re-enters this same method on the main thread, where the looper
            // check passes, so it re-posts at most once.
            new Handler(Looper.getMainLooper()).post(() -> showWithDuration(context, message, duration));
            // Without this return the toast would also be built on the calling thread.
            return;
        }
        Toast.makeText(context.getApplicationContext(), message, duration).show();
    }

    public static void showWithGravity(Context context, String message, int gravity, int duration) {
        // This is the same main-thread hand-off as showWithDuration, carrying the gravity along.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> showWithGravity(context, message, gravity, duration));
            return;
        }
        Toast toast = Toast.makeText(context.getApplicationContext(), message, duration);
        // Both offsets are zero, so the toast sits exactly where the gravity puts it.
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    public static void show(Context context, String message, int duration) {
        showWithDuration(context, message, duration);
    }

    public static void show(Context context, String message, int gravity, int duration) {
        showWithGravity(context, message, gravity, duration);
    }
}
