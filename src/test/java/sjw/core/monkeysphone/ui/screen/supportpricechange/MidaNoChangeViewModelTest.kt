package sjw.core.monkeysphone.ui.screen.supportpricechange

import app.telecom.Carrier
import calendar.DateRange
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import model.PriceChange
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MidaNoChangeViewModelTest {

    @Test
    fun detailAndDailyNavigationReachTheScreenInOrder() = runBlocking {
        val viewModel = MidaNoChangeViewModel()
        val change = PriceChange("1", Carrier.SKT, null, "갤럭시 S24", "SM-S921N", "5GX 프라임",
            "395000", "445000", "0", "0", "1155000", "1155000")
        val day = DateRange(2024, 3, 1, 5)

        viewModel.showDetail(change, day)
        viewModel.showDaily()

        val detail = viewModel.sideEffect.first() as MidaNoSideEffect.ShowDetail
        assertSame(change, detail.priceChange)
        assertEquals(day, detail.dateRange)
        assertSame(MidaNoSideEffect.ShowDaily, viewModel.sideEffect.first())
    }
}
