package sjw.core.monkeysphone.ui.screen.appsetting;

import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import app.util.PrefUtil;
import core.monkeysphone.R;

/**
 * The app's on/off settings, each stored as "Y" or "N" under the key the screens read: push
 * alerts, screen always on, home effects, the home popup and the server notice popup.
 */
public class SettingActivity extends AppCompatActivity {
    private static final int[] SWITCHES = {R.id.setting_push, R.id.setting_always_on, R.id.setting_main_effect,
            R.id.setting_main_popup, R.id.setting_server_notice};
    private static final String[] KEYS = {"mPush", "mAlwaysOn", "mMainEffect", "mainPopup", "serverNoticePopup"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        findViewById(R.id.setting_close).setOnClickListener(v -> finish());
        for (int i = 0; i < SWITCHES.length; i++) {
            String key = KEYS[i];
            CompoundButton toggle = findViewById(SWITCHES[i]);
            // Anything but "N" counts as on, as the screens that read these keys treat it.
            toggle.setChecked(!PrefUtil.getString(this, key).equals("N"));
            toggle.setOnCheckedChangeListener((button, checked) -> PrefUtil.putString(this, key, checked ? "Y" : "N"));
        }
    }
}
