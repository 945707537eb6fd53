package app.dialog

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.openedConsultation
import start.pickFirstDevice
import start.settle
import start.shownDialog
import stubs.server.LocalServerRule

/** Job 15, welfare discounts: from the consultation's welfare row, the server's list is offered and the one tapped shown on the row. */
@RunWith(RobolectricTestRunner::class)
class CouponDialogFragmentTest {
    @get:Rule
    val server = LocalServerRule()

    @Test
    fun welfareDiscountsAreListedAndTheTappedOneIsShownOnTheConsultation() {
        val screen = openedConsultation(server)
        pickFirstDevice(server, screen)
        val row = screen.findViewById<TextView>(R.id.gonggu_title)
        row.performClick()
        val list = shownDialog(server, screen, CouponDialogFragment::class.java).requireDialog().window!!.decorView.requireViewById<RecyclerView>(R.id.recycler_view)
        server.waitFor { list.adapter != null }

        assertEquals(3, list.adapter!!.itemCount)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val pension = list.getChildAt(1)
        assertEquals("기초연금 수급자", pension.requireViewById<TextView>(R.id.name_text).text.toString())
        pension.performClick()
        settle(500)
        assertEquals("기초연금 수급자(50%, 최대 12,100원)", row.text.toString())
    }
}
