/*
 * OK action of the logout confirmation dialog; it asks LoginManager to log out on the server,
 * passing false as the flag.
 */
package sjw.core.monkeysphone.ui.screen.main;

import app.util.LoginManager;

import android.view.View;

class LogoutClickListener implements View.OnClickListener {
    private final MainActivity activity;

    LogoutClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoginManager.logoutFromServer(activity.getContext(), false);
    }
}
