package app.discount

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.R
import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.consultationWithBundle
import start.pickFirstProduct
import start.pickRow
import start.settle
import start.shownDialog
import start.shownTexts
import stubs.server.LocalServerRule

/** Job 15: LG's 참 쉬운 가족결합 and U+ 투게더 and KT's 총액결합할인, each picked in the consultation's bundle row. */
@RunWith(RobolectricTestRunner::class)
class FamilyBundleTest {
    @get:Rule
    val server = LocalServerRule()

    /** Opens the consultation of the carrier at [carrier] on the first phone and plan row [plan], picks bundle [bundle] and returns its dialog's view. */
    private fun bundleDialog(carrier: Int, plan: Int, bundle: Int, name: String): Pair<MobileDetailActivity, View> {
        val (screen, picked) = consultationWithBundle(server, carrier, bundle, plan)
        assertEquals(name, picked)
        return screen to shownDialog(server, screen, PlanSelectDialog::class.java).requireDialog().window!!.decorView
    }

    /** Adds a family line on plan row [plan] of the plan list and returns the dialog's line rows. */
    private fun addLine(screen: MobileDetailActivity, root: View, plan: Int): ViewGroup {
        root.requireViewById<View>(R.id.layAddItem).performClick()
        pickRow(server, shownDialog(server, screen, app.plan.DalmelinFragment::class.java), plan)
        return root.requireViewById(R.id.itemContainer)
    }

    private fun discount(rows: ViewGroup, line: Int) = rows.getChildAt(line).requireViewById<TextView>(R.id.tvExpenseDiscount).text.toString()

    private fun confirm(screen: MobileDetailActivity, root: View): String {
        root.requireViewById<View>(R.id.btnOk).performClick()
        settle(500)
        return screen.findViewById<TextView>(R.id.phoneplus_title).text.toString()
    }

    @Test
    fun lgEasyFamilyBundle_twoLinesEachTakeTheirDiscount() {
        val (screen, root) = bundleDialog(2, 0, 2, "참 쉬운 가족결합")
        val rows = addLine(screen, root, 1)
        // Of two lines, the own 5G line (82,500 with tax) takes 2 x 1,500, LTE 데이터 33 after its
        // 24-month discount (29,040 with tax) 2 x 1,000; shown with tax.
        assertEquals("3,300원", discount(rows, 0))
        assertEquals("2,200원", discount(rows, 1))
        assertEquals("참 쉬운 가족결합(균등할인-대표)", confirm(screen, root))
        // The customer's own line takes its share on the consultation's monthly fee.
        assertTrue(shownTexts(screen.window.decorView).containsAll(listOf("-3,300원", "79,200원")))
    }

    @Test
    fun uPlusTogether_aYouthLineTakesTheExtraDiscount() {
        val (screen, root) = bundleDialog(2, 2, 3, "U+ 투게더")
        // Both lines on 5G 프리미어 에센셜 (over 77,250, which the bundle needs): 9,091 each, 10,000 with tax;
        // marked as a youth line, the second takes 9,091 more.
        val rows = addLine(screen, root, 2)
        assertEquals("10,000원", discount(rows, 1))
        rows.getChildAt(1).requireViewById<View>(R.id.select_button_label).performClick()
        assertEquals("20,000원", discount(rows, 1))
        assertEquals("U+ 투게더(균등할인-대표)", confirm(screen, root))
        assertTrue(shownTexts(screen.window.decorView).containsAll(listOf("-10,000원", "83,500원")))
    }

    @Test
    fun ktTotalSum_theInternetAndTwoLinesShareTheDiscount() {
        val (screen, root) = bundleDialog(1, 0, 2, "총액결합할인")
        root.requireViewById<ViewGroup>(R.id.ll_plan_options).getChildAt(0).performClick()
        pickFirstProduct(server, screen)
        // Lines are picked only once the bundle's internet (500M) is chosen. The two lines' fees sum
        // to 118,000: 20,100, of which 5,000 goes to the internet and 7,550 to each line (with tax).
        val rows = addLine(screen, root, 1)
        assertEquals("8,310원", discount(rows, 0))
        assertEquals("8,310원", discount(rows, 1))
        assertEquals("총액결합할인(동일할인-대표)", confirm(screen, root))
        assertTrue(shownTexts(screen.window.decorView).containsAll(listOf("-8,310원", "79,690원")))
    }
}
