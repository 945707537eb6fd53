package app.consulting

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity
import app.dialog.ButtonDialogFragment
import app.renewal.RenewalListFragment
import app.telecom.Carrier
import app.util.MessageDialog
import app.valvoria.event.ValvoriaFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.firstOf
import start.loadList
import start.openedConsultation
import start.pressMenuEntry
import start.saveAs
import start.settle
import start.shownDialog
import start.shownTexts
import start.started
import stubs.server.LocalServerRule

/** Job 23: a consultation saved from the phone consultation screen under the customer's name, overwritten by its later state, listed and reopened. */
@RunWith(RobolectricTestRunner::class)
class ConsultingDialogFragmentTest {
    @get:Rule
    val server = LocalServerRule()

    @Test
    fun aSavedConsultationIsOverwrittenAndReopensFromTheLoadList() {
        val screen = openedConsultation(server)
        // The save menu's first entry: the customer's name and number, saved.
        saveAs(server, screen, "김고객", "01012345678")

        // A device picked later; the second entry overwrites the record with it.
        screen.findViewById<View>(2131296577).performClick()
        val devices = shownDialog(server, screen, ValvoriaFragment::class.java).requireView()
        server.waitFor { (firstOf(devices, RecyclerView::class.java)?.childCount ?: 0) > 0 }
        firstOf(devices, RecyclerView::class.java)!!.getChildAt(0).performClick()
        settle()
        val before = server.post("consult/mobile/list", "m_idx" to "1")
        screen.findViewById<View>(R.id.tv_btn_save).performClick()
        pressMenuEntry(server, screen, ButtonDialogFragment::class.java.name, 1)
        val renewal = shownDialog(server, screen, RenewalListFragment::class.java).requireView()
            .findViewById<View>(R.id.progressBox1).findViewById<RecyclerView>(R.id.rcvRenewalLoadList)
        server.waitFor { renewal.measure(0, 0); renewal.layout(0, 0, 1000, 2000); renewal.childCount > 0 }
        assertTrue(shownTexts(renewal.getChildAt(0)).toString(), shownTexts(renewal.getChildAt(0)).any { it.contains("김고객") })
        renewal.getChildAt(0).performClick()
        (ShadowDialog.getLatestDialog() as MessageDialog).findViewById<View>(R.id.btn_dialog_positive)!!.performClick()
        server.waitFor { server.post("consult/mobile/list", "m_idx" to "1") != before }
        val renewed = server.post("consult/mobile/list", "m_idx" to "1")
        assertTrue(renewed, renewed != before && renewed.contains("김고객"))

        // Its third entry lists the saved consultations; the row reopens in a new consultation screen.
        val list = loadList(server, screen)
        assertTrue(shownTexts(list.getChildAt(0)).toString(), shownTexts(list.getChildAt(0)).any { it.contains("김고객") })
        list.getChildAt(0).performClick()
        (ShadowDialog.getLatestDialog() as MessageDialog).findViewById<View>(R.id.btn_dialog_positive)!!.performClick()
        server.waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        val record = shadowOf(screen).peekNextStartedActivity().getStringExtra("lIdx")!!
        // The row opens the record saved under the customer's name.
        val saved = server.post("consult/mobile/list", "m_idx" to "1")
        assertTrue(saved, Regex("\"ds_idx\":\"?$record\"?,[^}]*\"ds_data_1\":\"김고객\"").containsMatchIn(saved))
        val reopened = started(server, screen) as MobileDetailActivity
        assertEquals(Carrier.SKT, reopened.findViewById<View>(core.monkeysphone.R.id.img_icon).tag)
    }
}
