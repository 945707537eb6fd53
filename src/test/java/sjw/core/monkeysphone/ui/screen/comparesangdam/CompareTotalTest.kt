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

    /** A slot's option of the plan comparison (its kind of support or its agreement months), picked by position. */
    private fun choose(plans: ActCompareDalmelin, slot: Int, field: Int, position: Int) {
        // A user's pause: the slot's option fields share one listener that drops a tap within 600 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        plans.groups[slot].findViewById<View>(field).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val options = plans.supportFragmentManager.findFragmentByTag(OptionDialog::class.java.simpleName)!!.requireView() as ListView
        options.performItemClick(options.adapter.getView(position, null, options), position, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun phonesAndPlansPickedGiveTheirPricesForTheSlotsCarrier() {
        val total = fromHome(local, ActCompareTotal::class.java, app.R.id.main_button6, 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

        // Two phones in the spec comparison: 갤럭시 S24 and 갤럭시 A15.
        val specs = tab(total, 1, ActCompareSpec::class.java)
        for (slot in 0..1) {
            specs.groups[slot].findViewById<View>(R.id.phone_name).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val phones = (specs.supportFragmentManager.findFragmentByTag(ValvoriaFragment::class.java.simpleName) as ValvoriaFragment)
                .requireView().findViewById<RecyclerView>(R.id.rv_valvoria)
            local.waitFor { (phones.adapter?.itemCount ?: 0) > slot }
            rows(phones)[slot].performClick()
            local.waitFor { specs.groups[slot].findViewById<TextView>(R.id.phone_name).text.isNotEmpty() }
        }

        // SKT's T플랜 안심 for both, the first on the rate discount agreement.
        val plans = tab(tab(specs, 0, ActCompareTotal::class.java), 2, ActCompareDalmelin::class.java)
        for (slot in 0..1) {
            val list = sktPlanList(plans, slot).requireView().findViewById<RecyclerView>(R.id.product_list)
            local.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
            rows(list)[1].performClick()
            local.waitFor { plans.groups[slot].findViewById<TextView>(R.id.tv_dalmelin_description).text.isNotEmpty() }
        }
        choose(plans, 0, R.id.tv_calltype, 2)
        // The plan's fee with tax less its 24-month contract discount and the 25% rate discount.
        val plan = shownTexts(plans.groups[0])
        assertEquals(listOf("53,900원", "-12,100원", "-13,480원", "28,320원"),
            listOf("월정액", "선택약정", "요금할인", "월 납부액").map { plan[plan.indexOf(it) + 1] })

        // The fee comparison: each phone's release price and SKT's support for it on that plan, the
        // rest paid over 24 months at 5.9% a year, with the plan's fee after its discounts.
        val fees = tab(plans, 0, ActCompareTotal::class.java)
        val labels = listOf("출고가", "지원금", "월 할부금", "월정액", "요금할인", "월 납부액")
        local.waitFor { "1,155,000원" in shownTexts(fees.groups[0]) && "319,000원" in shownTexts(fees.groups[1]) }
        val first = shownTexts(fees.groups[0])
        assertEquals(listOf("갤럭시 S24", "SKT · 선택약정", "T플랜 안심"), first.subList(3, 6))
        assertEquals(listOf("1,155,000원", "0원", "51,130원", "53,900원", "-25,580원", "79,450원"), labels.map { first[first.indexOf(it) + 1] })
        val second = shownTexts(fees.groups[1])
        assertEquals(listOf("갤럭시 A15", "SKT · 공시지원금", "T플랜 안심"), second.subList(3, 6))
        assertEquals(listOf("319,000원", "-147,000원", "7,610원", "53,900원", "-12,100원", "49,410원"), labels.map { second[second.indexOf(it) + 1] })

        // Back in the plan comparison the second phone goes to number porting on 12 months: the fee
        // comparison takes SKT's porting support for it (the seed's TD_open_subsidy_sec, the
        // six-plan MNP column) and the plan's 12-month contract discount.
        val changed = tab(fees, 2, ActCompareDalmelin::class.java)
        choose(changed, 1, R.id.tv_calltype, 1)
        choose(changed, 1, R.id.tv_agreement_period, 1)
        val again = tab(changed, 0, ActCompareTotal::class.java)
        local.waitFor { "-14,700원" in shownTexts(again.groups[1]) }
        val ported = shownTexts(again.groups[1])
        assertEquals(listOf("319,000원", "-14,700원", "13,470원", "53,900원", "-6,050원", "61,320원"), labels.map { ported[ported.indexOf(it) + 1] })

        // Hello on KT does not sell the A15: with its plan the slot shows no support and that plan's fee.
        val hello = tab(again, 2, ActCompareDalmelin::class.java)
        val helloPlans = sktPlanList(hello, 1, "헬로모바일 (KT)").requireView().findViewById<RecyclerView>(R.id.product_list)
        local.waitFor { (helloPlans.adapter?.itemCount ?: 0) > 0 }
        rows(helloPlans)[1].performClick()
        local.waitFor { shownTexts(hello.groups[1]).contains("헬로 LTE 33") }
        val unsold = shownTexts(tab(hello, 0, ActCompareTotal::class.java).groups[1])
        assertEquals(listOf("갤럭시 A15", "헬로 LTE 33"), listOf(unsold[3], unsold[5]))
        assertEquals(listOf("0원", "36,300원"), listOf("지원금", "월정액").map { unsold[unsold.indexOf(it) + 1] })
    }
}
