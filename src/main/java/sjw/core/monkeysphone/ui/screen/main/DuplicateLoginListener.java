/*
 * Reacts to the device-move choice dialog: a positive choice shows a fixed notice and logs this
 * device out, and a negative one does nothing.
 */
package sjw.core.monkeysphone.ui.screen.main;

import app.util.LoginManager;

import dialog.ChoiceDialogFragment;

class DuplicateLoginListener implements ChoiceDialogFragment.Listener {
    private final MainActivity activity;

    DuplicateLoginListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final boolean choice) {
        if (choice) {
            LoginManager.showDialogThenLogout(activity.getContext(), "다른 기기에서 로그인을 요청하여 현재 기기에서 로그아웃합니다.");
        }
    }
}
