package app.valvoria.event

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.model.AgreementType
import app.model.ProductDetail
import app.telecom.Carrier
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.LocalServerRule
import valvoria.OnSelectListItemListener

/** The device search: a carrier's devices from the local server, of one type, searched by name, one picked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ValvoriaFragmentTest {
    @get:Rule
    val local = LocalServerRule()

    @Test
    fun searchesTheCarriersDevicesAndHandsOnThePick() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ValvoriaFragment.newInstance(true, Carrier.SKT, null, false, "", "", "기본정렬순", "", "공시지원", false, "", "")
        var picked: Pair<ProductDetail, AgreementType>? = null
        fragment.setOnSelectListItemListener(OnSelectListItemListener { detail, _, _, type -> picked = detail to type })
        fragment.show(activity.supportFragmentManager, "search")
        activity.supportFragmentManager.executePendingTransactions()
        val view = fragment.requireView()
        val list = view.findViewById<RecyclerView>(R.id.rv_valvoria)!!
        fun rows(): List<View> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
            list.layout(0, 0, 1080, 2000)
            return (0 until list.childCount).map { list.getChildAt(it) }
        }
        local.waitFor { (list.adapter?.itemCount ?: 0) > 1 }

        view.findViewById<View>(R.id.tv_valvoria_type_lte)!!.performClick()
        local.waitFor { list.adapter?.itemCount == 2 }
        assertEquals(listOf("갤럭시 A15", "키즈폰 K1"), rows().map { it.findViewById<TextView>(R.id.tv_valvoria_name)!!.text.toString() })

        view.findViewById<TextView>(R.id.et_valvoria_search)!!.text = "A15"
        view.findViewById<View>(R.id.tv_valvoria_search)!!.performClick()
        local.waitFor { list.adapter?.itemCount == 1 }
        assertEquals("갤럭시 A15", rows().single().findViewById<TextView>(R.id.tv_valvoria_name)!!.text.toString())

        rows().single().performClick()
        assertEquals(listOf("2", "2", "삼성", "SM-A155N"), picked!!.first.let { listOf(it.id, it.modelIdx, it.maker, it.modelName) })
        assertEquals(AgreementType.GONGSI, picked!!.second)
    }

    @Test
    fun compareHandsTheDeviceToTheCompareScreen() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ValvoriaFragment.newInstance(true, Carrier.SKT, null, false, "", "", "", "", "", false, "", "")
        var intent: android.content.Intent? = null
        fragment.setOnCompareClickListener { intent = it }
        fragment.show(activity.supportFragmentManager, "search")
        activity.supportFragmentManager.executePendingTransactions()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rv_valvoria)!!
        local.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, 2000)

        list.getChildAt(0).findViewById<View>(R.id.tv_valvoria_compare)!!.performClick()
        assertEquals("sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareSpec", intent!!.component!!.className)
        assertEquals("1", intent!!.getParcelableExtra<app.model.ItemDetail>("speccompare1")!!.id)
    }
}
