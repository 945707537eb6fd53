package app.ui.presetlist

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity
import app.dialog.ButtonDialogFragment
import app.dialog.InputDialogFragment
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
import preset.PresetMessageDialogFragment
import start.firstOf
import start.openedConsultation
import start.pressMenuEntry
import start.settle
import start.shownDialog
import start.shownTexts
import start.started
import stubs.server.LocalServerRule
import java.time.Duration

/** Job 23, favourites: a consultation kept as a favourite, overwritten by the screen's later state, and reopened from the favourites list. */
@RunWith(RobolectricTestRunner::class)
class PresetOverwriteListDialogFragmentTest {
    @get:Rule
    val server = LocalServerRule()

    private val menu = ButtonDialogFragment::class.java.simpleName

    /** The mobile list of a favourites dialog, laid out once it holds a row. */
    private fun mobileRows(dialog: DialogFragment): RecyclerView {
        val list = dialog.requireView().findViewById<View>(R.id.progressBox1).findViewById<RecyclerView>(R.id.rcvRenewalLoadList)
        server.waitFor { list.measure(0, 0); list.layout(0, 0, 1000, 2000); list.childCount > 0 }
        return list
    }

    private fun confirm() {
        (ShadowDialog.getLatestDialog() as MessageDialog).findViewById<View>(R.id.btn_dialog_positive)!!.performClick()
        settle(500)
    }

    @Test
    fun aFavouriteIsOverwrittenAndReopensOnItsCarrier() {
        val screen = openedConsultation(server)
        // The favourites menu's first entry keeps the screen under the title typed in.
        screen.findViewById<View>(R.id.tv_btn_pick).performClick()
        pressMenuEntry(server, screen, menu, 0)
        val title = shownDialog(server, screen, InputDialogFragment::class.java)
        firstOf(title.requireView(), EditText::class.java)!!.setText("S24 번호이동")
        title.requireView().findViewById<View>(R.id.btnOK).performClick()
        // The title is read once the keyboard has gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        server.waitFor { server.post("preset/mobile/list", "BMC_m_idx" to "1").contains("S24 번호이동") }
        assertTrue(server.post("preset/mobile/list", "BMC_m_idx" to "1").contains("S24 번호이동"))

        // A device picked later; the second entry overwrites the favourite with it.
        screen.findViewById<View>(2131296577).performClick()
        val devices = shownDialog(server, screen, ValvoriaFragment::class.java).requireView()
        server.waitFor { (firstOf(devices, RecyclerView::class.java)?.childCount ?: 0) > 0 }
        firstOf(devices, RecyclerView::class.java)!!.getChildAt(0).performClick()
        settle()
        val before = server.post("preset/mobile/list", "BMC_m_idx" to "1")
        screen.findViewById<View>(R.id.tv_btn_pick).performClick()
        pressMenuEntry(server, screen, menu, 1)
        val kept = mobileRows(shownDialog(server, screen, PresetOverwriteListDialogFragment::class.java)).getChildAt(0)
        assertTrue(shownTexts(kept).toString(), shownTexts(kept).any { it.contains("S24 번호이동") })
        kept.performClick()
        confirm()
        server.waitFor { server.post("preset/mobile/list", "BMC_m_idx" to "1") != before }
        assertTrue(server.post("preset/mobile/list", "BMC_m_idx" to "1") != before)

        // The third entry lists it; the row reopens the consultation on its own carrier with the device.
        screen.findViewById<View>(R.id.tv_btn_pick).performClick()
        pressMenuEntry(server, screen, menu, 2)
        mobileRows(shownDialog(server, screen, PresetMessageDialogFragment::class.java)).getChildAt(0).performClick()
        confirm()
        val reopened = started(server, screen) as MobileDetailActivity
        // A favourite of a single carrier opens on that carrier.
        assertEquals(Carrier.SKT, reopened.findViewById<View>(core.monkeysphone.R.id.img_icon).tag)
    }
}
