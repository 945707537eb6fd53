/*
 * Waits half a second on the logo, then reads the stored mail and password from preferences. When
 * both are present, it asks LoginManager to check them in CHECK mode and opens the home screen
 * with the returned code. When either is missing, or the check fails, it opens the login screen.
 * Every path ends in open, which also finishes the splash.
 */
package sjw.core.monkeysphone.ui.screen.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.api.response.LoginResponseParser;
import app.splash.SplashCallback;
import app.util.LoginManager;
import app.util.PrefUtil;
import app.util.StringUtils;

import core.monkeysphone.BaseActivity;
import core.monkeysphone.R;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import sjw.core.monkeysphone.ui.screen.login.LoginActivity;
import sjw.core.monkeysphone.ui.screen.main.MainActivity;

/**
 * The launcher: shows the logo, then checks a stored login with the server (CHECK) and opens the
 * home screen, or the login screen when no login is stored or the check fails.
 */
public class SplashActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    private static final long LOGO_MILLIS = 500;

    private final ActivityComponentManager componentManager = new ActivityComponentManager(this);

    @Override
    public ActivityComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((SplashCallback) generatedComponent()).onSplashReady(this);
        // onSplashReady is handed this activity before super.onCreate runs, and the layout is set
        // only after both.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Posted on the main looper, so the check starts LOGO_MILLIS (500 ms) after the layout is
        // set, keeping the logo on screen at least that long.
        new Handler(Looper.getMainLooper()).postDelayed(this::checkStoredLogin, LOGO_MILLIS);
    }

    private void checkStoredLogin() {
        String mail = PrefUtil.getString(this, "mMail");
        String password = PrefUtil.getString(this, "mPass");
        // Either value missing skips the network check entirely.
        if (StringUtils.isEmpty(mail) || StringUtils.isEmpty(password)) {
            open(new Intent(this, LoginActivity.class));
            return;
        }
        LoginManager.login(LoginResponseParser.LoginMode.CHECK, false, this, mail, password, new LoginManager.LoginCallback() {
            @Override
            public void onSuccess(String code) {
                // The code returned by the check travels to the home screen under
                // PASSWORD_TEMP_KEY.
                open(new Intent(SplashActivity.this, MainActivity.class).putExtra(LoginManager.PASSWORD_TEMP_KEY, code));
            }

            @Override
            public void onFailure(String code, String message) {
                open(new Intent(SplashActivity.this, LoginActivity.class));
            }
        });
    }

    /**
     * Finishing right after starting the next screen keeps the splash out of the back stack.
     */
    private void open(Intent intent) {
        startActivity(intent);
        finish();
    }
}
