package app.discount

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import start.consultationWithBundle
import start.pickFirstProduct
import start.pickRow
import start.settle
import start.shownDialog
import stubs.server.LocalServerRule

/** Job 15, Hello's cable bundle from the consultation's bundle row: refused without the internet product, then each line given its discount. */
@RunWith(RobolectricTestRunner::class)
class DualPlanFragmentTest {
    @get:Rule
    val server = LocalServerRule()

    @Test
    fun fromTheConsultationsBundleRow_theInternetProductIsNeededAndEachLineTakesItsDiscount() {
        val (screen, bundle) = consultationWithBundle(server, 3, 1)
        assertEquals("케이블 가족결합", bundle)
        val row = screen.findViewById<TextView>(R.id.phoneplus_title)
        val dialog = shownDialog(server, screen, DualPlanFragment::class.java)
        val root = dialog.requireDialog().window!!.decorView

        // A family line on 헬로 LTE 33 is added from the plan list; without the internet product the bundle is refused.
        root.requireViewById<View>(R.id.layAddItem).performClick()
        pickRow(server, shownDialog(server, screen, app.plan.DalmelinFragment::class.java), 1)
        root.requireViewById<View>(R.id.btnOk).performClick()
        assertEquals("결합 조건이 충족되지 않았습니다.", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isAdded)

        // Hello's internet from the dialog's internet row.
        root.requireViewById<ViewGroup>(R.id.ll_plan_options).getChildAt(0).performClick()
        pickFirstProduct(server, screen)

        // Of two lines, one at 69,000 (75,900 with tax, 69,000 or more) takes 2 x 1,500 a month, one at
        // 33,000 takes 2 x 1,000; the 33,000 internet 20 %: all shown with tax.
        val rows = root.requireViewById<ViewGroup>(R.id.itemContainer)
        assertEquals("3,300원", rows.getChildAt(0).requireViewById<TextView>(R.id.tvExpenseDiscount).text.toString())
        assertEquals("2,200원", rows.getChildAt(1).requireViewById<TextView>(R.id.tvExpenseDiscount).text.toString())
        assertEquals("7,260원", root.requireViewById<TextView>(R.id.tv_plan_price_2).text.toString())
        assertEquals("12,760원", root.requireViewById<TextView>(R.id.tv_plan_price_3).text.toString())
        root.requireViewById<View>(R.id.btnOk).performClick()
        settle(500)
        assertEquals("케이블 가족결합(균등할인-대표)", row.text.toString())
    }
}
