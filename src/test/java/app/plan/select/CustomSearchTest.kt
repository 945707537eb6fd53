package app.plan.select

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import core.monkeysphone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import app.api.response.SearchResponse
import app.telecom.Carrier
import app.ui.binding.ListItemBinding
import sjw.core.monkeysphone.ui.screen.search.SearchActivity
import start.fromHome
import start.settle
import stubs.server.LocalServerRule

/** Job 31: the custom search, opened from the home screen's search menu, lists the devices that match. */
@RunWith(RobolectricTestRunner::class)
class CustomSearchTest {
    @get:Rule
    val local = LocalServerRule()

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aCarriersMatchingDevicesAreListed() {
        val screen = fromHome(local, SearchActivity::class.java, app.R.id.main_button5)
        shadowOf(Looper.getMainLooper()).idle()
        // All carriers start picked; a tap on SKT starts over with SKT alone, its plans found for it.
        val rows = screen.findViewById<LinearLayout>(R.id.fragment_carrier_LinearLayoutCarriers)
        (rows.getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        local.waitFor { screen.itemMap["1"]?.planLabel == "T플랜 안심" }
        assertEquals(setOf("1"), screen.itemMap.keys)

        screen.findViewById<View>(R.id.search_txt).performClick()
        local.waitFor { (screen.findViewById<ViewGroup>(R.id.app_search_result_layout)?.childCount ?: 0) > 0 }
        val result = screen.findViewById<ViewGroup>(R.id.app_search_result_layout)
        result.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        result.layout(0, 0, 1080, 4000)
        // One card for SKT: its LTE and 5G plans over all four of its phones, cheapest in total first.
        assertEquals(1, result.childCount)
        val shown = texts(result)
        assertTrue(shown.contains("5GX 프라임 (무제한/0건/무제한), T플랜 안심 (무제한/0건/4GB)"))
        assertEquals(4, result.findViewById<RecyclerView>(R.id.carrierPlanList).adapter!!.itemCount)
        assertEquals("키즈폰 K1", shown[shown.indexOf("4G") + 1])
        // Its price on the LTE plan: the support announced for it off the release price, then the
        // monthly total with the support (installment and plan less its contract discount) and with
        // the 25% rate discount instead.
        val kid = shown.subList(shown.indexOf("키즈폰 K1"), shown.size)
        assertEquals(listOf("275,000", "공시지원금", "147,000", "128,000"), kid.subList(2, 6))
        assertEquals(listOf("47,460", "40,490"), listOf(kid[8], kid[14]))
    }

    /** The custom search from the home screen's menu, that carrier alone picked. */
    private fun carrierPicked(carrier: Carrier): SearchActivity {
        val screen = fromHome(local, SearchActivity::class.java, app.R.id.main_button5)
        val carriers = screen.supportFragmentManager.findFragmentById(R.id.search_container) as CarrierFragment
        carriers.carrierViews[CarrierFragment.carriers.indexOf(carrier)].performClick()
        settle(3_000)
        return screen
    }

    @Test
    fun aCarrierWithoutPlansSendsTheSearchToThePlanTabInManualMode() {
        val screen = carrierPicked(Carrier.Skylife)

        // No plan is found for it: the search stops, and the plan tab asks for a plan set by hand.
        screen.findViewById<View>(R.id.search_txt).performClick()
        local.waitFor { screen.partType == SearchResponse.SortPriority.MANUAL }
        assertEquals(SearchResponse.SortPriority.MANUAL, screen.partType)
        assertTrue(screen.supportFragmentManager.findFragmentById(R.id.search_container) is PlanFragment)
        assertTrue(ShadowToast.showedToast("검색 대상 요금제 정보를 확인할 수 없습니다."))
        assertEquals("지정된 요금제가 없습니다.\n요금제를 직접 설정해주세요.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aCarrierThePlanTabCannotShowOpensItEmpty() {
        val screen = carrierPicked(Carrier.Telink)

        // Telink alone: no plan is found, and the plan tab has no row to show for it.
        screen.findViewById<View>(R.id.search_txt).performClick()
        local.waitFor { screen.supportFragmentManager.findFragmentById(R.id.search_container) is PlanFragment }
        val plans = screen.supportFragmentManager.findFragmentById(R.id.search_container)!!.requireView()
        assertEquals(0, plans.findViewById<ViewGroup>(R.id.fragment_plan_LinearLayoutPlans).childCount)
    }

    @Test
    fun eachTextOfAResultRowHasAViewOfItsOwn() {
        // Two texts set one after the other: the first stays in its view.
        val row = ListItemBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()))
        val pairs = listOf(row.nameText to row.detailText, row.dateText to row.countText, row.valueText to row.statusText,
            row.amountText to row.totalText, row.footerText1 to row.footerText2, row.footerText3 to row.footerText4)
        pairs.forEach { (first, second) -> first.text = "first"; second.text = "second" }
        assertEquals(List(pairs.size) { "first" }, pairs.map { it.first.text.toString() })
    }
}
