package app.dialog

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.R
import app.telecom.Carrier
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.server.LocalServerRule

/** Job 21, point park: an amount up to the cap and voucher numbers, handed back to the consultation. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PointSelectDialogTest {
    @get:Rule
    val server = LocalServerRule()

    @Test
    fun theAmountIsCappedAndTheAmountAndVouchersAreHandedBack() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val picked = mutableListOf<Any?>()
        // As the consultation builds it for a carrier other than KT: no vouchers yet, nothing applied.
        val dialog = PointSelectDialog.PointDialogBuilder()
            .setCarrier(Carrier.LG)
            .setList(null)
            .setDefaultPoint(0)
            .setMaxPoint(50000)
            .build()
        dialog.setOnPointSelectedListener { point, list -> picked.addAll(listOf(point, list)) }
        dialog.show(activity.supportFragmentManager, "dlg_pointPark")
        shadowOf(Looper.getMainLooper()).idle()
        val root = dialog.requireDialog().window!!.decorView
        val amount = root.requireViewById<TextView>(R.id.ppd_number_indicator)

        fun enter(digits: String) {
            amount.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val pad = activity.supportFragmentManager.findFragmentByTag(NumberInputDialog::class.java.simpleName) as NumberInputDialog
            val padRoot = pad.requireDialog().window!!.decorView
            for (d in digits) padRoot.requireViewById<TextView>(activity.resources.getIdentifier("btn_$d", "id", activity.packageName)).performClick()
            padRoot.requireViewById<TextView>(R.id.btn_ok_num_pad).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        enter("60000")
        assertEquals("최대 적용가능금액을 초과하였습니다", ShadowToast.getTextOfLatestToast())
        assertEquals("0", amount.text.toString())
        activity.supportFragmentManager.findFragmentByTag(NumberInputDialog::class.java.simpleName)!!.let {
            (it as NumberInputDialog).dismiss()
        }
        shadowOf(Looper.getMainLooper()).idle()
        enter("30000")
        assertEquals("30,000", amount.text.toString())

        root.requireViewById<android.view.View>(R.id.ppd_number_input).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val numbers = activity.supportFragmentManager.findFragmentByTag(NumberInputDialog2::class.java.simpleName) as NumberInputDialog2
        val numbersRoot = numbers.requireDialog().window!!.decorView
        numbersRoot.requireViewById<EditText>(R.id.ppd_pay_number).setText("PK-1234")
        numbersRoot.requireViewById<android.view.View>(R.id.ppd_close_image).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("PK-1234", root.requireViewById<TextView>(R.id.pointListText).text.toString())

        root.requireViewById<TextView>(R.id.payAction1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(30000, listOf("PK-1234")), picked)
    }
}
