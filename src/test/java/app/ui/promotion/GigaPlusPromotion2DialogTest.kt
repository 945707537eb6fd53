package app.ui.promotion

import android.view.View
import android.widget.TextView
import app.telecom.Carrier
import core.monkeysphone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.openedWiredConsultation
import start.pickInternet
import start.settle
import stubs.server.LocalServerRule

/** Job 24: an internet product of the second dispatch-fee promotion asks which benefit applies; the one confirmed is billed. */
@RunWith(RobolectricTestRunner::class)
class GigaPlusPromotion2DialogTest {
    @get:Rule
    val server = LocalServerRule()

    @Test
    fun theBenefitConfirmedIsBilled() {
        val screen = openedWiredConsultation(server, Carrier.SKB)
        pickInternet(server, screen)
        val offer = { screen.supportFragmentManager.findFragmentByTag(GigaPlusPromotion2Dialog::class.java.simpleName) as GigaPlusPromotion2Dialog? }
        server.waitFor { offer()?.view != null }
        val dialog = offer()!!
        // 인터넷 1G 원더풀 (38,500) and its WiFi (2,200); no TV, so the waiver is the internet's alone.
        assertEquals("40,700원", screen.findViewById<TextView>(R.id.cable_total_price).text.toString())
        val first = dialog.requireView().findViewById<TextView>(R.id.tvFirstOption)
        assertEquals("인터넷 출동비 면제", first.text.toString())
        first.performClick()
        dialog.requireView().findViewById<View>(R.id.btnConfirm).performClick()
        settle(500)
        // The waiver is a one-off: the monthly total stays.
        assertTrue(dialog.dialog == null)
        assertEquals("40,700원", screen.findViewById<TextView>(R.id.cable_total_price).text.toString())
    }
}
