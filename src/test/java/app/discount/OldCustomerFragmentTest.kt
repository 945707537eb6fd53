/*
 * Checks the bundle dialogs hosted by PlanSelectDialog, with a local stub server answering
 * requests. The first test goes through the consultation screen: pressing OK with only the
 * customer's own line shows a toast, then a second line is added from the plan list, and the
 * per-line discounts and the row label after confirming are checked. The second test builds three
 * other bundle states directly around one plan fetched from the server, confirms each with only
 * that line, and checks the refusal each shows. In that test the listener fails the test if any
 * dialog bundles anyway.
 */
package app.discount

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.R
import app.api.response.ApiResponse2
import app.api.response.ProductListParser
import app.coupon.BaseCoupon
import app.model.PlanDetail
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import app.util.MessageDialog
import start.consultationWithBundle
import start.pickRow
import start.settle
import start.shownDialog
import stubs.server.LocalServerRule

/** Job 15, LG's family bundle from the consultation's bundle row: one line alone refused, two lines each given their discount, shown on the row. */
@RunWith(RobolectricTestRunner::class)
class OldCustomerFragmentTest {
    @get:Rule
    val server = LocalServerRule()

    /**
     * Fetches one plan synchronously. The anonymous ProductListParser stores the reply in
     * onResponse, and reply!! throws if that callback has not run by the time execute(false,
     * false) returns. The first item of the reply is taken as the PlanDetail for the given P_idx.
     */
    private fun plan(idx: String): PlanDetail {
        var reply: ApiResponse2? = null
        val request = object : ProductListParser(RuntimeEnvironment.getApplication(), ListType.DALMELIN_VIEW, false) {
            override fun onResponse(statusCode: Int, response: ApiResponse2) { reply = response }
        }
        request.addParam("P_idx", idx)
        request.execute(false, false)
        return reply!!.getItems<Any>()[0] as PlanDetail
    }

    @Test
    fun fromTheConsultationsBundleRow_oneLineIsRefusedAndTwoLinesEachTakeTheirDiscount() {
        val screen = consultationWithBundle(server, 2, 1).first
        val row = screen.findViewById<TextView>(R.id.phoneplus_title)
        val root = shownDialog(server, screen, PlanSelectDialog::class.java).requireDialog().window!!.decorView

        // One line alone takes no bundle.
        root.requireViewById<View>(R.id.btnOk).performClick()
        // The toast text also serves as the failure message, so a different refusal shows what was
        // actually said.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("인 이상부터 결합이 가능합니다"))

        // A family line on LTE 데이터 33 is added from the plan list.
        root.requireViewById<View>(R.id.layAddItem).performClick()
        // Row 1 of the plan list is the plan named in the check that follows.
        pickRow(server, shownDialog(server, screen, app.plan.DalmelinFragment::class.java), 1)
        val rows = root.requireViewById<ViewGroup>(R.id.itemContainer)
        // Row 0 is the customer's own line, so the added line lands at index 1.
        assertEquals("LTE 데이터 33", rows.getChildAt(1).requireViewById<TextView>(R.id.layEmptyItemBottom).text.toString())
        // Of two lines, one whose fee after the server's 24-month discount is 44,000 or more takes
        // 3,000 a month, one under it (33,000 less 6,600) 1,500, shown with tax.
        assertEquals("3,300원", rows.getChildAt(0).requireViewById<TextView>(R.id.tvExpenseDiscount).text.toString())
        // Worked example: 33,000 less 6,600 is 26,400, which is under 44,000, so the line takes
        // 1,500, or 1,650 with 10% tax. The first line's 3,000 becomes 3,300 with tax.
        assertEquals("1,650원", rows.getChildAt(1).requireViewById<TextView>(R.id.tvExpenseDiscount).text.toString())
        root.requireViewById<View>(R.id.btnOk).performClick()
        settle(500)
        // Confirming closes the dialog and writes the bundle's label onto the consultation's
        // bundle row.
        assertEquals("가족무한사랑(무무선)-균등할인", row.text.toString())
    }

    /** Opens a bundle dialog on the customer's own line as the consultation does, presses OK and returns the dialog. */
    private fun confirmAlone(builder: PlanSelectDialog.Builder): PlanSelectDialog {
        // A bare AppCompatActivity with the app theme hosts the dialog. The builder's model,
        // editable and mode settings are applied before build.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        builder.setModelCode("SM-S921N")
        builder.setEditable(true)
        builder.setNoPlan(false)
        builder.setConsultMode(false)
        val dialog = builder.build()
        // Bundling a lone line would call this listener, so reaching it fails the test.
        dialog.setOnPlanSelectedListener { throw AssertionError("a lone line was bundled") }
        dialog.show(activity.supportFragmentManager, PlanSelectDialog::class.java.name)
        // Each idle() runs pending main-looper work. The first lets the show transaction attach
        // the dialog. The second lets the result of the OK click, a dialog or a toast, appear
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        dialog.requireDialog().window!!.decorView.requireViewById<View>(R.id.btnOk).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun theOtherBundlesEachRefuseALoneLineWithTheirCondition() {
        // Each of the three states is given a PlanDetail constructed from the same fetched plan.
        val own = plan("301")
        confirmAlone(FamilyShareFragment.FamilyShareInfo("참 쉬운 가족결합", 0, PlanDetail(own)))
        // The first two refusals appear in a MessageDialog, and its text view is looked up by a
        // literal resource id.
        assertTrue((ShadowDialog.getLatestDialog() as MessageDialog).findViewById<TextView>(2131298313)!!.text.contains("모바일 2회선 선택 필수"))
        confirmAlone(YouthDiscountFragment.YouthDiscountArgs(app.telecom.Carrier.LG, "U+ 투게더", 0, PlanDetail(own)))
        assertTrue((ShadowDialog.getLatestDialog() as MessageDialog).findViewById<TextView>(2131298313)!!.text.contains("모바일 2회선 선택 필수"))
        // The third state refuses with a toast rather than a dialog.
        confirmAlone(DiscountPlanFragment.DiscountPlanState("유무선결합", 0, PlanDetail(own)))
        assertEquals("인터넷 상품을 선택해주세요.", ShadowToast.getTextOfLatestToast())
    }
}
