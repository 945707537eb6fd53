package app.variance

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.api.response.HistoryListRequest
import app.model.PriceRecord
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.openedConsultation
import start.pickFirstDevice
import start.pickOption
import start.shownDialog
import stubs.server.LocalServerRule

/** Job 18, price history: from the consultation's subsidy row, the phone's subsidy changes on its plan, newest first. */
@RunWith(RobolectricTestRunner::class)
class VarianceHistoryDialogTest {
    @get:Rule
    val server = LocalServerRule()

    /** Opens the history that the first phone of carrier [choice] offers on its [row] as [option], once its header price is in, with its list laid out. */
    private fun history(row: Int, option: String, choice: Int = 0): View {
        val screen = openedConsultation(server, choice)
        pickFirstDevice(server, screen)
        screen.findViewById<View>(row).performClick()
        pickOption(screen, option)
        val root = shownDialog(server, screen, VarianceHistoryDialog::class.java).requireDialog().window!!.decorView
        server.waitFor { root.requireViewById<TextView>(R.id.tv_variance_price).text.isNotEmpty() }
        root.requireViewById<RecyclerView>(R.id.rv_variance_list).apply { measure(0, 0); layout(0, 0, 1000, 2000) }
        return root
    }

    @Test
    fun subsidyHistoryShowsTheLatestAmountsAndEachChange() {
        val root = history(R.id.edit_sup_price_manual, "변동내역")

        assertEquals("공시지원금 변동내역", root.requireViewById<TextView>(R.id.tv_variance_title).text.toString())
        assertEquals("(신규/기변) 445,000원 / (번호이동) 475,000원", root.requireViewById<TextView>(R.id.tv_variance_price).text.toString())
        val list = root.requireViewById<RecyclerView>(R.id.rv_variance_list)
        assertEquals(2, list.adapter!!.itemCount)
        // Newest first: March raised both subsidies over February, the first record.
        assertEquals("지원금상승", list.getChildAt(0).requireViewById<TextView>(R.id.tv_item_variance_info).text.toString())
        assertEquals("NEW 출시", list.getChildAt(1).requireViewById<TextView>(R.id.tv_item_variance_info).text.toString())
    }

    /** The release-price history from the release-price row, newest first: the March cut from 1,199,000 to 1,155,000. */
    @Test
    fun releasePriceHistoryShowsTheLatestPriceFirst() {
        val root = history(R.id.edit_price_manual, "출고가 변동내역")

        assertEquals("1,155,000원", root.requireViewById<TextView>(R.id.tv_variance_price).text.toString())
        assertEquals(listOf("2024. 03. 01 (금)", "출고가 인하", "1,199,000원", "1,155,000원", "2024. 02. 01 (목)", "NEW 출시", "1,199,000원"),
            start.shownTexts(root.requireViewById(R.id.rv_variance_list)))
    }

    /** KT never changed the Galaxy S24's 1,155,000: its history holds the launch alone, no cut to the same price. */
    @Test
    fun releasePriceHistoryOfAnUnchangedPriceHoldsTheLaunchAlone() {
        val root = history(R.id.edit_price_manual, "출고가 변동내역", 1)

        assertEquals(listOf("2024. 02. 01 (목)", "NEW 출시", "1,155,000원"), start.shownTexts(root.requireViewById(R.id.rv_variance_list)))
    }

    /** A subsidy record with both amounts as before, bound to a row that showed a rise, shows no label, as a new row. */
    @Test
    fun aRecycledRowOfUnchangedSubsidiesKeepsNoEarlierLabel() {
        fun record(date: String, price: Int, mnp: Int) = PriceRecord().apply { setDate(date); setSubsidy(price); setMnpSubsidy(mnp) }
        val adapter = VarianceAdapter(HistoryListRequest.ListType.GONGSI)
        val holder = adapter.onCreateViewHolder(FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)), 0)
        val label = holder.itemView.requireViewById<TextView>(R.id.tv_item_variance_info)
        holder.bind(arrayListOf(record("2024. 03. 01", 445000, 475000), record("2024. 02. 01", 395000, 425000)), 0)
        assertEquals("지원금상승", label.text.toString())
        holder.bind(arrayListOf(record("2024. 04. 01", 445000, 475000), record("2024. 03. 01", 445000, 475000)), 0)
        assertEquals("", label.text.toString())
        assertNull(label.background)
    }
}
