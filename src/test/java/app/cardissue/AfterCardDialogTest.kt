package app.cardissue

import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.booking.BookingSummary
import app.telecom.Carrier
import card.CardInfo
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.LocalServerRule

/** Job 16: the consultation's light card is picked from the carrier's cards; it takes off at most the limit. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AfterCardDialogTest {
    @get:Rule
    val local = LocalServerRule()

    @Test
    fun theCarriersLightCardIsPickedWithItsDiscountCappedByTheLimit() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var picked: BookingSummary? = null
        val builder = AfterCardDialog.Args.Builder()
        builder.setMaxAmount(10000)
        val dialog = builder.build(Carrier.SKT, null, CardInfo.CardType.LIGHTCARD)
        dialog.setListener { picked = it }
        dialog.show(host.supportFragmentManager, AfterCardDialog::class.java.name)
        shadowOf(Looper.getMainLooper()).idle()

        // The list replaces the loading dialog once the server's cards arrive: SKT's light card
        // only, not its storage card nor KT's after card.
        local.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.listView?.adapter?.let { it.count == 1 && it.getItem(0) != "불러오는 중..." } == true }
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        assertEquals("T 할인카드", list.adapter.getItem(0))

        list.performItemClick(list, 0, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("1", picked!!.code)
        // The card takes 15,000 a month; the limit caps it at 10,000.
        assertEquals(10000, picked!!.amount)
    }
}
