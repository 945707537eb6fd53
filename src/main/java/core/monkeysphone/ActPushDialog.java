/*
 * Transparent activity opened for a push message. It reads the message and the push type from the
 * intent extras and, for either logout type, logs the user out; other push types get no handling
 * here.
 */
package core.monkeysphone;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.util.LoginManager;
import app.util.StringUtils;

import sjw.core.monkeysphone.firebase.MyFirebaseMessagingService;

public class ActPushDialog extends AppCompatActivity {
	String message;

	/**
	 * When StringUtils.shouldLogoutSilently is false, the stored message is shown in a dialog
	 * before logout. When it is true, logout runs at once and this activity closes itself.
	 */
	private void handleLogoutPush(AppCompatActivity act) {
		boolean notify = StringUtils.shouldLogoutSilently(act);

		if (!notify) {
			LoginManager.showDialogThenLogout(act, this.message);
		} else {
			LoginManager.logout(act, false, false);
			finish();
		}

	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The transparent window background means only the dialog shows over the screen below.
		getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();

		this.message = extras.getString("message");

		MyFirebaseMessagingService.PushType type = StringUtils.getSerializableCompat(intent.getExtras(), "type", MyFirebaseMessagingService.PushType.class);

		if (type == MyFirebaseMessagingService.PushType.LOGOUT_CHANGE || type == MyFirebaseMessagingService.PushType.LOGOUT_DELETED) {
			handleLogoutPush(this);
		}

	}
}
