package app.recorder.util;

import android.os.Build;

/**
 * How recordings are opened for playback: from Android 10 on, through their content address
 * (AudioInfo); before it, as plain files.
 */
public final class RecorderUtils {
    private RecorderUtils() {
    }

    public static boolean isAudioInfoMode() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
