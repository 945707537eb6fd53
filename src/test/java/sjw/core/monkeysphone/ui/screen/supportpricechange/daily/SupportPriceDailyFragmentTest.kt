package sjw.core.monkeysphone.ui.screen.supportpricechange.daily

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.R
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sjw.core.monkeysphone.ui.screen.supportpricechange.MidaNoChangeViewModel
import sjw.core.monkeysphone.ui.screen.supportpricechange.MidaNoSideEffect
import stubs.server.LocalServerRule
import stubs.server.subsidyHistoryAroundToday

/** The daily support-price changes: a day's changes from the local server, stepping back a day, opening a detail. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SupportPriceDailyFragmentTest {
    @get:Rule
    val local = LocalServerRule(subsidyHistoryAroundToday())

    @Test
    fun theDaysChangesListAndARowOpensItsDetail() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = SupportPriceDailyFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rv_support_price_daily)!!
        fun rows(): List<View> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
            list.layout(0, 0, 1080, 2000)
            return (0 until list.childCount).map { list.getChildAt(it) }
        }
        fun text(row: View, id: Int) = row.findViewById<TextView>(id)!!.text.toString()
        local.waitFor { (list.adapter?.itemCount ?: 0) > 0 }

        // Today: the subsidy rose against yesterday's price; later days are not offered.
        assertEquals("395,000원\n➞ 445,000원", text(rows().single(), R.id.tv_price_change_gongsi))
        assertFalse(fragment.requireView().findViewById<View>(R.id.iv_support_price_daily_next)!!.isEnabled)

        // Yesterday: the device's first price, a new release.
        fragment.requireView().findViewById<View>(R.id.iv_support_price_daily_prev)!!.performClick()
        local.waitFor { list.adapter?.itemCount == 1 && text(rows().single(), R.id.tv_price_change_gongsi) == "395,000원" }
        assertEquals("NEW 출시", text(rows().single(), R.id.tv_price_change_chulgo_notice))

        rows().single().performClick()
        val detail = runBlocking { ViewModelProvider(activity)[MidaNoChangeViewModel::class.java].sideEffect.first() } as MidaNoSideEffect.ShowDetail
        val yesterday = LocalDate.now(ZoneId.of("Asia/Seoul")).minusDays(1)
        assertEquals("갤럭시 S24", detail.priceChange.modelName)
        assertEquals(listOf(yesterday.year, yesterday.monthValue, yesterday.dayOfMonth),
            listOf(detail.dateRange.year, detail.dateRange.month, detail.dateRange.day))
    }
}
