/*
 * Drives PointSelectDialog in three ways. The first goes through a full phone consultation: pick a
 * device, open the point row, enter amounts through NumberInputDialog and voucher numbers through
 * NumberInputDialog2, then apply the result to the consultation. The other two show the dialog
 * straight from its builder on a bare activity, with a preset voucher list or a KT carrier. The
 * nested `enter` helper opens a fresh number pad on each call and taps one digit button per
 * character, so the pad left open after a refused amount must be dismissed first.
 */
package app.dialog

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.telecom.Carrier
import app.valvoria.event.ValvoriaFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import start.firstOf
import start.openedConsultation
import start.settle
import start.shownDialog
import stubs.server.LocalServerRule

/** Job 21, point park: from the phone consultation's point row, an amount up to the cap and voucher numbers, handed to the consultation. */
@RunWith(RobolectricTestRunner::class)
class PointSelectDialogTest {
    @get:Rule
    val server = LocalServerRule()

    @Test
    fun theAmountIsCappedAndTheAmountAndVouchersAreApplied() {
        val screen = openedConsultation(server)
        screen.findViewById<View>(2131296577).performClick()
        // The device picker fills its RecyclerView only after the server answers, so the test
        // waits for rows before tapping the first one.
        val devices = shownDialog(server, screen, ValvoriaFragment::class.java).requireView()
        server.waitFor { (firstOf(devices, RecyclerView::class.java)?.childCount ?: 0) > 0 }
        firstOf(devices, RecyclerView::class.java)!!.getChildAt(0).performClick()
        settle()
        // The point park row opens the selector for a carrier other than KT.
        screen.findViewById<View>(2131299197).performClick()
        val dialog = shownDialog(server, screen, PointSelectDialog::class.java)
        val root = dialog.requireView()
        val amount = root.findViewById<TextView>(R.id.ppd_number_indicator)

        // Opens the pad from the amount view, taps the digit buttons in order, confirms with the
        // OK button, then idles so the dialog receives the value.
        fun enter(digits: String) {
            amount.performClick()
            val pad = shownDialog(server, screen, NumberInputDialog::class.java)
            val padRoot = pad.requireDialog().window!!.decorView
            // Each digit's button is looked up by the name "btn_" plus the character, so digits
            // may only contain characters that have such an id.
            for (d in digits) padRoot.findViewById<TextView>(screen.resources.getIdentifier("btn_$d", "id", screen.packageName)).performClick()
            padRoot.findViewById<TextView>(R.id.btn_ok_num_pad).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // 9,999,999 is above the cap, so it is refused with a toast and the amount stays at "0".
        enter("9999999")
        assertEquals("최대 적용가능금액을 초과하였습니다", ShadowToast.getTextOfLatestToast())
        assertEquals("0", amount.text.toString())
        (screen.supportFragmentManager.findFragmentByTag(NumberInputDialog::class.java.simpleName) as NumberInputDialog).dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        // The pad left open by the refused entry was dismissed just above; this call opens a new
        // one.
        enter("30000")
        // The accepted 30,000 is shown with a thousands separator.
        assertEquals("30,000", amount.text.toString())

        root.findViewById<View>(R.id.ppd_number_input).performClick()
        val numbers = shownDialog(server, screen, NumberInputDialog2::class.java).requireDialog().window!!.decorView
        // The voucher number is typed straight into the field, and the close image hands it back
        // to the point dialog's list text.
        numbers.findViewById<EditText>(R.id.ppd_pay_number).setText("PK-1234")
        numbers.findViewById<View>(R.id.ppd_close_image).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("PK-1234", root.findViewById<TextView>(R.id.pointListText).text.toString())

        // Applying closes the dialog; settle lets the consultation redraw with the amount before
        // the row is read.
        root.findViewById<TextView>(R.id.payAction1).performClick()
        settle()
        // The amount reaches the consultation, on the plan the device came with: 710,000 less 30,000.
        assertEquals("-30,000원", screen.findViewById<TextView>(2131299197).text.toString())
        assertTrue(start.shownTexts(screen.window.decorView).contains("680,000원"))
    }

    @Test
    fun cancellingTheNumberInputKeepsTheVouchersEnteredBefore() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Built with KT and one voucher already in its list, with no consultation behind it.
        val dialog = PointSelectDialog.PointDialogBuilder().setCarrier(Carrier.KT).setList(arrayListOf("PK-1234")).build()
        dialog.show(host.supportFragmentManager, "point")
        shadowOf(Looper.getMainLooper()).idle()
        val root = dialog.requireView()
        root.findViewById<View>(R.id.ppd_number_input).performClick()
        val numbers = shownDialog(server, host, NumberInputDialog2::class.java).requireView()
        // Cancel has to leave the list exactly as the builder gave it.
        numbers.findViewById<View>(R.id.ppd_cancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("PK-1234", root.findViewById<TextView>(R.id.pointListText).text.toString())
    }

    /** For a carrier other than SKT the dialog asks for the point park's guide, whose page its link row opens. */
    @Test
    fun thePointParkLinkOpensTheGuidesPage() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = PointSelectDialog.PointDialogBuilder().setCarrier(Carrier.KT).build()
        dialog.show(host.supportFragmentManager, "point")
        // linkUrl is filled only once the server answers the guide request, so the link is tapped
        // after it is non-empty.
        server.waitFor { dialog.linkUrl.isNotEmpty() }
        dialog.requireView().findViewById<View>(R.id.ppd_link).performClick()
        // The link row starts a view intent whose data is the guide page's URL taken from the stub
        // server.
        assertEquals("http://127.0.0.1:18080/web/point_park", shadowOf(host).nextStartedActivity.dataString)
    }
}
