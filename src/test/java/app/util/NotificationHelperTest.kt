/*
 * Shows two notifications through NotificationHelper and reads them back from Robolectric's
 * notification manager. The first, with default settings, carries its intent, turns <br> into a
 * line break and goes on the sound channel. After the mPush preference is set to N, the next one
 * goes on the mute channel.
 */
package app.util

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Notifications: shown on the sound channel, or on the quiet one when the member turned push sound off. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NotificationHelperTest {
    private val context = RuntimeEnvironment.getApplication()
    private val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Test
    fun aMessageIsShownOnTheChannelThePushSettingPicks() {
        NotificationHelper(context).showNotificationWithIntent(5, "공지", "첫 줄<br>둘째 줄", Intent(context, Application::class.java))
        val shown = shadowOf(manager).getNotification(5)
        assertNotNull(shown.contentIntent)
        assertEquals("monkeysphone_push_V2", shown.channelId)
        assertEquals("첫 줄\n둘째 줄", shown.extras.getCharSequence("android.text").toString())
        // Both the sound and the quiet channel exist after one notification is shown.
        assertEquals(2, manager.notificationChannels.size)

        PrefUtil.putString(context, "mPush", "N")
        // Shown without an intent; only its channel is checked.
        NotificationHelper(context).showNotification(6, "공지", "조용히", null)
        assertEquals("monkeysphone_push_MUTE_V2", shadowOf(manager).getNotification(6).channelId)
    }
}
