package app.dialog

import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.model.CalendarTerm
import app.telecom.Carrier
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Job 14: an extra service's keep term, counted from the consultation's day. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PlanDialogTest {

    private fun pick(position: Int): CalendarTerm? {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val day = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 1) }
        var term: CalendarTerm? = null
        val dialog = PlanDialog.FACTORY.create(Carrier.SKT, null, day, "11")
        dialog.setListener { term = it }
        dialog.show(host.supportFragmentManager, "PLAN")
        shadowOf(Looper.getMainLooper()).idle()
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        list.performItemClick(list, position, position.toLong())
        shadowOf(Looper.getMainLooper()).idle()
        return term
    }

    @Test
    fun aTermRunsItsMonthsFromTheConsultationDayAndKeepingHasNone() {
        val term = pick(3)!!
        assertEquals("3개월", term.periodText)
        assertEquals("2024.03.01", term.startDate)
        assertEquals("2024.06.01", app.util.TextUtil.getTerminationDate(term,
            Calendar.getInstance().apply { set(2024, Calendar.MARCH, 1) }))
        val keeping = pick(0)!!
        assertEquals("", keeping.periodText)
        assertEquals("-1", app.util.TextUtil.getTerminationDate(keeping, null))
    }
}
