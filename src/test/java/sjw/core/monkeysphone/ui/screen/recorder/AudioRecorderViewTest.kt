package sjw.core.monkeysphone.ui.screen.recorder

import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.Manifest
import core.monkeysphone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareDalmelin
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import recording.RecordingFragment
import sjw.core.monkeysphone.ui.screen.recorder.save.RecorderSaveActivity
import storage.RecordingStorage
import java.io.File

/** The recorder, from the compare screen: a take is recorded, ended, named and saved, then listed and played. */
@RunWith(RobolectricTestRunner::class)
class AudioRecorderViewTest {
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun aTakeIsRecordedSavedListedAndPlayed() {
        // The compare screen's recorder button, with the microphone allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val host = Robolectric.buildActivity(ActCompareDalmelin::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        host.findViewById<View>(R.id.act_compare__recording).performClick()
        idleUntil { host.supportFragmentManager.findFragmentByTag(RecordingFragment::class.java.name) != null }
        val panel = (host.supportFragmentManager.findFragmentByTag(RecordingFragment::class.java.name) as RecordingFragment).requireDialog()
        val control = panel.findViewById<View>(R.id.control_button)!!
        control.performClick()
        idleUntil { panel.findViewById<View>(R.id.iv_recorder_left_circle)!!.animation != null }

        panel.findViewById<View>(R.id.close_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!panel.isShowing)
        val saveIntent = shadowOf(host).nextStartedActivity
        assertEquals(RecorderSaveActivity::class.java.name, saveIntent.component!!.className)
        val take = File(saveIntent.getStringExtra("RECORDER_SAVE_PATH")!!)
        assertEquals(File(RecordingStorage.recordingDirectory(host)), take.parentFile)
        take.writeBytes(ByteArray(2048))

        val save = Robolectric.buildActivity(RecorderSaveActivity::class.java, saveIntent).setup().get()
        (save.findViewById<View>(R.id.et_record_name) as EditText).setText("상담1")
        save.findViewById<View>(R.id.btn_record_save)!!.performClick()
        val saved = File(take.parentFile, "상담1.mp3")
        assertTrue(saved.exists() && !take.exists())
        val listIntent = shadowOf(save).nextStartedActivity
        assertEquals(RecorderMenuContainerActivity::class.java.name, listIntent.component!!.className)

        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(host, Uri.fromFile(saved)), ShadowMediaPlayer.MediaInfo(5000, 0))
        val list = Robolectric.buildActivity(RecorderMenuContainerActivity::class.java, listIntent).setup().get()
        val rows = list.findViewById<LinearLayout>(R.id.layout_record_list)!!
        assertEquals("상담1.mp3", (rows.getChildAt(0) as TextView).text.toString())
        rows.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The player opens on the take and starts it: its length shows once it is prepared.
        val player = shadowOf(list.application).latestPopupWindow.contentView
        idleUntil { (player.findViewById<View>(R.id.duration_text) as TextView).text == "00:05" }
        assertEquals("상담1.mp3", (player.findViewById<View>(R.id.title_text) as TextView).text.toString())
        assertEquals("00:05", (player.findViewById<View>(R.id.duration_text) as TextView).text.toString())
    }
}
