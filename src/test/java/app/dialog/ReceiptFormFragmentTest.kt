/*
 * Covers the home screen's forms menu (ReceiptFormFragment) and ReceiptRequestDialog. `formsMenu`
 * logs in, marks the shop paid and opens the menu. `pickCarrier` taps a carrier by name in the
 * menu's ConfirmDialog list. `blankForms` opens a blank-form item, picks a carrier and waits for
 * the form list, then lays it out so its rows exist as child views. One test checks KT's wired
 * forms. Another selects a blank wireless form and a filled payment request, then reads both pages
 * of the previewed PDF. The last shows the request dialog alone with stored card data and checks
 * what reaches the result listener after switching to cash.
 */
package app.dialog

import app.util.resetFileProviderRoots
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.spinner.OptionDialog
import confirm.ConfirmDialog
import app.R
import app.util.StorageDevice
import com.itextpdf.text.pdf.PdfReader
import app.telecom.Carrier
import data.ImageSet
import data.MonthType
import data.PaymentType
import com.itextpdf.text.pdf.parser.PdfTextExtractor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import receipt.ReceiptRequestDialog
import sjw.core.monkeysphone.ui.screen.main.MainActivity
import start.firstOf
import start.loggedInMain
import stubs.server.LocalServerRule
import java.io.File
import java.time.Duration

/** Job 26: the home screen's forms menu offers each carrier's blank forms, prints one and a payment request filled in with the entered values (a request without an item is refused). */
@RunWith(RobolectricTestRunner::class)
class ReceiptFormFragmentTest {
    @get:Rule
    val server = LocalServerRule()

    /**
     * The carrier list is the ListView root of a ConfirmDialog among the menu's child fragments.
     * The first matching adapter item is tapped, and first throws when no item equals the name.
     */
    private fun pickCarrier(menu: ReceiptFormFragment, name: String) {
        val carriers = menu.childFragmentManager.fragments.first { it is ConfirmDialog }.requireView() as ListView
        val index = (0 until carriers.count).first { carriers.adapter.getItem(it) == name }
        carriers.performItemClick(carriers.getChildAt(index), index, index.toLong())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A new shop logs in (paid, set by the test alone) and taps the home screen's forms button: the host and the forms menu. */
    private fun formsMenu(): Pair<MainActivity, ReceiptFormFragment> {
        val host = loggedInMain(server)
        // Set after logging in, with an expiry far ahead, so that the forms menu is available.
        server.setPaid("2099-12-31")
        host.findViewById<View>(R.id.main_button9)!!.performClick()
        // The menu is registered under MainActivity's simple name as its tag, and the wait lasts
        // until its view exists.
        server.waitFor(20_000, clock = true) { host.supportFragmentManager.findFragmentByTag(MainActivity::class.java.simpleName)?.view != null }
        return host to host.supportFragmentManager.findFragmentByTag(MainActivity::class.java.simpleName) as ReceiptFormFragment
    }

    /** Taps a blank-form item of the menu and picks the carrier: the form list, laid out once it has rows. */
    private fun blankForms(menu: ReceiptFormFragment, item: View, carrier: String): Pair<SimpleSelectionFragment, RecyclerView> {
        item.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        pickCarrier(menu, carrier)
        server.waitFor(20_000, clock = true) { menu.childFragmentManager.fragments.any { it is SimpleSelectionFragment } }
        val selection = menu.childFragmentManager.fragments.first { it is SimpleSelectionFragment } as SimpleSelectionFragment
        // A missing view or adapter counts as zero items, so the wait simply goes on until the
        // server's forms arrive.
        server.waitFor(20_000, clock = true) { selection.requireView().findViewById<RecyclerView>(R.id.rv_form_list)?.adapter?.itemCount ?: 0 > 0 }
        val list = selection.requireView().findViewById<RecyclerView>(R.id.rv_form_list)
        // Without a measure and layout pass the RecyclerView attaches no rows, and childCount
        // would be 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 1000)
        return selection to list
    }

    @Test
    fun ktsWiredBlankFormsAreItsWiredForms() {
        val (_, menu) = formsMenu()
        val (_, list) = blankForms(menu, menu.requireView().findViewById(R.id.wiredFormItem), "KT")
        // KT's wired list must hold exactly one form.
        assertEquals(listOf("유선 가입 신청서"), (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_form_name).text.toString() })
    }

