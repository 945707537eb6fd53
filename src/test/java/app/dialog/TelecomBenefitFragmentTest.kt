package app.dialog

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.R
import app.telecom.Carrier
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 21, KT's premium family bundle: the benefit picked decides how the plan's discount is taken. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TelecomBenefitFragmentTest {

    private fun pick(plan: Int): List<Int> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val reported = mutableListOf<Int>()
        // As the consultation opens it for its carrier.
        val dialog = TelecomBenefitFragment.TelecomBenefitBuilder(Carrier.KT).build()
        dialog.setOnPlanChangeListener { price, code -> reported += listOf(price, code) }
        dialog.show(activity.supportFragmentManager, TelecomBenefitFragment::class.java.name)
        shadowOf(Looper.getMainLooper()).idle()
        val root = dialog.requireDialog().window!!.decorView
        assertEquals("프리미엄 가족결합", root.requireViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("이동전화 기여도 할인", root.requireViewById<TextView>(R.id.tv_second_benefit).text.toString())
        root.requireViewById<View>(plan).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, dialog.isAdded)
        return reported
    }

    @Test
    fun the25PercentDiscountOrTheContributionDiscountIsReported() {
        assertEquals(listOf(-1, -1), pick(R.id.layout_telecom_benefit_plan_1))
        assertEquals(listOf(1, 1), pick(R.id.layout_telecom_benefit_plan_3))
    }
}
