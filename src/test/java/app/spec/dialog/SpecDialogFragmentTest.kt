/*
 * Drives the compare-spec screen from home against the local server. A shared helper puts 아이폰 15
 * into the first slot through the picker fragment, then each test taps the slot's detail button to
 * open the spec dialog. One test waits for the loaded sheet and reads its texts. The other opens
 * the dialog without idling the looper, taps the print button at once and expects the print
 * fragment among the dialog's children.
 */
package app.spec.dialog

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.PrintFragment
import app.valvoria.event.ValvoriaFragment
import core.monkeysphone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareSpec
import start.fromHome
import stubs.server.LocalServerRule
import java.time.Duration

/** Job 34: a compared device's detail button opens its spec sheet, loaded from the local server; its print button works before the sheet is in. */
@RunWith(RobolectricTestRunner::class)
class SpecDialogFragmentTest {
    @get:Rule
    val local = LocalServerRule()

    /**
     * Collects the text of every TextView under a view, depth first, so assertions can search a
     * whole dialog or row.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The home screen's compare menu, its spec comparison; 아이폰 15 picked for the first slot. */
    private fun iphone15InTheFirstSlot(): Pair<ActCompareSpec, ViewGroup> {
        val screen = fromHome(local, ActCompareSpec::class.java, app.R.id.main_button6, 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val slot = screen.groups[0]
        slot.findViewById<View>(R.id.phone_name).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = screen.supportFragmentManager.findFragmentByTag(ValvoriaFragment::class.java.simpleName) as ValvoriaFragment
        val list = picker.requireView().findViewById<RecyclerView>(R.id.rv_valvoria)
        local.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // The list has no child views until it is measured and laid out; a 1080 wide, 4000 high
        // frame lets its visible rows be searched for the one showing 아이폰 15.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, 4000)
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains("아이폰 15") }.performClick()
        // The slot's name is filled in only after the pick is applied, so the helper returns once
        // the name is non-empty.
        local.waitFor { slot.findViewById<TextView>(R.id.phone_name).text.isNotEmpty() }
        return screen to slot
    }

    @Test
    fun theDetailButtonShowsTheDevicesSpecSheet() {
        val (screen, slot) = iphone15InTheFirstSlot()

        slot.findViewById<View>(R.id.cg_telecom).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<SpecDialogFragment>().single()
        // The sheet arrives over the network, and a text containing 배터리 marks that it has been
        // filled.
        local.waitFor { texts(dialog.requireView()).any { it.contains("배터리") } }
        val shown = texts(dialog.requireView())
        assertTrue(shown.contains("아이폰 15"))
        assertTrue(shown.any { it.contains("모델 : A3090") && it.contains("배터리 : 3349mAh") })
        assertEquals("아이폰 15", slot.findViewById<TextView>(R.id.phone_name).text.toString())
    }

    @Test
    fun thePrintButtonTappedBeforeTheSheetIsInOpensThePrintDialog() {
        val (screen, slot) = iphone15InTheFirstSlot()

        // The sheet is opened and its print button (the panel's action button) tapped at once,
        // before the sheet's request is even sent.
        slot.findViewById<View>(R.id.cg_telecom).performClick()
        // Running only the pending fragment transactions creates the dialog's view without idling
        // the main looper, so the sheet's request has not run yet.
        screen.supportFragmentManager.executePendingTransactions()
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<SpecDialogFragment>().single()
        // The panel is the first child of fml_base, and its second child is taken as the print
        // button.
        val panel = dialog.requireView().findViewById<ViewGroup>(app.R.id.fml_base).getChildAt(0) as ViewGroup
        panel.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(dialog.childFragmentManager.findFragmentByTag(PrintFragment::class.java.name))
    }
}
