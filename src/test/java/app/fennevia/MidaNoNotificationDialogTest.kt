/*
 * Logs a new shop into the main screen, with the local server seeded with support-price history
 * around today; this opens MidaNoNotificationDialog on the home screen. The test waits for the
 * dialog's list to load, lays it out so the first row exists, and checks that row's model, price
 * change and notices, along with the dialog's fixed notice. Clicking the hide-today title must
 * remove the dialog from the fragment manager and store N under mainPopup in the preferences.
 */
package app.fennevia

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.util.PrefUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.loggedInMain
import stubs.server.LocalServerRule
import stubs.server.subsidyHistoryAroundToday

/** The support-price notification (the home popup): today's changes from the local server, "hide today". */
@RunWith(RobolectricTestRunner::class)
class MidaNoNotificationDialogTest {
    @get:Rule
    val local = LocalServerRule(subsidyHistoryAroundToday())

    @Test
    fun todaysChangesAndTheNoticeShowAndHideTodayClosesForGood() {
        // The home screen shows it when a new shop's log-in opens it.
        val activity = loggedInMain(local)
        val tag = MidaNoNotificationDialog::class.java.simpleName
        val dialog = activity.supportFragmentManager.findFragmentByTag(tag) as MidaNoNotificationDialog
        // Read through a lambda because the dialog's view may not exist yet when the wait starts;
        // a null view or adapter counts as zero items.
        val list = { dialog.view?.findViewById<RecyclerView>(R.id.recycler_view) }
        local.waitFor { (list()?.adapter?.itemCount ?: 0) > 0 }
        // The list is measured at an exact width of 1080 and laid out 2000 high, so the
        // RecyclerView creates the first child that getChildAt(0) reads.
        list()!!.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list()!!.layout(0, 0, 1080, 2000)

        val row = list()!!.getChildAt(0)
        // Reads each field as plain text; a missing view fails with a null-pointer error.
        fun text(id: Int) = row.findViewById<TextView>(id)!!.text.toString()
        assertEquals("갤럭시 S24", text(R.id.tv_price_change_model))
        // The support price is shown old then new, on two lines joined by an arrow.
        assertEquals("395,000원\n➞ 445,000원", text(R.id.tv_price_change_gongsi))
        assertEquals("지원금상승", text(R.id.tv_price_change_gongsi_notice))
        assertEquals("출고가 인하", text(R.id.tv_price_change_chulgo_notice))
        assertEquals("지원금은 통신사 공시 기준입니다.", dialog.requireView().findViewById<TextView>(R.id.tv_mida_no_notification_normal_notice)!!.text.toString())

        val title = dialog.requireView().findViewById<TextView>(R.id.tv_mida_no_notification_title)!!
        assertEquals("오늘 하루 보지 않기", title.text.toString())
        // Clicking the title must dismiss the dialog, and the wait polls until the fragment is
        // gone.
        title.performClick()
        local.waitFor { activity.supportFragmentManager.findFragmentByTag(tag) == null }
        assertNull(activity.supportFragmentManager.findFragmentByTag(tag))
        // The N stored under mainPopup is read back from the preferences after the dialog closes.
        assertEquals("N", PrefUtil.getString(activity, "mainPopup"))
    }
}
