package core.monkeysphone;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import record.PermissionType;
import record.RecordController;

/**
 * Base of the app's screens: routes the back key to handleBackPressed and permission results to
 * the record controller that asked for them.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected RecordController recordController;
    /**
     * Passed to the record controller: whether the reason for a refused permission is explained.
     */
    protected boolean recordSetting = true;
    /** The permissions a screen's record controller asks for. */
    protected PermissionType[] permissionList = {PermissionType.RECORD_AUDIO};
    /** The recording a screen's record controller asks for, and the one left waiting while it was stopped. */
    protected String recordTarget;
    protected String pendingKey;

    public AppCompatActivity getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleBackPressed();
            }
        });
    }

    /** Back closes the screen unless a screen asks first. */
    protected void handleBackPressed() {
        onNavigateBack();
    }

    /** Where back leads when a screen does not ask first: closing it. */
    protected void onNavigateBack() {
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (recordController != null && requestCode == RecordController.REQUEST_CODE) {
            recordController.getCallback().onPermissionResult(permissions, grantResults);
        }
    }
}
