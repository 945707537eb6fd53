package sjw.core.monkeysphone.ui.screen.comparesangdam

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.spinner.OptionDialog
import app.util.MessageDialog
import app.valvoria.event.ValvoriaFragment
import core.monkeysphone.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.fromHome
import start.shownTexts
import stubs.server.LocalServerRule
import java.time.Duration

/** Job 30: the fee comparison: a phone from the spec comparison and a plan from the plan comparison give its monthly price. */
@RunWith(RobolectricTestRunner::class)
class CompareTotalTest {
    @get:Rule
    val local = LocalServerRule()

    /** The compare screen's tab (0 fees, 1 specs, 2 plans), confirmed, opens that comparison with the slots' picks. */
    private fun <T : Activity> tab(from: CompareActivity, index: Int, to: Class<T>): T {
        from.tabViews[index].performClick()
        (ShadowDialog.getLatestDialog() as MessageDialog).findViewById<View>(2131296380)!!.performClick()
        val screen = Robolectric.buildActivity(to, shadowOf(from).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        return screen
    }

    @Test
    fun aPhoneAndAPlanPickedGiveTheMonthlyPrice() {
        val total = fromHome(local, ActCompareTotal::class.java, app.R.id.main_button6, 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

        val specs = tab(total, 1, ActCompareSpec::class.java)
        specs.groups[0].findViewById<View>(R.id.phone_name).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val phones = (specs.supportFragmentManager.findFragmentByTag(ValvoriaFragment::class.java.simpleName) as ValvoriaFragment)
            .requireView().findViewById<RecyclerView>(R.id.rv_valvoria)
        local.waitFor { (phones.adapter?.itemCount ?: 0) > 0 }
        rows(phones)[0].performClick()
        local.waitFor { specs.groups[0].findViewById<TextView>(R.id.phone_name).text.isNotEmpty() }

        val plans = tab(tab(specs, 0, ActCompareTotal::class.java), 2, ActCompareDalmelin::class.java)
        val list = sktPlanList(plans).requireView().findViewById<RecyclerView>(R.id.product_list)
        local.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        rows(list)[1].performClick()
        local.waitFor { plans.groups[0].findViewById<TextView>(R.id.tv_dalmelin_description).text.isNotEmpty() }

        // The rate discount agreement for it.
        plans.groups[0].findViewById<View>(R.id.tv_calltype).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val kinds = plans.supportFragmentManager.findFragmentByTag(OptionDialog::class.java.simpleName)!!.requireView() as ListView
        kinds.performItemClick(kinds.adapter.getView(2, null, kinds), 2, 0)
        shadowOf(Looper.getMainLooper()).idle()
        // The plan's fee with tax less its 24-month contract discount and the 25% rate discount.
        val plan = shownTexts(plans.groups[0])
        assertEquals(listOf("53,900원", "-12,100원", "-13,480원", "28,320원"),
            listOf("월정액", "선택약정", "요금할인", "월 납부액").map { plan[plan.indexOf(it) + 1] })

        val fees = tab(plans, 0, ActCompareTotal::class.java)
        // The fee comparison: the phone with that plan and agreement, the same monthly price.
        val fee = shownTexts(fees.groups[0])
        assertEquals(listOf("갤럭시 S24", "SKT · 선택약정", "T플랜 안심"), fee.subList(3, 6))
        assertEquals(listOf("53,900원", "-25,580원", "28,320원"), listOf("월정액", "요금할인", "월 납부액").map { fee[fee.indexOf(it) + 1] })
    }
}
