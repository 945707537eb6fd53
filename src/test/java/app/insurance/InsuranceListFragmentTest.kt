package app.insurance

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.model.DeviceType
import app.product.AddonInfo
import app.product.Product
import app.telecom.Carrier
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.LocalServerRule

/** Job 17, insurance: the carrier's products that fit the phone, the one tapped handed to the consultation. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InsuranceListFragmentTest {
    @get:Rule
    val server = LocalServerRule()

    @Test
    fun theCarriersInsuranceForAnAndroidPhoneIsListedAndThePickedOneHandedBack() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        // As the consultation builds it for a Samsung phone on SKT, no rental, no category asked.
        val builder = InsuranceListFragment.ListArgsBuilder(Carrier.SKT, null, AddonInfo.ANDROID)
        builder.setModelType(DeviceType.PHONE5G)
        builder.setEnableCategoryKeyword("")
        builder.setRentalMode(false)
        builder.setBasicCategory("")
        builder.setPhoneName("갤럭시 S24")
        builder.setPhoneMaker("삼성")
        builder.setPhoneMdIdx("1")
        builder.setChulgoPrice(900000)
        val fragment = builder.build()
        val picked = mutableListOf<Product?>()
        fragment.setListener { picked.add(it) }
        fragment.show(activity.supportFragmentManager, InsuranceListFragment::class.java.name)
        shadowOf(Looper.getMainLooper()).idle()
        val root = fragment.requireDialog().window!!.decorView
        val androidPanel = root.requireViewById<android.view.View>(R.id.vw_detail_lb)
        val list = androidPanel.requireViewById<RecyclerView>(R.id.recycler_view)
        server.waitFor { (list.adapter?.itemCount ?: 0) > 0 }

        assertEquals(android.view.View.GONE, root.requireViewById<android.view.View>(R.id.vw_detail_lt).visibility)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val row = list.getChildAt(0)
        assertEquals("폰 케어 파손", row.requireViewById<TextView>(R.id.product_name).text.toString())
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("폰 케어 파손", picked.single()!!.name)
        assertEquals(5000, picked.single()!!.monthlyFee)
    }
}
