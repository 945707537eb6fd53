package sjw.core.monkeysphone.ui.screen.comparesangdam

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.plan.DalmelinFragment
import com.squareup.picasso.PicassoProvider
import confirm.ConfirmDialog
import core.monkeysphone.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.LocalServerRule
import java.time.Duration

/** Job 32: the plan comparison: a carrier's plan list opens for a slot, and the plan picked fills it. */
@RunWith(RobolectricTestRunner::class)
class ComparePlanTest {
    @get:Rule
    val local = LocalServerRule()

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aCarriersPlanPickedFillsTheSlot() {
        Robolectric.buildContentProvider(PicassoProvider::class.java).create()
        val intent = Intent(RuntimeEnvironment.getApplication(), ActCompareDalmelin::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val screen = Robolectric.buildActivity(ActCompareDalmelin::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val slot = screen.groups[0]

        slot.findViewById<View>(R.id.btn_slotSelect).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val carriers = screen.supportFragmentManager.findFragmentByTag(ConfirmDialog::class.java.simpleName) as ConfirmDialog
        val choices = carriers.requireView() as ListView
        val skt = (0 until choices.adapter.count).first { choices.adapter.getItem(it) == "SKT" }
        choices.performItemClick(choices.adapter.getView(skt, null, choices), skt, 0)
        shadowOf(Looper.getMainLooper()).idle()

        val plans = screen.supportFragmentManager.findFragmentByTag(DalmelinFragment::class.java.simpleName) as DalmelinFragment
        val list = plans.requireView().findViewById<RecyclerView>(R.id.product_list)
        local.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, 4000)
        // SKT's plans, each with its monthly fee and VAT.
        val rows = (0 until list.childCount).map { texts(list.getChildAt(it)) }
        assertEquals(listOf("5GX 프라임", "T플랜 안심"), rows.map { it[0] })
        assertEquals("53,900원", rows[1].last())

        list.getChildAt(1).performClick()
        local.waitFor { slot.findViewById<TextView>(R.id.tv_dalmelin_description).text.isNotEmpty() }
        val shown = texts(slot)
        assertEquals("T플랜 안심", shown[shown.indexOf("상세정보") + 1])
        assertEquals("53,900원", shown[shown.indexOf("월정액") + 1])
        assertEquals("T플랜 안심 요금제", slot.findViewById<TextView>(R.id.tv_dalmelin_description).text.toString())
    }
}
