package app.penalty

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity
import app.util.MessageDialog
import app.ixvivio.IxviVioFragment
import android.view.ViewGroup
import org.robolectric.shadows.ShadowDialog
import sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareDalmelin
import core.monkeysphone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.shownTexts
import start.settle
import start.fromHome
import sjw.core.monkeysphone.ui.screen.comparesangdam.sktPlanList
import stubs.server.LocalServerRule
import java.time.Duration

/** Job 19: the consultation's discount comparison, opened from the main menu's wireless consultation. */
@RunWith(RobolectricTestRunner::class)
class IxviVioDialogTest {
    @get:Rule
    val server = LocalServerRule()

    private fun list(v: View): RecyclerView? = if (v is RecyclerView) v else if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { list(v.getChildAt(it)) } else null

    /** A new shop compares SKT's plans, opens a consultation on the second plan and picks the device list's first phone. */
    private fun consultation(): MobileDetailActivity {
        val compare = fromHome(server, ActCompareDalmelin::class.java, R.id.main_button6, 2)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val slot = compare.groups[0]
        val plans = sktPlanList(compare).requireView().findViewById<RecyclerView>(R.id.product_list)
        server.waitFor { (plans.adapter?.itemCount ?: 0) > 0 }
        plans.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        plans.layout(0, 0, 1080, 4000)
        plans.getChildAt(1).performClick()
        server.waitFor { slot.findViewById<TextView>(R.id.tv_dalmelin_description).text.isNotEmpty() }
        slot.findViewById<View>(R.id.cg_carrier).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getShownDialogs().filterIsInstance<MessageDialog>().last().findViewById<View>(2131296380)!!.performClick()
        val screen = Robolectric.buildActivity(MobileDetailActivity::class.java, shadowOf(compare).nextStartedActivity).setup().get()
        settle()
        screen.findViewById<View>(2131296577).performClick()
        server.waitFor { screen.supportFragmentManager.fragments.any { it.javaClass.simpleName == "ValvoriaFragment" } }
        val devices = screen.supportFragmentManager.fragments.first { it.javaClass.simpleName == "ValvoriaFragment" }
        server.waitFor { (list(devices.requireView())?.childCount ?: 0) > 0 }
        list(devices.requireView())!!.getChildAt(0).performClick()
        settle()
        return screen
    }

    /** Both agreement types are priced side by side from the consultation's device and plan; the one chosen is applied;
     *  the expected penalty shows what leaving early costs. */
    @Test
    fun comparesSubsidyAndSelectiveAgreement() {
        val screen = consultation()
        screen.findViewById<View>(R.id.tv_choice_year).performClick()
        settle()
        val dialog = screen.supportFragmentManager.findFragmentByTag(IxviVioDialog::class.java.name) as IxviVioDialog
        val shown = shownTexts(dialog.requireView())
        // The device's subsidy on the plan it came with (갤럭시 S24 on 5GX 프라임: 445,000) on one side, 24 months of the selective discount on the other.
        assertEquals("24개월 공시지원 총 할인금액", shown[0])
        assertEquals("445,000원", shown[shown.indexOf("공시지원금") + 1])
        val choiceTotal = shown[shown.indexOf("선택약정") + 1].replace(",", "").removeSuffix("원").toInt()
        assertTrue(choiceTotal > 0 && choiceTotal % 24 == 0)

        dialog.requireView().findViewById<View>(R.id.gongsi_compare_choice_container).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getShownDialogs().filterIsInstance<MessageDialog>().last().findViewById<View>(2131296380)!!.performClick()
        settle()
        assertTrue(screen.findViewById<View>(R.id.mobile_detail_installment_layout).isSelected)

        screen.findViewById<View>(R.id.tv_choice_half).performClick()
        settle()
        val penalty = screen.supportFragmentManager.findFragmentByTag(IxviVioFragment::class.java.name)!!
        val rows = shownTexts(penalty.requireView())
        // Leaving after 12 or 18 of the 24 months returns the subsidy's unserved part.
        assertEquals(listOf("12개월", "공시지원금", "222,500원", "222,500원"), rows.subList(2, 6))
        assertEquals(listOf("18개월", "공시지원금", "111,250원", "111,250원"), rows.subList(6, 10))
    }
}
