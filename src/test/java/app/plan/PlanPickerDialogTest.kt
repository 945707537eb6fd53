package app.plan

import android.os.Looper
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.model.PlanBase
import app.spinner.OptionDialog
import app.telecom.Carrier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.server.LocalServerRule

/** Job 32: the DIY plan picker finds the carrier's plan for the voice and data chosen and hands it on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PlanPickerDialogTest {
    @get:Rule
    val local = LocalServerRule()

    @Test
    fun theVoiceAndDataChosenPickTheCarriersPlan() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val builder = PlanPickerDialog.Builder(Carrier.SKT)
        builder.setGroup("10", "SKT 요금제")
        val picker = builder.create()
        var picked: PlanBase? = null
        picker.setResultListener { picked = it as PlanBase }
        picker.show(host.supportFragmentManager, PlanPickerDialog::class.java.simpleName)
        shadowOf(Looper.getMainLooper()).idle()
        val view = picker.requireView()

        fun choose(field: Int, option: String) {
            view.findViewById<TextView>(field).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val options = picker.childFragmentManager.findFragmentByTag(OptionDialog::class.java.simpleName)!!.requireView() as ListView
            val at = (0 until options.adapter.count).first { options.adapter.getItem(it) == option }
            options.performItemClick(options.adapter.getView(at, null, options), at, 0)
            shadowOf(Looper.getMainLooper()).idle()
        }
        choose(app.R.id.plan_name_text, "음성 200분")
        // Without data nothing is handed on.
        view.findViewById<TextView>(app.R.id.confirm).performClick()
        assertEquals("데이터 제공은 필수 선택 항목입니다.", ShadowToast.getTextOfLatestToast())
        assertNull(picked)

        choose(app.R.id.data_text, "6GB")
        local.waitFor { view.findViewById<TextView>(app.R.id.fee_text).text.toString() == "39,000원" }
        view.findViewById<TextView>(app.R.id.confirm).performClick()
        assertEquals(listOf("152", "200분", "6GB", "0 건"), picked!!.let { listOf(it.planCode, it.voiceText, it.dataText, it.messageText) })
        assertEquals(39000, picked!!.fee)
    }
}
