/*
 * Declares a single callback that receives a SplashActivity instance.
 */
package app.splash;

import sjw.core.monkeysphone.ui.screen.splash.SplashActivity;

public interface SplashCallback {
    void onSplashReady(SplashActivity activity);
}
