package app.rental

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.openedConsultation
import start.pickFirstDevice
import start.settle
import start.shownTexts
import stubs.server.LocalServerRule

/**
 * Job 20: a new shop's SKT consultation (Galaxy S24, 5GX plan, 24 months) takes the server's
 * rental product with a 12-month first section; the installment is split in two on screen, the
 * first section opens its cost table and the usage-fee note the fee under each discount.
 */
@RunWith(RobolectricTestRunner::class)
class RentalJobTest {
    @get:Rule
    val server = LocalServerRule()

    private fun texts(v: View): List<TextView> =
        if (v is TextView) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()

    @Test
    fun pickedRentalSplitsTheInstallmentInTwoSections() {
        val screen = openedConsultation(server)
        pickFirstDevice(server, screen)
        screen.findViewById<View>(core.monkeysphone.R.id.sangdam_title).performClick()
        settle(500)
        val picker = (screen.supportFragmentManager.findFragmentByTag(ProductPlanDialog::class.java.name) as ProductPlanDialog).dialog as AlertDialog
        server.waitFor { picker.listView.adapter.count > 2 }
        val at = (0 until picker.listView.adapter.count).first { picker.listView.adapter.getItem(it) == "폰교체 보장 프로그램" }
        picker.listView.performItemClick(null, at, at.toLong())
        settle()

        // 710,000 after the support at 5.9% over 24 months: 344,556 + 32,671 interest repaid in
        // months 1-12, 365,443 + 11,783 in months 13-24, waived when the phone is returned.
        val first = screen.findViewById<View>(2131298077)
        val second = screen.findViewById<View>(2131298076)
        assertTrue(shownTexts(first).containsAll(listOf("1~12개월", "32,671원")))
        assertTrue(shownTexts(second).containsAll(listOf("13~24개월 (기기 반납 시 면제)", "365,443원", "11,783원")))

        first.performClick()
        settle(500)
        val table = screen.supportFragmentManager.findFragmentByTag(RentalBreakdownFragment::class.java.name) as RentalBreakdownFragment
        val rows = shownTexts(table.requireView())
        assertTrue(rows.containsAll(listOf("청구요금 상세보기", "1~12개월(1구간)\n고객 납부금", "344,556원", "377,227원", "710,000원")))
        table.dismiss()
        settle(300)

        texts(screen.window.decorView).first { it.isShown && it.text.toString() == "※ 폰교체 보장 이용료 5,500원 포함" }.performClick()
        settle(500)
        val fee = shownTexts(screen.supportFragmentManager.findFragmentByTag(RentalPlanDetailDialog::class.java.name)!!.requireView())
        // Half off from the 5GX plan up: 2,750 a month, 33,000 over the 12 months; 66,000 without.
        assertEquals(listOf("월 5,500원", "12개월"), fee.take(2))
        assertTrue(fee.containsAll(listOf("2,750 원", "33,000 원", "66,000 원")))
    }
}
