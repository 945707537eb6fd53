package sjw.core.monkeysphone.ui.screen.recorder

import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.Manifest
import android.media.MediaRecorder
import androidx.appcompat.app.AppCompatActivity
import core.monkeysphone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import recording.RecordingFragment
import sjw.core.monkeysphone.ui.screen.recorder.save.RecorderSaveActivity
import start.loggedInMain
import storage.RecordingStorage
import stubs.server.LocalServerRule
import java.io.File
import java.io.IOException

/** The recorder, from the home menu: closed before a take it opens the empty list; a take is recorded, ended, named (an empty or taken name refused) and saved, then listed and played; an ended take lets the microphone go. */
@RunWith(RobolectricTestRunner::class)
class AudioRecorderViewTest {
    @get:Rule
    val local = LocalServerRule()

    @Test
    fun aTakeIsRecordedSavedListedAndPlayed() {
        // A new shop logs in; the home menu's recorder button passes the pay check (paid, set by the
        // test alone) and asks for the microphone, which the user allows.
        val host = loggedInMain(local)
        local.setPaid("2099-12-31")
        host.findViewById<View>(R.id.main_button14).performClick()
        local.waitFor { shadowOf(host).lastRequestedPermission != null }
        val ask = shadowOf(host).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), ask.requestedPermissions.toList())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        host.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        fun shownPanel() = (host.supportFragmentManager.findFragmentByTag(RecordingFragment::class.java.name) as RecordingFragment?)?.dialog?.takeIf { it.isShowing }
        local.waitFor { shownPanel() != null }
        // Closed before a take, it asks, then opens the list of takes, empty yet.
        shownPanel()!!.findViewById<View>(R.id.close_button)!!.performClick()
        shadowOf(host.application).latestPopupWindow.contentView.findViewById<View>(R.id.confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val empty = Robolectric.buildActivity(RecorderMenuContainerActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertEquals(View.VISIBLE, empty.findViewById<View>(R.id.tv_record_empty).visibility)

        // Opened again, the microphone allowed now, it records.
        host.findViewById<View>(R.id.main_button14).performClick()
        local.waitFor { shownPanel() != null }
        val panel = shownPanel()!!
        val control = panel.findViewById<View>(R.id.control_button)!!
        val blink = panel.findViewById<View>(R.id.iv_recorder_left_circle)!!
        control.performClick()
        local.waitFor { blink.animation != null }
        // A pause stops the blinking; the take goes on after it.
        control.performClick()
        assertEquals(null, blink.animation)
        control.performClick()
        assertTrue(blink.animation != null)

        panel.findViewById<View>(R.id.close_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!panel.isShowing)
        val saveIntent = shadowOf(host).nextStartedActivity
        assertEquals(RecorderSaveActivity::class.java.name, saveIntent.component!!.className)
        val take = File(saveIntent.getStringExtra("RECORDER_SAVE_PATH")!!)
        assertEquals(File(RecordingStorage.recordingDirectory(host)), take.parentFile)
        take.writeBytes(ByteArray(2048))

        // An earlier take holds the name 상담1: the save screen keeps the take until a free name is given.
        File(take.parentFile, "상담1.mp3").writeBytes(ByteArray(16))
        val save = Robolectric.buildActivity(RecorderSaveActivity::class.java, saveIntent).setup().get()
        val name = save.findViewById<View>(R.id.et_record_name) as EditText
        for ((typed, message) in listOf(" " to "파일 이름을 입력해주세요.", "상담1" to "같은 이름의 파일이 있습니다.")) {
            name.setText(typed)
            save.findViewById<View>(R.id.btn_record_save)!!.performClick()
            assertEquals(message, ShadowToast.getTextOfLatestToast())
        }
        assertTrue(take.exists() && !save.isFinishing)
        name.setText("상담2")
        save.findViewById<View>(R.id.btn_record_save)!!.performClick()
        val saved = File(take.parentFile, "상담2.mp3")
        assertTrue(saved.exists() && !take.exists())
        val listIntent = shadowOf(save).nextStartedActivity
        assertEquals(RecorderMenuContainerActivity::class.java.name, listIntent.component!!.className)

        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(host, Uri.fromFile(saved)), ShadowMediaPlayer.MediaInfo(5000, 0))
        val list = Robolectric.buildActivity(RecorderMenuContainerActivity::class.java, listIntent).setup().get()
        val rows = list.findViewById<LinearLayout>(R.id.layout_record_list)!!
        val row = (0 until rows.childCount).map { rows.getChildAt(it) as TextView }.single { it.text == "상담2.mp3" }
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The player opens on the take and starts it: its length shows once it is prepared.
        val player = shadowOf(list.application).latestPopupWindow.contentView
        local.waitFor { (player.findViewById<View>(R.id.duration_text) as TextView).text == "00:05" }
        assertEquals("상담2.mp3", (player.findViewById<View>(R.id.title_text) as TextView).text.toString())
        assertEquals("00:05", (player.findViewById<View>(R.id.duration_text) as TextView).text.toString())
    }

    @Test
    fun anEndedTakeReleasesTheRecorder() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.setTheme(R.style.AppTheme)
        val panel = AudioRecorderView(host)
        host.setContentView(panel)
        val blink = panel.findViewById<View>(R.id.iv_recorder_left_circle)!!
        panel.findViewById<View>(R.id.control_button)!!.performClick()
        local.waitFor { blink.animation != null }
        val recorder = AudioRecorderView::class.java.getDeclaredField("mediaRecorder").apply { isAccessible = true }.get(panel) as MediaRecorder

        panel.findViewById<View>(R.id.close_button)!!.performClick()
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).state)
    }

    /** A recorder whose output cannot be opened, as when the microphone or the file is not to be had. */
    @Implements(MediaRecorder::class)
    class UnpreparedRecorder : ShadowMediaRecorder() {
        @Implementation
        override fun prepare() {
            throw IOException("prepare failed")
        }
    }

    @Test
    @Config(shadows = [UnpreparedRecorder::class])
    fun aRecorderThatCannotPrepareClosesThePanelAndKeepsNoEmptyTake() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.setTheme(R.style.AppTheme)
        val panel = AudioRecorderView(host)
        var closed = false
        panel.setStopRunnable { closed = true }
        host.setContentView(panel)
        panel.findViewById<View>(R.id.control_button)!!.performClick()
        local.waitFor { closed }
        assertTrue(closed)
        assertEquals(emptyList<File>(), File(RecordingStorage.recordingDirectory(host)).listFiles()!!.toList())
    }
}
