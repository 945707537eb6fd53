package app.valvoria.event

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.model.AgreementType
import app.model.ProductDetail
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.LocalServerRule
import stubs.server.subsidyHistoryAroundToday
import app.midano.detail.MidaNoDetailFragment
import org.robolectric.Shadows.shadowOf
import start.openedConsultation
import start.loggedInMain
import sjw.core.monkeysphone.ui.screen.supportpricechange.MidaNoChangeActivity
import valvoria.OnSelectListItemListener

/** The device search: a carrier's devices from the local server, of one type, searched by name, one picked. */
@RunWith(RobolectricTestRunner::class)
class ValvoriaFragmentTest {
    @get:Rule
    val local = LocalServerRule(subsidyHistoryAroundToday())

    private fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, 2000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun theChangeDetailsDeviceNameOpensTheSearchAndThePickedDeviceIsCompared() {
        // The support-price changes from the home menu (paid, set by the test alone), a change's
        // detail, its device name.
        val main = loggedInMain(local)
        local.server.setPaidForTest("1", "2099-12-31")
        main.findViewById<View>(R.id.main_button10)!!.performClick()
        val activity = Robolectric.buildActivity(MidaNoChangeActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val daily = activity.findViewById<RecyclerView>(R.id.rv_support_price_daily)!!
        local.waitFor { (daily.adapter?.itemCount ?: 0) > 0 }
        rows(daily).single().performClick()
        local.waitFor { activity.findViewById<View>(R.id.tv_compare_name) != null }
        activity.findViewById<View>(R.id.tv_compare_name)!!.performClick()
        val detail = activity.supportFragmentManager.fragments.single { it is MidaNoDetailFragment }
        val tag = ValvoriaFragment::class.java.name
        local.waitFor { detail.childFragmentManager.findFragmentByTag(tag)?.view != null }
        val view = detail.childFragmentManager.findFragmentByTag(tag)!!.requireView()
        val list = view.findViewById<RecyclerView>(R.id.rv_valvoria)!!
        local.waitFor { (list.adapter?.itemCount ?: 0) > 1 }
        assertEquals(listOf("갤럭시 S24", "갤럭시 A15", "아이폰 15", "키즈폰 K1"), rows(list).map { it.findViewById<TextView>(R.id.tv_valvoria_name)!!.text.toString() })

        view.findViewById<View>(R.id.tv_valvoria_type_lte)!!.performClick()
        local.waitFor { list.adapter?.itemCount == 2 }
        assertEquals(listOf("갤럭시 A15", "키즈폰 K1"), rows(list).map { it.findViewById<TextView>(R.id.tv_valvoria_name)!!.text.toString() })
        view.findViewById<TextView>(R.id.et_valvoria_search)!!.text = "A15"
        view.findViewById<View>(R.id.tv_valvoria_search)!!.performClick()
        local.waitFor { list.adapter?.itemCount == 1 }
        // The pick closes the search and the detail compares that device.
        rows(list).single().performClick()
        val name = activity.findViewById<TextView>(R.id.tv_compare_name)!!
        local.waitFor { name.text.toString() == "갤럭시 A15" }
        assertEquals("갤럭시 A15", name.text.toString())
        assertNull(detail.childFragmentManager.findFragmentByTag(tag))
    }

    @Test
    fun compareHandsTheDeviceToTheCompareScreen() {
        // The device search of an SKT consultation opened from the home menu.
        val screen = openedConsultation(local)
        screen.findViewById<View>(2131296577).performClick()
        local.waitFor { screen.supportFragmentManager.fragments.any { it is ValvoriaFragment && it.view != null } }
        val fragment = screen.supportFragmentManager.fragments.single { it is ValvoriaFragment }
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rv_valvoria)!!
        local.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, 2000)

        list.getChildAt(0).findViewById<View>(R.id.tv_valvoria_compare)!!.performClick()
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals("sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareSpec", intent.component!!.className)
        assertEquals("1", intent.getParcelableExtra<app.model.ItemDetail>("speccompare1")!!.id)
    }
}
