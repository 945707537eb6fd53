/*
 * Opens the plan comparison from the home menu and fills its first slot with a plan, then reads
 * the texts the slot shows. The plan is either tapped in a carrier's plan list or built in the
 * custom-plan picker. sktPlans opens the screen and that slot's plan list, and sktPlansListed also
 * waits for rows. The top-level sktPlanList and rows helpers are internal, so other tests in the
 * package share them. Every dialog step idles the main looper so fragment transactions finish
 * before a fragment is looked up by its tag.
 */
package sjw.core.monkeysphone.ui.screen.comparesangdam

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.PrintFragment
import app.dialog.TelecomInfoFragment
import app.model.AddressInfo
import app.plan.DalmelinFragment
import app.plan.PlanPickerDialog
import app.spinner.OptionDialog
import confirm.ConfirmDialog
import core.monkeysphone.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import start.fromHome
import stubs.server.LocalServerRule
import java.time.Duration

/** Job 32: the plan comparison: a carrier's plan list opens for a slot, and the plan picked there or in its custom-plan picker fills it. */
@RunWith(RobolectricTestRunner::class)
class ComparePlanTest {
    @get:Rule
    val local = LocalServerRule()

    /**
     * Collects texts depth-first in child order and prunes any branch that is not VISIBLE. Hidden
     * labels therefore never shift a value read as the entry right after its label, such as the
     * fee after 월정액.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The plan comparison from the home screen's compare menu, SKT's plan list opened for its first slot. */
    private fun sktPlans(): Pair<ActCompareDalmelin, DalmelinFragment> {
        val screen = fromHome(local, ActCompareDalmelin::class.java, app.R.id.main_button6, 2)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        return screen to sktPlanList(screen)
    }

    /** SKT's plans listed for the first slot. */
    private fun sktPlansListed(): Pair<ActCompareDalmelin, RecyclerView> {
        val (screen, plans) = sktPlans()
        val list = plans.requireView().findViewById<RecyclerView>(R.id.product_list)
        // Waits for the adapter to hold rows, because the list's children exist only once rows
        // lays it out.
        local.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        return screen to list
    }

    @Test
    fun aCarriersPlanPickedFillsTheSlot() {
        val (screen, list) = sktPlansListed()
        val slot = screen.groups[0]
        // SKT's plans, each with its monthly fee and VAT.
        val rows = rows(list).map { texts(it) }
        // The first text of each row is the plan name, in list order.
        assertEquals(listOf("5GX 프라임", "T플랜 안심"), rows.map { it[0] })
        // The last text of a row is its fee with VAT.
        assertEquals("53,900원", rows[1].last())

        list.getChildAt(1).performClick()
        // The description is filled only once the slot holds its plan, so a non-empty description
        // marks the pick as done.
        local.waitFor { slot.findViewById<TextView>(R.id.tv_dalmelin_description).text.isNotEmpty() }
        val shown = texts(slot)
        // Each value is read as the text just after its label in the slot's text order.
        assertEquals("T플랜 안심", shown[shown.indexOf("상세정보") + 1])
        assertEquals("53,900원", shown[shown.indexOf("월정액") + 1])
        assertEquals("T플랜 안심 요금제", slot.findViewById<TextView>(R.id.tv_dalmelin_description).text.toString())
    }

