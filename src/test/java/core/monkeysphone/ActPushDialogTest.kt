/*
 * Follows pushes from the member's settings to the screen they end on. Push sound is switched off
 * in SettingActivity, the messaging service declared in the manifest is checked and then created
 * directly, and data messages are fed to its onMessageReceived. A plain message is read back from
 * the shadow NotificationManager. A LOGOUT_CHANGE message starts ActPushDialog from the
 * application; the test builds that activity from the intent and confirms it reaches
 * LoginActivity.
 */
package core.monkeysphone

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import app.dialog.NoticeDialogFragment
import app.util.PrefUtil
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sjw.core.monkeysphone.firebase.MyFirebaseMessagingService
import sjw.core.monkeysphone.ui.screen.appsetting.SettingActivity
import sjw.core.monkeysphone.ui.screen.login.LoginActivity
import start.loggedInMain
import stubs.server.LocalServerRule

/** Pushes: a plain one becomes a notification (quiet once push sound is set off); a log-out push tells why and logs the member out. */
@RunWith(RobolectricTestRunner::class)
class ActPushDialogTest {
    @get:Rule
    val server = LocalServerRule()

    @Test
    fun aLogOutPushLogsTheMemberOutAndOthersNotify() {
        val main = loggedInMain(server)
        val app = RuntimeEnvironment.getApplication()
        // The member turns push sound off in the drawer's settings.
        main.findViewById<View>(R.id.setting_button).performClick()
        // The settings screen is built from the intent that the settings button started.
        val settings = Robolectric.buildActivity(SettingActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        settings.findViewById<CompoundButton>(R.id.setting_push).isChecked = false
        // Pushes reach the service that the manifest registers for them.
        val registered = app.packageManager.resolveService(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
        assertEquals(MyFirebaseMessagingService::class.java.name, registered?.serviceInfo?.name)
        val push = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        push.onMessageReceived(RemoteMessage(mapOf("title" to "공지", "message" to "새 요금제가 등록되었습니다.")))
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() checks that the plain message posts exactly one notification.
        val shown = shadowOf(manager).allNotifications.single()
        assertEquals("새 요금제가 등록되었습니다.", shown.extras.getCharSequence("android.text").toString())
        // The channel id carries MUTE, matching push sound being set off above.
        assertEquals("monkeysphone_push_MUTE_V2", shown.channelId)

        push.onMessageReceived(RemoteMessage(mapOf("type" to "LOGOUT_CHANGE", "message" to "다른 단말기에서 로그인되었습니다.")))
        // The log-out push starts its activity from the application context.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(ActPushDialog::class.java.name, next.component!!.className)
        val dialogActivity = Robolectric.buildActivity(ActPushDialog::class.java, next).setup().get()
        // Idling lets the NoticeDialogFragment be added before it is looked up by its simple name.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = dialogActivity.supportFragmentManager.findFragmentByTag(NoticeDialogFragment::class.java.simpleName) as NoticeDialogFragment
        assertEquals("다른 단말기에서 로그인되었습니다.", dialog.requireView().findViewById<TextView>(R.id.tv_popup_notice_message).text.toString())
        dialog.requireView().findViewById<View>(R.id.btn_popup_notice_positive).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LoginActivity::class.java.name, shadowOf(dialogActivity).nextStartedActivity.component!!.className)
        // Confirming logs the member out, and the stored member index is cleared.
        assertEquals("", PrefUtil.getMemberIdx(app))
    }
}
