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
    private boolean retry = true;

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

    /**
     * The listener form of Callback: onGranted is onReady, and the permission result reaches the
     * result method the screen overrides.
     */
    public interface Listener {
        void onGranted();

        void onDenied();

        default void onRequestPermissions(String[] permissions, int[] grantResults) {
        }

        default void onRequestResult(String[] permissions, int[] grantResults) {
        }
    }

    public void setListener(Listener listener) {
        setCallback(new Callback() {
            @Override
            public void onDenied() {
                listener.onDenied();
            }

            @Override
            public void onPermissionResult(String[] permissions, int[] grantResults) {
                listener.onRequestPermissions(permissions, grantResults);
                listener.onRequestResult(permissions, grantResults);
            }

            @Override
            public void onReady() {
                listener.onGranted();
            }
        });
    }

    public void setShowRationale(boolean showRationale) {
        setOption(showRationale);
    }

    public void setShowSettingsDialog(boolean showSettingsDialog) {
        setNotificationEnabled(showSettingsDialog);
    }

    /**
     * Whether a refused request may be asked again.
     */
    public void setRetry(boolean retry) {
        this.retry = retry;
    }

    /** The controller asks for one permission: the first of the list. */
    public void setPermissions(PermissionType[] permissions) {
        if (permissions != null && permissions.length > 0) {
            setPermission(permissions[0]);
        }
    }

    public void setPermissionType(PermissionType permission) {
        setPermission(permission);
    }

    public void request() {
        start();
    }

    public boolean isRequested() {
        return isRecording();
    }

    public void setRequested(boolean requested) {
        setPaused(requested);
    }

    public void handlePermissions(String[] permissions, int[] grantResults) {
        onRequestPermissionsResult(permissions, grantResults);
    }

    /** A request that may not be cancelled is asked again after a refusal. */
    public void setCancelable(boolean cancelable) {
        setRetry(!cancelable);
    }

    /** With true, a refusal closes the screen that asked. */
    public void setFinishOnDeny(boolean finishOnDeny) {
        this.finishOnDeny = finishOnDeny;
    }

    /** The recording the permission is asked for, as the screen names it. */
    public void setTarget(String target) {
        this.target = target;
    }

    public boolean isRunning() {
        return isRecording();
    }

    public void setRunning(boolean running) {
        setPaused(running);
    }

    public void handleResult(String[] permissions, int[] grantResults) {
        onRequestPermissionsResult(permissions, grantResults);
    }

    private boolean finishOnDeny = false;
    private String target;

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
        if (finishOnDeny) {
            activity.finish();
        }
    }
}
