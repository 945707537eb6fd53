package app.midano.detail

import android.app.Application
import android.widget.FrameLayout
import androidx.lifecycle.SavedStateHandle
import app.R
import app.di2.NetworkModule
import app.model.UiState
import app.remote.RemoteDataSource
import app.repository.DalmelinRepository
import app.repository.GuidebookRepositoryImpl
import app.repository.MidaNoChangeRepository
import app.repository.RemoteConfigRepository
import app.telecom.Carrier
import calendar.DateRange
import java.time.LocalDate
import java.time.ZoneId
import model.PriceChange
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import repository.Repository
import stubs.server.LocalServerRule
import stubs.server.subsidyHistoryAroundToday

/** A change's detail: the device's plan rows on the carrier and day, from the local server, as the detail list shows them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MidaNoDetailViewModelTest {
    @get:Rule
    val local = LocalServerRule(subsidyHistoryAroundToday())

    @Test
    fun theDaysPlanRowsWithTheirNotices() {
        val context = RuntimeEnvironment.getApplication()
        val api = NetworkModule.provideApiService(context)
        val today = LocalDate.now(ZoneId.of("Asia/Seoul"))
        // As the change screen hands the detail its arguments.
        val change = PriceChange("1", Carrier.SKT, null, "갤럭시 S24", "SM-S921N", "", "395000", "445000",
            "100000", "100000", "1155000", "1100000")
        val handle = SavedStateHandle(mapOf(
            MidaNoDetailViewModel.getChangeKey() to change,
            MidaNoDetailViewModel.getDateKey() to DateRange(today.year, today.monthValue, today.dayOfMonth),
        ))
        // The member's own subsidy setting is not read here.
        val unused = Repository { error("not asked") }
        val viewModel = MidaNoDetailViewModel(MidaNoChangeRepository(api), GuidebookRepositoryImpl(RemoteDataSource(api)),
            DalmelinRepository(api), unused, RemoteConfigRepository(), handle)

        local.waitFor { viewModel.midaNoState.value is UiState.Success }
        val changes = (viewModel.midaNoState.value as UiState.Success).data
        assertEquals(listOf("1155000", "1100000", "2024-01-31"), listOf(changes.beforePrice, changes.changePrice, changes.changeDate))
        assertEquals(UiState.Success(true), viewModel.changeNumState.value)

        // The rows as the detail screen binds them: the subsidy rose on the selected day.
        val adapter = MidaNoAdapter()
        adapter.setBaseDate(changes.changeDate)
        adapter.setSelectedDate(viewModel.selectedDate)
        adapter.submitItems(changes.items.take(viewModel.initialItemCount))
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(holder, 0)
        fun text(id: Int) = holder.itemView.findViewById<android.widget.TextView>(id)!!.text.toString()
        assertEquals(1, adapter.itemCount)
        assertEquals("지원금상승", text(R.id.tv_item_mida_no_detail_notice_gongsi))
        assertEquals("395,000원\n➞ 445,000원", text(R.id.tv_item_mida_no_detail_gongsi_price))
    }
}
