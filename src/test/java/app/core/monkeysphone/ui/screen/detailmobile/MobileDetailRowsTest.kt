package app.core.monkeysphone.ui.screen.detailmobile

import android.view.View
import android.widget.TextView
import app.dialog.NumberInputDialog
import core.monkeysphone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.openedConsultation
import start.pickFirstDevice
import start.pickOption
import start.settle
import start.shownDialog
import start.shownTexts
import stubs.server.LocalServerRule

/** Rows of the phone consultation opened from the home menu: the fee options, the release price. */
@RunWith(RobolectricTestRunner::class)
class MobileDetailRowsTest {
    @get:Rule
    val server = LocalServerRule()

    /** The join and USIM fee rows list the carrier's options from the server; the picked one's price is shown. */
    @Test
    fun joinAndUsimFeesArePickedFromTheirOptions() {
        val screen = openedConsultation(server)
        // SKT starts with the join fee waived.
        assertEquals("면제", screen.findViewById<TextView>(R.id.btnJoinService).text.toString())
        screen.findViewById<View>(R.id.btnJoinService).performClick()
        settle()
        pickOption(screen, "가입비 분납")
        assertEquals("7200", screen.findViewById<TextView>(R.id.btnJoinService).text.toString())
        screen.findViewById<View>(R.id.btnUsimService).performClick()
        settle()
        pickOption(screen, "유심 현장납부")
        assertEquals("7700", screen.findViewById<TextView>(R.id.btnUsimService).text.toString())
        // The join fee keeps its pick.
        assertEquals("7200", screen.findViewById<TextView>(R.id.btnJoinService).text.toString())
    }

    /** The release price entered by hand replaces the device's and lowers the installment principal. */
    @Test
    fun releasePriceEnteredByHand() {
        val screen = openedConsultation(server)
        pickFirstDevice(server, screen, 1)
        // T플랜 안심 on the 1,155,000 device: 905,000 after its 250,000 subsidy.
        assertTrue(shownTexts(screen.window.decorView).containsAll(listOf("1,155,000원", "905,000원")))
        screen.findViewById<View>(R.id.edit_price_manual).performClick()
        pickOption(screen, "출고가 직접입력")
        val pad = shownDialog(server, screen, NumberInputDialog::class.java).requireDialog().window!!.decorView
        for (d in "1000000") pad.findViewById<View>(screen.resources.getIdentifier("btn_$d", "id", screen.packageName)).performClick()
        pad.findViewById<View>(app.R.id.btn_ok_num_pad).performClick()
        settle()
        assertEquals("1,000,000원", screen.findViewById<TextView>(R.id.edit_price_manual).text.toString())
        assertTrue(shownTexts(screen.window.decorView).contains("750,000원"))
    }
}
