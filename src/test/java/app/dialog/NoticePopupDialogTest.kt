package app.dialog

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.R
import app.model.ImageItem
import app.util.PrefUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Server notice popup: shows the notice's text, and "don't show again" stores "N" and closes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NoticePopupDialogTest {
    @Test
    fun noticeIsShownAndDoNotShowAgainIsRemembered() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val notice = ImageItem().apply {
            title = "점검 안내"
            content = "<b>오늘 밤</b> 점검합니다."
        }
        val dialog = NoticePopupDialog.NoticePopupBuilder(notice).build()
        dialog.show(activity.supportFragmentManager, "SERVER_NOTICE")
        shadowOf(Looper.getMainLooper()).idle()

        val root = dialog.binding.root
        assertEquals("점검 안내", root.requireViewById<TextView>(R.id.txt_title).text.toString())
        assertEquals("오늘 밤 점검합니다.", root.requireViewById<TextView>(R.id.txt_content).text.toString())
        // Without an image URL the image view is hidden.
        assertEquals(View.GONE, root.requireViewById<View>(R.id.img_notice_image).visibility)

        root.requireViewById<View>(R.id.btn_do_not_show_again).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("N", PrefUtil.getString(activity, "serverNoticePopup"))
        assertFalse(dialog.isAdded)
    }
}
