/*
 * Checks the change list that the settings view model loads from a local server seeded with
 * subsidy history around today. Each call applies a setting, then polls the view model's loading
 * flow until it holds a success. The default lists two changes over two days, a kind filter for
 * price rises keeps one, and the carrier filter toggled here leaves none.
 */
package app.talrevan

import app.filter.PriceKind
import app.filter.PriceListState
import app.filter.PriceSummaryState
import app.model.SideEffect
import app.setting.MidaNoState
import java.time.LocalDate
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.LocalServerRule
import stubs.server.subsidyHistoryAroundToday

/** The change list under its settings: the last year by default, narrowed by change kind and carrier. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MidaNoSettingViewModelTest {
    @get:Rule
    val local = LocalServerRule(subsidyHistoryAroundToday())

    private val viewModel = MidaNoSettingViewModel(RuntimeEnvironment.getApplication())

    private fun listFor(setting: MidaNoState): TalreVanResult {
        viewModel.applyDetailSetting(setting)
        var result: TalreVanResult? = null
        // Sets result as a side effect and returns whether it is set, so the wait ends on the
        // first success value.
        local.waitFor { result = (viewModel.flowLoading().value as? SideEffect.Success)?.value; result != null }
        return result!!
    }

    @Test
    fun listsTheSettingsChangesByDay() {
        // Today is taken in Seoul time and compared with the item dates as ISO date strings.
        val today = LocalDate.now(ZoneId.of("Asia/Seoul"))
        val all = listFor(MidaNoState())
        assertEquals("총 2건", all.header)
        // Each day has a row without an item before its change, so four rows carry the two changes
        // that the header counts.
        assertEquals(listOf("$today", "$today", "${today.minusDays(1)}", "${today.minusDays(1)}"), all.items.map { it.date })
        assertEquals(listOf(null, "445000", null, "395000"), all.items.map { it.item?.currentGongsiPrice })

        val rises = listFor(MidaNoState(changes = PriceSummaryState().toggle(PriceKind.GONGSI_UP)))
        assertEquals(listOf("395000"), rises.items.mapNotNull { it.item?.prevGongsiPrice })

        assertEquals(emptyList<GijunItemState>(), listFor(MidaNoState(telecom = PriceListState().toggle(1))).items)
    }
}