    @Test
    fun aPaymentRequestIsFilledInAndPrinted() {
        resetFileProviderRoots()
        val (host, menu) = formsMenu()
        // A blank wireless form of the carrier.
        val blank = menu.requireView().findViewById<View>(R.id.wirelessFormItem)
        val (selection, list) = blankForms(menu, blank, "SKT")
        // The first form is picked and confirmed with next, which marks the wireless item as
        // selected in the menu.
        list.getChildAt(0).performClick()
        selection.requireView().findViewById<View>(R.id.btn_next).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(blank.isSelected)

        val item = menu.requireView().findViewById<View>(R.id.paymentRequestItem)
        item.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        pickCarrier(menu, "SKT")
        // The request dialog is added to the menu's child fragments under ReceiptFormFragment's
        // simple name.
        server.waitFor(20_000, clock = true) { menu.childFragmentManager.findFragmentByTag(ReceiptFormFragment::class.java.simpleName) != null }

        val dialog = menu.childFragmentManager.findFragmentByTag(ReceiptFormFragment::class.java.simpleName) as ReceiptRequestDialog
        val request = dialog.requireView()
        // With nothing to collect picked, the request is refused on screen.
        request.findViewById<View>(R.id.btn_dlg_ok).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("수납 항목을 선택해주세요.", ShadowToast.getTextOfLatestToast())
        // The current-month fee of 35,000 becomes the first collected item.
        request.findViewById<View>(R.id.btn_period1).performClick()
        request.findViewById<EditText>(R.id.et_amount1).setText("35000")
        // The unpaid fee is picked but left empty: it is neither ticked nor listed.
        request.findViewById<View>(R.id.btn_period2).performClick()
        // The item with 120,000 appears on the page as the penalty line, so the total is 35,000 +
        // 120,000 = 155,000.
        request.findViewById<View>(R.id.btn_period4).performClick()
        request.findViewById<EditText>(R.id.et_amount4).setText("120000")
        // Paid by card: its brand from the list and all four parts of its number.
        request.findViewById<View>(R.id.btn_payment_card).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        request.findViewById<View>(R.id.btn_payment_card_brand).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val brands = firstOf((dialog.childFragmentManager.findFragmentByTag(OptionDialog::class.java.name) as DialogFragment).requireView(), ListView::class.java)!!
        // getView builds the row for position 2 so that the click has a view to pass; the page
        // check below expects a card brand.
        brands.performItemClick(brands.adapter.getView(2, null, brands), 2, 2)
        listOf(R.id.et_payment_card_num1, R.id.et_payment_card_num2, R.id.et_payment_card_num3, R.id.et_payment_card_num4).forEachIndexed { i, id ->
            assertEquals(View.VISIBLE, request.findViewById<View>(id).visibility)
            // Fills the four fields with "1111", "2222", "3333" and "4444", which the page shows
            // joined as one hyphenated number.
            request.findViewById<EditText>(id).setText("${i + 1}".repeat(4))
        }
        request.findViewById<EditText>(R.id.et_customer_name).setText("김고객")
        request.findViewById<EditText>(R.id.et_customer_phone).setText("010-1234-5678")
        // Moves the main looper's clock on by one second, so tasks posted with a delay run before
        // the confirm tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        request.findViewById<View>(R.id.btn_dlg_ok).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Confirming an accepted request marks the payment-request item as selected in the menu.
        assertTrue(item.isSelected)

        menu.requireView().findViewById<View>(R.id.btnPreview).performClick()
        server.waitFor(20_000, clock = true) { shadowOf(host).peekNextStartedActivity() != null }
        val viewer = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, viewer.action)
        val pdf = PdfReader(File(StorageDevice.getStorageDir(host), viewer.data!!.lastPathSegment!!).absolutePath)
        // The blank form, then the filled-in payment request.
        assertEquals(2, pdf.numberOfPages)
        // Page 1 is the blank form; page 2 holds the filled request, and it is read as text.
        val page = PdfTextExtractor.getTextFromPage(pdf, 2)
        assertTrue(page, page.contains("몽키폰"))
        listOf("당월 요금 : 35,000원", "위약금 수납 : 120,000원", "총 155,000원", "신한카드", "1111-2222-3333-4444").forEach { assertTrue(page, page.contains(it)) }
        assertFalse(page, page.contains("미납 요금"))
    }

    @Test
    fun aCardRequestWithThreeMonthsSwitchedToCashIsSentWithoutInstallments() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val stored = ImageSet().apply {
            billingTypes = arrayListOf(MonthType.CURRENT_MONTH)
            currentFee = 35000
            paymentMethod = PaymentType.CARD
            installmentMonths = 3
        }
        // Built from stored data rather than from the menu, so the dialog opens already on card
        // with 3 months of installments.
        val dialog = ReceiptRequestDialog.newInstance("1", Carrier.SKT, stored)
        var sent: ImageSet? = null
        // The listener keeps whatever the dialog hands back, so the assertions can read it after
        // confirming.
        dialog.setResultListener(object : ReceiptRequestDialog.ResultListener {
            override fun onResult(receipt: ImageSet?) { sent = receipt }
        })
        dialog.show(host.supportFragmentManager, "request")
        shadowOf(Looper.getMainLooper()).idle()
        val request = dialog.requireView()
        // The stored installment months are shown on the card's installment button before the
        // switch.
        assertEquals("3개월", request.findViewById<TextView>(R.id.btn_payment_card_halbu).text.toString())
        request.findViewById<View>(R.id.btn_payment_cash).performClick()
        request.findViewById<View>(R.id.btn_dlg_ok).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PaymentType.CASH, sent!!.paymentMethod)
        // Switching to cash clears the installment months to 0 in the result, even though 3 were
        // stored.
        assertEquals(0, sent!!.installmentMonths)
    }
}
