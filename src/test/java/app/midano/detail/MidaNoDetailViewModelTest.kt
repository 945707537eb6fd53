package app.midano.detail

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sjw.core.monkeysphone.ui.screen.supportpricechange.MidaNoChangeActivity
import start.loggedInMain
import stubs.server.LocalServerRule
import stubs.server.subsidyHistoryAroundToday

/** A change's detail: the device's plan rows on the carrier and day, from the local server, with their notices. */
@RunWith(RobolectricTestRunner::class)
class MidaNoDetailViewModelTest {
    @get:Rule
    val local = LocalServerRule(subsidyHistoryAroundToday())

    private fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, 2000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun theDaysPlanRowsWithTheirNotices() {
        // Today's change from the home menu's support-price changes (paid, set by the test alone).
        val main = loggedInMain(local)
        local.server.setPaidForTest("1", "2099-12-31")
        main.findViewById<View>(R.id.main_button10)!!.performClick()
        val activity = Robolectric.buildActivity(MidaNoChangeActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val daily = activity.findViewById<RecyclerView>(R.id.rv_support_price_daily)!!
        local.waitFor { (daily.adapter?.itemCount ?: 0) > 0 }
        rows(daily).single().performClick()
        local.waitFor { (activity.findViewById<RecyclerView>(R.id.rv_mida_no_detail)?.adapter?.itemCount ?: 0) > 0 }

        // The device's plan row: the subsidy rose on the selected day; the change numbers' header shows.
        val row = rows(activity.findViewById(R.id.rv_mida_no_detail)!!).single()
        fun text(id: Int) = row.findViewById<TextView>(id)!!.text.toString()
        assertEquals("지원금상승", text(R.id.tv_item_mida_no_detail_notice_gongsi))
        assertEquals("395,000원\n➞ 445,000원", text(R.id.tv_item_mida_no_detail_gongsi_price))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tv_mida_no_change_num_detail_header)!!.visibility)
    }
}
