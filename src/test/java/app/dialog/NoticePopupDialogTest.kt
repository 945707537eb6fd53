/*
 * Logs a shop in against a stub server whose config holds one notice, waits for the notice popup
 * on the home screen, and checks its title, its HTML-stripped content and its hidden image. It
 * then taps "don't show again" and logs in a second time, expecting no popup under the
 * "SERVER_NOTICE" tag.
 */
package app.dialog

import android.view.View
import android.widget.TextView
import app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.logIn
import start.loggedInMain
import start.settle
import stubs.server.LocalServerRule

/** The server's notice pops up on the home screen; "don't show again" closes it and keeps it away at the next log-in. */
@RunWith(RobolectricTestRunner::class)
class NoticePopupDialogTest {
    /**
     * One notice entry, with WG_isViewYN set to "Y", bold markup in its content and an empty
     * WG_file_path.
     */
    @get:Rule
    val server = LocalServerRule("""{"server_notices": [{"WG_idx": "1", "WG_isViewYN": "Y", "WG_title": "점검 안내", "WG_content": "<b>오늘 밤</b> 점검합니다.", "WG_file_path": ""}]}""")

    @Test
    fun theServersNoticeShowsOnTheHomeScreenUntilTurnedOff() {
        val main = loggedInMain(server)
        // The popup arrives after the server answers, so the test polls until the fragment has a
        // view.
        server.waitFor { main.supportFragmentManager.findFragmentByTag("SERVER_NOTICE")?.view != null }
        val dialog = main.supportFragmentManager.findFragmentByTag("SERVER_NOTICE") as NoticePopupDialog
        val root = dialog.requireView()
        assertEquals("점검 안내", root.requireViewById<TextView>(R.id.txt_title).text.toString())
        // The `<b>` tags are dropped from the shown text, leaving only the words.
        assertEquals("오늘 밤 점검합니다.", root.requireViewById<TextView>(R.id.txt_content).text.toString())
        // Without an image the image view is hidden.
        assertEquals(View.GONE, root.requireViewById<View>(R.id.img_notice_image).visibility)

        root.requireViewById<View>(R.id.btn_do_not_show_again).performClick()
        settle(500)
        assertFalse(dialog.isAdded)
        // The same account logs in again, so the earlier choice must survive from one session to
        // the next.
        val again = logIn(server, "shop@new.kr", "pass1")
        settle()
        assertNull(again.supportFragmentManager.findFragmentByTag("SERVER_NOTICE"))
    }
}
