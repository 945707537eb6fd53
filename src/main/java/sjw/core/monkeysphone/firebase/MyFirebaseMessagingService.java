package sjw.core.monkeysphone.firebase;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import app.util.NotificationHelper;
import app.util.PrefUtil;
import core.monkeysphone.ActPushDialog;
import sjw.core.monkeysphone.ui.screen.splash.SplashActivity;

/**
 * Receives the server's pushes (data fields type, title, message). A logout push (the account was
 * logged in elsewhere or deleted) opens ActPushDialog, which logs out; any other push becomes a
 * notification that opens the app. A new device token is stored for the next login.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public enum PushType {
        NORMAL,
        LOGOUT_CHANGE,
        LOGOUT_DELETED
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        String message = data.containsKey("message") ? data.get("message") : "";
        PushType type = PushType.NORMAL;
        try {
            type = PushType.valueOf(data.get("type"));
        } catch (Exception ignored) {
        }
        if (type == PushType.LOGOUT_CHANGE || type == PushType.LOGOUT_DELETED) {
            Intent intent = new Intent(this, ActPushDialog.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("message", message);
            intent.putExtra("type", type);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            new NotificationHelper(this).showNotificationWithIntent(1, data.get("title"), message, intent);
        }
    }

    @Override
    public void onNewToken(String token) {
        PrefUtil.putString(this, "mRegi", token);
    }
}
