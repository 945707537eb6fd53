package app.insurance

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
import start.shownTexts
import stubs.server.LocalServerRule

/** Job 17, insurance: from the consultation's insurance text, the carrier's products that fit the phone, the one picked shown there. */
@RunWith(RobolectricTestRunner::class)
class InsuranceListFragmentTest {
    @get:Rule
    val server = LocalServerRule()

    @Test
    fun theCarriersInsuranceForTheAndroidPhoneIsListed_andThePickedOneIsShown() {
        val screen = openedConsultation(server)
        pickFirstDevice(server, screen)
        screen.findViewById<View>(R.id.md_cash_discount_text).performClick()
        val root = shownDialog(server, screen, InsuranceListFragment::class.java).requireDialog().window!!.decorView
        val list = root.requireViewById<View>(R.id.vw_detail_lb).requireViewById<RecyclerView>(R.id.recycler_view)
        server.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // An Android phone: the iOS panel stays hidden.
        assertEquals(View.GONE, root.requireViewById<View>(R.id.vw_detail_lt).visibility)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val row = list.getChildAt(0)
        assertEquals("폰 케어 파손", row.requireViewById<TextView>(R.id.product_name).text.toString())
        row.performClick()
        settle(500)
        // The insurance stands among the consultation's add-on rows at its monthly fee.
        assertEquals(listOf("폰 케어 파손", "5,000원", "삭제"), shownTexts(screen.findViewById(R.id.list_option_normal)))
    }
}
