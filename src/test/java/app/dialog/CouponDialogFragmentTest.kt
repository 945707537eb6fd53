package app.dialog

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.model.PriceType
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.LocalServerRule

/** Job 15, welfare discounts: the server's list is offered and the one tapped is reported. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CouponDialogFragmentTest {
    @get:Rule
    val server = LocalServerRule()

    @Test
    fun welfareDiscountsAreListedAndTheTappedOneIsReportedWithItsUnitAndPosition() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val picked = mutableListOf<Any?>()
        val dialog = CouponDialogFragment.Factory().create()
        dialog.setListener { coupon, price, position -> picked.addAll(listOf(coupon, price, position)) }
        dialog.show(activity.supportFragmentManager, "welfare")
        shadowOf(Looper.getMainLooper()).idle()
        val list = dialog.requireDialog().window!!.decorView.requireViewById<RecyclerView>(R.id.recycler_view)
        server.waitFor { list.adapter != null }

        assertEquals(3, list.adapter!!.itemCount)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val row = list.getChildAt(1)
        assertEquals("기초연금 수급자", row.requireViewById<TextView>(R.id.name_text).text.toString())
        row.performClick()
        assertEquals(listOf("기초연금 수급자", PriceType.PRICE, 1), picked)
    }
}
