/*
 * One test opens a consultation, picks the first device and the first extra service, and checks
 * the hint that shows the count and price. Reopening the list must show that service checked, and
 * picking it again must clear the hint to "미적용". Both helpers work on the latest shown dialog, so
 * they must run in turn.
 */
package app.plan

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import start.openedConsultation
import start.pickFirstDevice
import start.settle
import stubs.server.LocalServerRule

/** Job 14: the consultation's extra services are picked from the carrier's add-ons and priced; those taken stay checked until taken off. */
@RunWith(RobolectricTestRunner::class)
class PlanListFragmentTest {
    @get:Rule
    val server = LocalServerRule()

    /**
     * This waits until the latest dialog is a showing AlertDialog whose list has exactly one row,
     * so the test expects the carrier to offer a single add-on.
     */
    private fun services(screen: MobileDetailActivity): AlertDialog {
        screen.findViewById<View>(core.monkeysphone.R.id.md_action_view).performClick()
        server.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.listView?.adapter?.count == 1 }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun pickFirstAndConfirm(list: AlertDialog) {
        // Clicking row 0 toggles it, so the first call checks the service and the second call
        // unchecks it.
        list.listView.performItemClick(list.listView, 0, 0)
        list.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle(500)
    }

    @Test
    fun aPickedServiceIsPricedAndStaysCheckedUntilTakenOff() {
        val screen = openedConsultation(server)
        pickFirstDevice(server, screen, 1)
        // Only this view's hint is read.
        val hint = screen.findViewById<TextView>(2131299283)
        pickFirstAndConfirm(services(screen))
        // One service priced at 1,100 gives "1개 (1,100원)".
        assertEquals("1개 (1,100원)", hint.hint.toString())

        val again = services(screen)
        assertTrue(again.listView.isItemChecked(0))
        pickFirstAndConfirm(again)
        assertEquals("미적용", hint.hint.toString())
    }
}
