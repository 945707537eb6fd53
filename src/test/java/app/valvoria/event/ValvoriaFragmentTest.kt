package app.valvoria.event

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.model.AgreementType
import app.model.ProductDetail
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.LocalServerRule
import stubs.server.subsidyHistoryAroundToday
import app.midano.detail.MidaNoAdapter
import app.midano.detail.MidaNoDetailFragment
import app.midano.detail.MidaNoDetailViewModel
import app.model.UiState
import androidx.lifecycle.ViewModelProvider
import sjw.core.monkeysphone.data.model.supportpricechange.detail.SupportPriceDetailYogumChanges
import chulgong.ChulGongChange
import start.fromHome
import sjw.core.monkeysphone.ui.screen.supportpricechange.MidaNoChangeActivity
import valvoria.OnSelectListItemListener

/** The list's rows, laid out on a phone's width. */
internal fun rows(list: RecyclerView): List<View> {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
    list.layout(0, 0, 1080, 2000)
    return (0 until list.childCount).map { list.getChildAt(it) }
}

/**
 * A support-price change's detail (the device's plan rows on the carrier and day, with their notices) and the device
 * search its device name opens: a carrier's devices from the local server, of one type, searched by name, one picked.
 */
@RunWith(RobolectricTestRunner::class)
class ValvoriaFragmentTest {
    @get:Rule
    val local = LocalServerRule(subsidyHistoryAroundToday())

    /** The support-price changes from the home menu (paid, set by the test alone), the day's change opened. */
    private fun openedChange(): MidaNoChangeActivity {
        val activity = fromHome(local, MidaNoChangeActivity::class.java, R.id.main_button10)
        val daily = activity.findViewById<RecyclerView>(R.id.rv_support_price_daily)!!
        local.waitFor { (daily.adapter?.itemCount ?: 0) > 0 }
        rows(daily).single().performClick()
        return activity
    }

    @Test
    fun aChangesDetailShowsItsPlanRowsAndItsDeviceNameOpensTheSearch() {
        // A change's detail, its device name.
        val activity = openedChange()
        local.waitFor { (activity.findViewById<RecyclerView>(R.id.rv_mida_no_detail)?.adapter?.itemCount ?: 0) > 0 }
        // The device's plan row: the subsidy rose on the selected day; the change numbers' header shows.
        val row = rows(activity.findViewById(R.id.rv_mida_no_detail)!!).single()
        assertEquals("지원금상승", row.findViewById<TextView>(R.id.tv_item_mida_no_detail_notice_gongsi)!!.text.toString())
        assertEquals("395,000원\n➞ 445,000원", row.findViewById<TextView>(R.id.tv_item_mida_no_detail_gongsi_price)!!.text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tv_mida_no_change_num_detail_header)!!.visibility)

        local.waitFor { activity.findViewById<View>(R.id.tv_compare_name) != null }
        activity.findViewById<View>(R.id.tv_compare_name)!!.performClick()
        val detail = activity.supportFragmentManager.fragments.single { it is MidaNoDetailFragment }
        val tag = ValvoriaFragment::class.java.name
        local.waitFor { detail.childFragmentManager.findFragmentByTag(tag)?.view != null }
        val view = detail.childFragmentManager.findFragmentByTag(tag)!!.requireView()
        val list = view.findViewById<RecyclerView>(R.id.rv_valvoria)!!
        local.waitFor { (list.adapter?.itemCount ?: 0) > 1 }
        assertEquals(listOf("갤럭시 S24", "갤럭시 A15", "아이폰 15", "키즈폰 K1"), rows(list).map { it.findViewById<TextView>(R.id.tv_valvoria_name)!!.text.toString() })

        view.findViewById<View>(R.id.tv_valvoria_type_lte)!!.performClick()
        local.waitFor { list.adapter?.itemCount == 2 }
        assertEquals(listOf("갤럭시 A15", "키즈폰 K1"), rows(list).map { it.findViewById<TextView>(R.id.tv_valvoria_name)!!.text.toString() })
        view.findViewById<TextView>(R.id.et_valvoria_search)!!.text = "A15"
        view.findViewById<View>(R.id.tv_valvoria_search)!!.performClick()
        local.waitFor { list.adapter?.itemCount == 1 }
        // The pick closes the search and the detail compares that device.
        rows(list).single().performClick()
        val name = activity.findViewById<TextView>(R.id.tv_compare_name)!!
        local.waitFor { name.text.toString() == "갤럭시 A15" }
        assertEquals("갤럭시 A15", name.text.toString())
        assertNull(detail.childFragmentManager.findFragmentByTag(tag))
    }

    @Test
    fun aPlanRowWithoutMnpPricesShowsItsNotice() {
        // A carrier without the number-transfer subsidy: the row's MNP prices are empty.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val adapter = MidaNoAdapter().apply { setSelectedDate("2024-03-01"); setBaseDate("2024-02-01") }
        adapter.submitItems(listOf(ChulGongChange(date = "2024-03-01", prevGongsi = "395000", gongsi = "445000")))
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(holder, 0)
        assertEquals("지원금상승", holder.itemView.findViewById<TextView>(R.id.tv_item_mida_no_detail_notice_gongsi)!!.text.toString())
    }

    @Test
    fun aRaisedReleasePriceKeepsNoEarlierReleasePriceNotice() {
        // A change's detail shows the release-price cut; the same change with the prices the other
        // way round is then bound in its place.
        val activity = openedChange()
        val notice = { activity.findViewById<TextView>(R.id.tv_item_mida_no_detail_notice_chulgo)?.text?.toString() }
        local.waitFor { notice() == "출고가 인하" }
        val detail = activity.supportFragmentManager.fragments.single { it is MidaNoDetailFragment }
        val shown = (ViewModelProvider(detail)[MidaNoDetailViewModel::class.java].midaNoState.value as UiState.Success).data
        MidaNoDetailFragment::class.java.getDeclaredMethod("bindChulgoNotice", SupportPriceDetailYogumChanges::class.java)
            .apply { isAccessible = true }.invoke(detail, shown.copy(changePrice = shown.beforePrice, beforePrice = shown.changePrice))
        assertEquals("", notice())
    }
}
