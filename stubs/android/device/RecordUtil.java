package device;

import android.content.Context;
import android.os.Build;

/**
 * Stand-in for the emulator detector library, which no registry here serves. check reports whether
 * the app runs on an emulator, judged from the build's fingerprint, model and hardware names.
 */
public final class RecordUtil {

    public interface Listener {
        void onResult(boolean isEmulator);
    }

    private RecordUtil() {
    }

    public static RecordUtil with(Context context) {
        return new RecordUtil();
    }

    public void check(Listener listener) {
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        boolean emulator = fingerprint.startsWith("generic") || fingerprint.contains("emulator")
                || String.valueOf(Build.MODEL).contains("Emulator")
                || String.valueOf(Build.MODEL).contains("Android SDK built for")
                || "goldfish".equals(Build.HARDWARE) || "ranchu".equals(Build.HARDWARE);
        listener.onResult(emulator);
    }
}
