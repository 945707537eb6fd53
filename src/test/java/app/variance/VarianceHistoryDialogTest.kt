package app.variance

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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

    @Test
    fun subsidyHistoryShowsTheLatestAmountsAndEachChange() {
        val screen = openedConsultation(server)
        pickFirstDevice(server, screen)
        screen.findViewById<View>(R.id.edit_sup_price_manual).performClick()
        pickOption(screen, "변동내역")
        val root = shownDialog(server, screen, VarianceHistoryDialog::class.java).requireDialog().window!!.decorView
        val price = root.requireViewById<TextView>(R.id.tv_variance_price)
        server.waitFor { price.text.isNotEmpty() }

        assertEquals("공시지원금 변동내역", root.requireViewById<TextView>(R.id.tv_variance_title).text.toString())
        assertEquals("(신규/기변) 445,000원 / (번호이동) 475,000원", price.text.toString())
        val list = root.requireViewById<RecyclerView>(R.id.rv_variance_list)
        assertEquals(2, list.adapter!!.itemCount)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        // Newest first: March raised both subsidies over February, the first record.
        assertEquals("지원금상승", list.getChildAt(0).requireViewById<TextView>(R.id.tv_item_variance_info).text.toString())
        assertEquals("NEW 출시", list.getChildAt(1).requireViewById<TextView>(R.id.tv_item_variance_info).text.toString())
    }
}
