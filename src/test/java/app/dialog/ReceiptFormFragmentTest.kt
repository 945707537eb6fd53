package app.dialog

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.R
import app.util.PrefUtil
import app.util.StorageDevice
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.parser.PdfTextExtractor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import receipt.ReceiptRequestDialog
import sjw.core.monkeysphone.ui.screen.main.MainActivity
import stubs.server.LocalServerRule
import java.io.File
import java.time.Duration

/** Job 26: the home screen's forms menu fills in a payment request and prints it with the entered values. */
@RunWith(RobolectricTestRunner::class)
class ReceiptFormFragmentTest {
    @get:Rule
    val server = LocalServerRule()

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    @Test
    fun aPaymentRequestIsFilledInAndPrinted() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.setTheme(R.style.AppTheme)
        PrefUtil.putString(host, "mIdx", "7")
        PrefUtil.putString(host, "mName", "몽키폰 본점")
        // The home screen's forms button opens the menu so.
        val menu = ReceiptFormFragment.Factory(true).build() as ReceiptFormFragment
        menu.show(host.supportFragmentManager, MainActivity::class.java.simpleName)
        shadowOf(Looper.getMainLooper()).idle()
        val item = menu.requireView().findViewById<View>(R.id.paymentRequestItem)
        item.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val carriers = (menu.childFragmentManager.fragments.single() as DialogFragment).requireView() as ListView
        val skt = (0 until carriers.count).first { carriers.adapter.getItem(it) == "SKT" }
        carriers.performItemClick(carriers.getChildAt(skt), skt, skt.toLong())
        waitFor { menu.childFragmentManager.findFragmentByTag(ReceiptFormFragment::class.java.simpleName) != null }

        val request = (menu.childFragmentManager.findFragmentByTag(ReceiptFormFragment::class.java.simpleName) as ReceiptRequestDialog).requireView()
        request.findViewById<View>(R.id.btn_period1).performClick()
        request.findViewById<EditText>(R.id.et_amount1).setText("35000")
        request.findViewById<View>(R.id.btn_payment_cash).performClick()
        request.findViewById<EditText>(R.id.et_customer_name).setText("김고객")
        request.findViewById<EditText>(R.id.et_customer_phone).setText("010-1234-5678")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        request.findViewById<View>(R.id.btn_dlg_ok).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(item.isSelected)

        menu.requireView().findViewById<View>(R.id.btnPreview).performClick()
        waitFor { shadowOf(host).peekNextStartedActivity() != null }
        val viewer = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, viewer.action)
        val pdf = PdfReader(File(StorageDevice.getStorageDir(host), viewer.data!!.lastPathSegment!!).absolutePath)
        val page = PdfTextExtractor.getTextFromPage(pdf, 1)
        assertTrue(page, page.contains("몽키폰 본점"))
        assertTrue(page, page.contains("당월 요금 : 35,000원"))
    }
}
