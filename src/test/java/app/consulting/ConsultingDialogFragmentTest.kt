package app.consulting

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity
import app.dialog.ButtonDialogFragment
import app.renewal.RenewalListFragment
import app.util.MessageDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar
import start.loadList
import start.openedConsultation
import start.pickFirstDevice
import start.pressMenuEntry
import start.saveAs
import start.settle
import start.shownDialog
import start.shownTexts
import start.started
import stubs.server.LocalServerRule

/** Job 23: a consultation saved under the customer's name, overwritten by its later state, listed and reopened with its device, plan, price and consult form. */
@RunWith(RobolectricTestRunner::class)
class ConsultingDialogFragmentTest {
    @get:Rule
    val server = LocalServerRule()

    private fun confirm() = (ShadowDialog.getLatestDialog() as MessageDialog).findViewById<View>(R.id.btn_dialog_positive)!!.performClick()

    @Test
    fun aSavedConsultationIsOverwrittenAndReopensWithItsDevicePlanAndPrice() {
        val screen = openedConsultation(server)
        // The save menu's first entry: the customer's name and number, saved before a device is picked.
        saveAs(server, screen, "김고객", "01012345678")

        // A device and T플랜 안심 picked later; the second entry overwrites the record with them.
        pickFirstDevice(server, screen, 1)
        // The consult form: the customer, the phone and an opening date ten days on.
        val form = listOf(core.monkeysphone.R.id.normal_name_edit, core.monkeysphone.R.id.normal_phone_edit, core.monkeysphone.R.id.consult_date_view)
        screen.findViewById<TextView>(form[0]).text = "김고객"
        screen.findViewById<TextView>(form[1]).text = "01012345678"
        screen.findViewById<View>(form[2]).performClick()
        val later = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 10) }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            updateDate(later.get(Calendar.YEAR), later.get(Calendar.MONTH), later.get(Calendar.DAY_OF_MONTH))
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        settle(500)
        val entered = form.map { screen.findViewById<TextView>(it).text.toString() }
        val before = server.post("consult/mobile/list", "m_idx" to "1")
        screen.findViewById<View>(R.id.tv_btn_save).performClick()
        pressMenuEntry(server, screen, ButtonDialogFragment::class.java.name, 1)
        val renewal = shownDialog(server, screen, RenewalListFragment::class.java).requireView()
            .findViewById<View>(R.id.progressBox1).findViewById<RecyclerView>(R.id.rcvRenewalLoadList)
        server.waitFor { renewal.measure(0, 0); renewal.layout(0, 0, 1000, 2000); renewal.childCount > 0 }
        assertTrue(shownTexts(renewal.getChildAt(0)).toString(), shownTexts(renewal.getChildAt(0)).any { it.contains("김고객") })
        renewal.getChildAt(0).performClick()
        confirm()
        server.waitFor { server.post("consult/mobile/list", "m_idx" to "1") != before }

        // Its third entry lists the saved consultations; the row reopens in a new consultation screen
        // with the overwritten device and plan: 250,000 subsidy on the 1,155,000 device, 905,000 over 24 months.
        val list = loadList(server, screen)
        assertTrue(shownTexts(list.getChildAt(0)).toString(), shownTexts(list.getChildAt(0)).any { it.contains("김고객") })
        list.getChildAt(0).performClick()
        confirm()
        val reopened = started(server, screen) as MobileDetailActivity
        settle(3_000)
        val shown = shownTexts(reopened.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("1,155,000원", "-250,000원", "(49,000+4,900)", "905,000원", "37,708원+2,352원")))
        // The consult form comes back as it was saved.
        assertEquals(entered, form.map { reopened.findViewById<TextView>(it).text.toString() })
    }
}
