package app.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import app.garnevan.CaldeLixPlusDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.openedConsultation
import start.pickFirstDevice
import start.pickRow
import start.settle
import start.shownDialog
import stubs.server.LocalServerRule

/** Job 17: an extra service's keep term, picked from its row on the consultation and counted from the consultation's day. */
@RunWith(RobolectricTestRunner::class)
class PlanDialogTest {
    @get:Rule
    val server = LocalServerRule()

    @Test
    fun aTermShowsTheDayTheServiceMayBeCancelled() {
        val screen = openedConsultation(server)
        pickFirstDevice(server, screen)
        screen.findViewById<View>(R.id.binding_insurance_primary).performClick()
        pickRow(server, shownDialog(server, screen, CaldeLixPlusDialogFragment::class.java), 0)
        val rows = screen.findViewById<ViewGroup>(R.id.list_option_normal)
        val row = rows.getChildAt(rows.childCount - 1)
        // The service's own term: kept, cancelled by the customer.
        assertEquals("유지\n고객직접 해지", row.findViewById<TextView>(R.id.md_row_term).text.toString())
        row.findViewById<View>(R.id.md_row_term).performClick()
        val term = { screen.supportFragmentManager.fragments.firstOrNull { it is PlanDialog } as PlanDialog? }
        server.waitFor { term()?.dialog != null }
        val list = (term()!!.dialog as AlertDialog).listView
        list.performItemClick(list, 3, 3)
        settle(500)
        // Three months from the consultation's day, the term taking the place of the plan's own.
        val day = Calendar.getInstance().apply { add(Calendar.MONTH, 3) }
        val expected = SimpleDateFormat("yyyy.MM.dd", Locale.KOREA).format(day.time) + " 이후 해지 가능"
        assertEquals(expected, rows.getChildAt(rows.childCount - 1).findViewById<TextView>(R.id.md_row_term).text.toString())
        // Kept again, with no term to count.
        rows.getChildAt(rows.childCount - 1).findViewById<View>(R.id.md_row_term).performClick()
        server.waitFor { term()?.dialog?.isShowing == true }
        (term()!!.dialog as AlertDialog).listView.let { it.performItemClick(it, 0, 0) }
        settle(500)
        assertEquals("유지", rows.getChildAt(rows.childCount - 1).findViewById<TextView>(R.id.md_row_term).text.toString())
    }
}
