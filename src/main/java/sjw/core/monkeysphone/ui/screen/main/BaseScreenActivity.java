package sjw.core.monkeysphone.ui.screen.main;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import record.RecordController;

/**
 * Base of the home screen: routes the back key to handleBackPressed and permission results to the
 * record controller that asked for them.
 */
public abstract class BaseScreenActivity extends AppCompatActivity {
    protected RecordController recordController;
    /**
     * Passed to the record controller: whether the reason for a refused permission is explained.
     */
    protected boolean recordSetting = true;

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

    protected void handleBackPressed() {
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
