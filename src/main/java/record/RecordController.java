package record;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.util.ToastUtil;

/**
 * Asks for one runtime permission and reports whether it may be used. The host activity hands its
 * permission result to the callback, which passes it back through onRequestPermissionsResult.
 */
public class RecordController {
    public static final int REQUEST_CODE = 4100;

    public interface Callback {
        void onDenied();

        void onPermissionResult(String[] permissions, int[] grantResults);

        void onReady();
    }

    private final Activity activity;
    private Callback callback;
    private PermissionType permission = PermissionType.RECORD_AUDIO;
    private boolean toastEnabled = true;
    private boolean explainDenial = true;
    private boolean notificationEnabled = true;
    private boolean backgroundMode = false;
    /**
     * Set while a request waits for the user's answer.
     */
    private boolean recording = false;

    public RecordController(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public Callback getCallback() {
        return callback;
    }

    public void setPermission(PermissionType permission) {
        this.permission = permission;
    }

    public void setToastEnabled(boolean toastEnabled) {
        this.toastEnabled = toastEnabled;
    }

    public void setOption(boolean explainDenial) {
        this.explainDenial = explainDenial;
    }

    public void setNotificationEnabled(boolean notificationEnabled) {
        this.notificationEnabled = notificationEnabled;
    }

    public void setBackgroundMode(boolean backgroundMode) {
        this.backgroundMode = backgroundMode;
    }

    public boolean isRecording() {
        return recording;
    }

    public void setPaused(boolean paused) {
        this.recording = paused;
    }

    /**
     * Calls onReady at once when the permission is held, otherwise asks the user.
     */
    public void start() {
        if (ContextCompat.checkSelfPermission(activity, permission.getPermission()) == PackageManager.PERMISSION_GRANTED) {
            recording = false;
            if (callback != null) {
                callback.onReady();
            }
            return;
        }
        recording = true;
        ActivityCompat.requestPermissions(activity, new String[]{permission.getPermission()}, REQUEST_CODE);
    }

    public void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        recording = false;
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            if (callback != null) {
                callback.onReady();
            }
            return;
        }
        if (toastEnabled) {
            ToastUtil.show(activity, "권한이 거부되어 기능을 사용할 수 없습니다.");
        }
        if (callback != null) {
            callback.onDenied();
        }
    }
}
