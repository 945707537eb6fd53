package app.variance

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.api.response.HistoryListRequest
import app.telecom.Carrier
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.LocalServerRule

/** Job 18, price history: a phone's subsidy changes on a plan, newest first, from the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VarianceHistoryDialogTest {
    @get:Rule
    val server = LocalServerRule()

    @Test
    fun subsidyHistoryShowsTheLatestAmountsAndEachChange() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val dialog = VarianceHistoryDialog.newInstance(Carrier.SKT, null, "1", "갤럭시 S24", "101")
        // The tag names the list: the subsidy history of the phone on the plan.
        dialog.show(activity.supportFragmentManager, HistoryListRequest.ListType.GONGSI.name)
        shadowOf(Looper.getMainLooper()).idle()
        val root = dialog.requireDialog().window!!.decorView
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
