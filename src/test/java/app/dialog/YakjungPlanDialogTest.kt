package app.dialog

import android.view.View
import android.widget.TextView
import app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.openedConsultation
import start.pickFirstDevice
import start.settle
import start.shownDialog
import stubs.server.LocalServerRule

/** Job 21, plan agreement: from the consultation's agreement row, the carrier's two plans are offered and the one tapped shown on the row. */
@RunWith(RobolectricTestRunner::class)
class YakjungPlanDialogTest {
    @get:Rule
    val server = LocalServerRule()

    @Test
    fun sktOffersThePremiumPassOrNot_andTheSecondButtonIsShownOnTheRow() {
        val screen = openedConsultation(server)
        pickFirstDevice(server, screen)
        val row = screen.findViewById<TextView>(R.id.deposit_title)
        row.performClick()
        val root = shownDialog(server, screen, YakjungPlanDialog::class.java).requireDialog().window!!.decorView
        assertEquals("가입", root.findViewById<TextView>(R.id.tv_yakjung_plan_name1).text.toString())
        assertEquals("미가입", root.findViewById<TextView>(R.id.tv_yakjung_plan_name2).text.toString())
        // The plan texts arrive as markup and are shown as text.
        assertFalse(root.findViewById<TextView>(R.id.tv_yakjung_plan_info1).text.toString().contains("<br/>"))

        root.findViewById<View>(R.id.btn_plan2).performClick()
        settle(500)
        assertEquals("프리미엄패스 미가입", row.text.toString())
    }
}
