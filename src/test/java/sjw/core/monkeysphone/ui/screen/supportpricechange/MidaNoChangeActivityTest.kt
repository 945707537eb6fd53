/*
 * Drives the support-price change screen under Robolectric against a local stub server. One test
 * checks that back on the day view finishes the activity, and that destroying it destroys its
 * fragment manager. The other opens the screen from the logged-in home menu, steps a day back,
 * opens a change's detail and returns, then moves to the criteria page and narrows it through the
 * settings dialog. Rows are read by forcing measure and layout on the RecyclerViews, page text is
 * read with texts, and each step that depends on the server waits through the rule's waitFor.
 */
package sjw.core.monkeysphone.ui.screen.supportpricechange

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.midano.MidaNoSettingDialog
import app.talrevan.TalreVanFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.loggedInMain
import stubs.server.LocalServerRule
import stubs.server.subsidyHistoryAroundToday

/** The home menu's support-price changes: the day's changes, a day back, a change's detail, and back. */
@RunWith(RobolectricTestRunner::class)
class MidaNoChangeActivityTest {
    /**
     * The rule is seeded with subsidyHistoryAroundToday(); the prices, labels and counts asserted
     * below come from that seed.
     */
    @get:Rule
    val local = LocalServerRule(subsidyHistoryAroundToday())

    /**
     * Gathers the text of visible TextViews under a view, depth first in child order. A view that
     * is not VISIBLE drops its whole subtree, and blank texts are filtered out, so the result
     * holds only readable text.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun backFromTheDayClosesTheScreen() {
        // setup() drives create, start and resume, so back is pressed on a resumed activity.
        val screen = Robolectric.buildActivity(MidaNoChangeActivity::class.java).setup()
        screen.get().onBackPressedDispatcher.onBackPressed()
        assertTrue(screen.get().isFinishing)
        // The controller is walked through pause, stop and destroy by hand, because under
        // Robolectric isFinishing alone does not run those callbacks.
        screen.pause().stop().destroy()
        assertTrue(screen.get().supportFragmentManager.isDestroyed)
    }

    @Test
    fun theDaysChangesOpenADetailAndBackReturnsToTheDay() {
        // A new shop logs in; the home menu's button passes the pay check (paid, set by the test alone).
        val main = loggedInMain(local)
        // Set after log-in but before the click, so the pay check behind the button sees the paid
        // state.
        local.setPaid("2099-12-31")
        main.findViewById<View>(R.id.main_button10)!!.performClick()
        // peek leaves the intent queued, so nextStartedActivity on the next line can still take
        // it.
        local.waitFor { shadowOf(main).peekNextStartedActivity() != null }
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(MidaNoChangeActivity::class.java.name, intent.component!!.className)
        // Robolectric does not create started activities, so the intent is relaunched through a
        // new controller.
        val activity = Robolectric.buildActivity(MidaNoChangeActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_support_price_daily)!!
        // A RecyclerView adds row views only on layout. Measuring 1080 wide exactly, with a height
        // spec of 0 (unspecified), and laying out in 1080 by 2000 turns the adapter's current
        // items into children on every call.
        fun rows(): List<View> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
            list.layout(0, 0, 1080, 2000)
            return (0 until list.childCount).map { list.getChildAt(it) }
        }
        fun text(row: View, id: Int) = row.findViewById<TextView>(id)!!.text.toString()
        // Before the first answer fills the adapter, rows() is empty and single() would throw.
        local.waitFor { (list.adapter?.itemCount ?: 0) > 0 }

        // Today: the subsidy rose against yesterday's price; later days are not offered.
        assertEquals("395,000원\n➞ 445,000원", text(rows().single(), R.id.tv_price_change_gongsi))
        assertFalse(activity.findViewById<View>(R.id.iv_support_price_daily_next)!!.isEnabled)

        // Yesterday: the device's first price, a new release, its earlier subsidy unknown.
        activity.findViewById<View>(R.id.iv_support_price_daily_prev)!!.performClick()
        // Waiting on the text as well as the count matters: the adapter still holds today's single
        // row until the earlier day's answer lands, so a count-only wait could match the old row.
        local.waitFor { list.adapter?.itemCount == 1 && text(rows().single(), R.id.tv_price_change_gongsi) == "확인불가\n➞ 395,000원" }
        assertEquals("NEW 출시", text(rows().single(), R.id.tv_price_change_chulgo_notice))

        // The detail list exists only after the tap swaps the container, so it is looked up again
        // with a null-safe call on each wait.
        rows().single().performClick()
        local.waitFor { (activity.findViewById<RecyclerView>(R.id.rv_mida_no_detail)?.adapter?.itemCount ?: 0) > 0 }
        val header = activity.findViewById<TextView>(R.id.header_title)!!
        assertEquals("변동사항 상세보기", header.text.toString())
        // Measured unbounded in both directions, so its rows exist before texts reads the
        // container.
        activity.findViewById<RecyclerView>(R.id.rv_mida_no_detail)!!.apply { measure(0, 0); layout(0, 0, 1080, 2000) }
        val detail = texts(activity.findViewById(R.id.fl_mida_no_change_container)!!)
        assertTrue(detail.containsAll(listOf("갤럭시 S24", "5GX 프라임", "1,155,000원")))

        // Back returns to the day it came from; the criteria page lists every change of the last year.
        activity.findViewById<View>(R.id.iv_mida_no_change_prev)!!.performClick()
        // The screen's own back arrow is used, and the return is detected by the header text
        // changing back.
        local.waitFor { header.text.toString() == "지원금 및 출고가 변동사항" }
        // The same row as before the detail, so the day that was shown survives the round trip.
        assertEquals("확인불가\n➞ 395,000원", text(rows().single(), R.id.tv_price_change_gongsi))
        activity.findViewById<View>(R.id.tv_mida_no_change_navigate_to_gijun)!!.performClick()
        // The whole window is scanned because the count line may sit outside the list.
        local.waitFor { texts(activity.window.decorView).contains("총 2건") }
        assertEquals("기준별 변동사항", header.text.toString())
        assertTrue(texts(activity.window.decorView).contains("공시지원금 확인불가 ➞ 395,000원"))

        // The simple settings narrow the list to the chosen carriers: KT has no changes.
        activity.findViewById<View>(R.id.tv_talre_van_simple)!!.performClick()
        // The settings dialog is a child fragment of TalreVanFragment, so it is found through that
        // fragment's childFragmentManager, not the activity's.
        val gijun = activity.supportFragmentManager.fragments.single { it is TalreVanFragment }
        // The fragment is added before its Dialog exists; waiting for dialog keeps requireDialog
        // on the next line from throwing.
        local.waitFor { (gijun.childFragmentManager.fragments.singleOrNull { it is MidaNoSettingDialog } as MidaNoSettingDialog?)?.dialog != null }
        val settings = (gijun.childFragmentManager.fragments.single { it is MidaNoSettingDialog } as MidaNoSettingDialog).requireDialog().window!!.decorView
        // Tapped in this order: the simple carrier tab, then KT, then note_text.
        for (id in listOf(R.id.tv_mida_no_simple_tel_tab, R.id.tv_mida_no_tel_kt, R.id.note_text)) {
            settings.findViewById<View>(id)!!.performClick()
            local.waitFor { true }
        }
        local.waitFor { texts(activity.window.decorView).contains("조회된 변동 내역이 없습니다.") }
        assertTrue(texts(activity.window.decorView).containsAll(listOf("간단설정 | 통신사 기준 (KT)", "조회된 변동 내역이 없습니다.")))
    }
}
