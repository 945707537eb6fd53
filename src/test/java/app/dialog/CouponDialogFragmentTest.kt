package app.dialog

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.openedConsultation
import start.pickFirstDevice
import start.settle
import start.shownDialog
import stubs.server.LocalServerRule

/**
 * Job 21, welfare discounts and plan agreement: the consultation's welfare row offers the server's list, its agreement
 * row the carrier's two plans; the one tapped is shown on its row.
 */
@RunWith(RobolectricTestRunner::class)
class CouponDialogFragmentTest {
    @get:Rule
    val server = LocalServerRule()

    @Test
    fun welfareAndAgreementListsAreOfferedAndTheTappedOnesShownOnTheConsultation() {
        val screen = openedConsultation(server)
        pickFirstDevice(server, screen)
        val welfare = screen.findViewById<TextView>(R.id.gonggu_title)
        welfare.performClick()
        val list = shownDialog(server, screen, CouponDialogFragment::class.java).requireDialog().window!!.decorView.requireViewById<RecyclerView>(R.id.recycler_view)
        server.waitFor { list.adapter != null }
        assertEquals(3, list.adapter!!.itemCount)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val pension = list.getChildAt(1)
        assertEquals("기초연금 수급자", pension.requireViewById<TextView>(R.id.name_text).text.toString())
        pension.performClick()
        settle(500)
        assertEquals("기초연금 수급자(50%, 최대 12,100원)", welfare.text.toString())
        // 장애인 복지할인 takes 35% off 5GX 프라임's 89,000: 31,150, 34,270 with VAT, so the plan's 97,900 comes to 63,630.
        welfare.performClick()
        val again = shownDialog(server, screen, CouponDialogFragment::class.java).requireDialog().window!!.decorView.requireViewById<RecyclerView>(R.id.recycler_view)
        server.waitFor { again.adapter != null }
        again.measure(0, 0)
        again.layout(0, 0, 1000, 2000)
        again.getChildAt(0).performClick()
        settle(500)
        assertEquals("장애인 복지할인(35%)", welfare.text.toString())
        assertTrue(start.shownTexts(screen.window.decorView).containsAll(listOf("-34,270원", "63,630원")))

        // SKT offers the premium pass or not.
        val agreement = screen.findViewById<TextView>(R.id.deposit_title)
        agreement.performClick()
        val root = shownDialog(server, screen, YakjungPlanDialog::class.java).requireDialog().window!!.decorView
        assertEquals("가입", root.findViewById<TextView>(R.id.tv_yakjung_plan_name1).text.toString())
        assertEquals("미가입", root.findViewById<TextView>(R.id.tv_yakjung_plan_name2).text.toString())
        // The plan texts arrive as markup and are shown as text.
        assertFalse(root.findViewById<TextView>(R.id.tv_yakjung_plan_info1).text.toString().contains("<br/>"))
        root.findViewById<View>(R.id.btn_plan2).performClick()
        settle(500)
        assertEquals("프리미엄패스 미가입", agreement.text.toString())
    }
}
