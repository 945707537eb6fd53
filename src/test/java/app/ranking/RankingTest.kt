package app.ranking

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import app.model.SideEffect
import app.telecom.Carrier
import dalmelin.model.DalmelinModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import screen.RankingScreen
import stubs.server.LocalServerRule
import java.time.Duration

/** The sales ranking: all carriers by sales, one carrier's ranks with their prices, per period. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RankingTest {
    @get:Rule
    val local = LocalServerRule()

    private lateinit var screen: ComposeView

    /** The ranking screen in an activity, its view model on the local server. */
    private fun show(): PlanRankingViewModel {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity, PlanRankingViewModel.factory(activity))[PlanRankingViewModel::class.java]
        screen = ComposeView(activity).apply { setContent { RankingScreen(viewModel, false) {} } }
        activity.setContentView(screen)
        return viewModel
    }

    /** Lets the screen draw the current rows. */
    private fun redraw() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(screen.childCount > 0)
    }

    private fun PlanRankingViewModel.names() = ui.value.rankingList.listAll().map { it.modelName }

    @Test
    fun allCarriersRankBySalesAndACarrierShowsItsPrices() {
        val viewModel = show()
        local.waitFor { viewModel.names().isNotEmpty() }
        redraw()
        // The summary: every carrier's phones of the last hours, most sold first.
        assertTrue(viewModel.ui.value.loading)
        assertEquals(listOf("갤럭시 S24", "아이폰 15", "아이폰 15"), viewModel.names().take(3))
        assertEquals(listOf(Carrier.SKT, Carrier.KT, Carrier.SKT), viewModel.ui.value.rankingList.listAll().take(3).map { it.telecom })

        viewModel.setTelecom(Carrier.KT)
        viewModel.loadDayRanking(false)
        local.waitFor { !viewModel.ui.value.loading }
        redraw()
        assertEquals(listOf("아이폰 15", "갤럭시 S24", "갤럭시 A15", "키즈폰 K1"), viewModel.names())
        // The first phone on KT's 5G plan: its subsidy, what is left to pay, and 24 months of the
        // 25% discount (20,000 a month, with VAT 22,000).
        val first = viewModel.ui.value.rankingList.listAll()[0]
        assertEquals("400,000원", viewModel.priceInfo(first))
        assertEquals("850,000원", viewModel.planTypeLabel(first))
        assertEquals(528000, viewModel.monthlyPayment(first.plan))
        // A phone without an announced subsidy on the plan.
        assertEquals("확인불가", viewModel.priceInfo(viewModel.ui.value.rankingList.listAll()[3]))

        viewModel.infoRate("일간")
        viewModel.loadDayRanking(false)
        local.waitFor { viewModel.names().size == 2 }
        assertEquals(listOf("갤럭시 S24", "아이폰 15"), viewModel.names())
    }

    @Test
    fun aCarrierWithoutSalesShowsNoRows() {
        val viewModel = show()
        local.waitFor { viewModel.names().isNotEmpty() }
        viewModel.setTelecom(Carrier.Hello)
        viewModel.loadDayRanking(false)
        local.waitFor { !viewModel.ui.value.loading }
        assertFalse(viewModel.ui.value.loading)
        assertTrue(viewModel.names().isEmpty())
    }

    @Test
    fun aRankedPhonesDetailLoadsItsModelAndPlanForTheCarrierPicked() {
        val viewModel = show()
        val job = MainScope().launch { viewModel.itemFlow.collect {} }
        viewModel.loadSpec(Carrier.SKT, null, "1")
        local.waitFor { viewModel.itemFlow.value is SideEffect.Success }
        val model = viewModel.specFlow.value!!.models[0]
        assertEquals("SM-S921N", model.modelName)
        val plan = ((viewModel.itemFlow.value as SideEffect.Success<*>).value as DalmelinModel).toDto()
        assertEquals("101", plan.planIdx)
        assertEquals("5GX 프라임", plan.name)

        // KT sells no kids phone: the detail is refused.
        viewModel.loadSpec(Carrier.KT, null, "4")
        local.waitFor { viewModel.itemFlow.value is SideEffect.Error }
        job.cancel()
    }
}