    @Test
    fun theSlotsPlanCardOpensItsDetailOnceForADoubleTap() {
        val (screen, list) = sktPlansListed()
        val slot = screen.groups[0]
        rows(list)[1].performClick()
        local.waitFor { slot.findViewById<TextView>(R.id.tv_dalmelin_description).text.isNotEmpty() }
        slot.findViewById<View>(R.id.cg_telecom).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Tapping the slot's carrier group shows its plan card, found under the screen's simple
        // class name.
        val card = screen.supportFragmentManager.findFragmentByTag(ActCompareDalmelin::class.java.simpleName) as TelecomInfoFragment
        val info = card.requireView().findViewById<View>(app.R.id.btnInfo)
        info.performClick()
        // The two clicks have no idle between them, as in a double tap, and only one PrintFragment
        // may be added beneath the card.
        info.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, card.childFragmentManager.fragments.count { it is PrintFragment })
    }

    @Test
    fun theClosedLteAdultGroupsCustomRowOpensThePickerWhosePlanFillsTheSlot() {
        val (screen, plans) = sktPlans()
        val slot = screen.groups[0]
        val tags = plans.requireView().findViewById<ViewGroup>(R.id.categoryContainer)
        // The category tags come from the server, so the group is found by its AddressInfo tag's
        // memo rather than by its position.
        local.waitFor { (0 until tags.childCount).any { (tags.getChildAt(it).tag as? AddressInfo)?.memo == "LTE 성인 가입불가 요금제" } }
        (0 until tags.childCount).map { tags.getChildAt(it) }.first { (it.tag as? AddressInfo)?.memo == "LTE 성인 가입불가 요금제" }.performClick()
        val list = plans.requireView().findViewById<RecyclerView>(R.id.product_list)
        // Five rows: the two custom-plan rows and three plans.
        local.waitFor { list.adapter?.itemCount == 5 }
        // The group's two custom-plan rows come before its plans.
        val shown = rows(list)
        assertEquals(listOf("LTE 맞춤형 요금제", "LTE NEW T끼리 맞춤형 요금제"), shown.take(2).map { texts(it)[0] })
        shown[0].performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val picker = screen.supportFragmentManager.findFragmentByTag(PlanPickerDialog::class.java.simpleName) as PlanPickerDialog
        // Opens a field's OptionDialog, finds the option whose item equals the text, and fires it
        // as a ListView item click with id 0. It idles after each step so the dialog opens and
        // then closes.
        fun choose(field: Int, option: String) {
            picker.requireView().findViewById<TextView>(field).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val options = picker.childFragmentManager.findFragmentByTag(OptionDialog::class.java.simpleName)!!.requireView() as ListView
            val at = (0 until options.adapter.count).first { options.adapter.getItem(it) == option }
            options.performItemClick(options.adapter.getView(at, null, options), at, 0)
            shadowOf(Looper.getMainLooper()).idle()
        }
        choose(app.R.id.plan_name_text, "음성 200분")
        // Without data nothing is handed on.
        picker.requireView().findViewById<TextView>(app.R.id.confirm).performClick()
        assertEquals("데이터 제공은 필수 선택 항목입니다.", ShadowToast.getTextOfLatestToast())
        choose(app.R.id.data_text, "6GB")
        // The fee changes only after the data choice, so the test waits for it; the slot's 42,900원
        // is this 39,000원 plus 10%.
        local.waitFor { picker.requireView().findViewById<TextView>(app.R.id.fee_text).text.toString() == "39,000원" }
        picker.requireView().findViewById<TextView>(app.R.id.confirm).performClick()
        local.waitFor { slot.findViewById<TextView>(R.id.tv_dalmelin_description).text.isNotEmpty() }
        val filled = texts(slot)
        // The slot names the built plan after its voice and data choices.
        assertEquals("DIY 맞춤형 200분 6GB", filled[filled.indexOf("상세정보") + 1])
        assertEquals("42,900원", filled[filled.indexOf("월정액") + 1])
    }
}

/** SKT's plan list (or another carrier's, named as the carrier list does), opened for a slot (the first unless told) of the plan comparison as its slot button does. */
internal fun sktPlanList(screen: ActCompareDalmelin, slot: Int = 0, carrier: String = "SKT"): DalmelinFragment {
    screen.groups[slot].findViewById<View>(R.id.btn_slotSelect).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    // The slot button opens a ConfirmDialog whose view is itself the ListView of carriers.
    val carriers = (screen.supportFragmentManager.findFragmentByTag(ConfirmDialog::class.java.simpleName) as ConfirmDialog).requireView() as ListView
    // first throws when no item equals carrier, so a misspelt carrier fails here and not at a
    // later lookup.
    val skt = (0 until carriers.adapter.count).first { carriers.adapter.getItem(it) == carrier }
    carriers.performItemClick(carriers.adapter.getView(skt, null, carriers), skt, 0)
    shadowOf(Looper.getMainLooper()).idle()
    return screen.supportFragmentManager.findFragmentByTag(DalmelinFragment::class.java.simpleName) as DalmelinFragment
}

/** The list's rows, laid out on a tablet-wide screen. */
internal fun rows(list: RecyclerView): List<View> {
    // Measures an exact 1080 px width with an unspecified height, then lays the list out 4000 px
    // tall, so rows within that height get child views; childCount counts only those.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
    list.layout(0, 0, 1080, 4000)
    return (0 until list.childCount).map { list.getChildAt(it) }
}
