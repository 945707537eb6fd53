/*
 * Holds the day being shown and the result of loading that day's changes from the server, both as
 * StateFlows. Construction loads today, and move and revertToToday change the day and reload. Each
 * load cancels the one before it, so only the latest day's result is published.
 */
package sjw.core.monkeysphone.ui.screen.supportpricechange.daily

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.change.view.formatDate
import app.di2.NetworkModule
import app.extensions.toKoreaTime
import app.model.SideEffect
import data.network.api.ApiService
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import model.PriceChange

/** The support-price changes of one day (Korea time), today first; later days than today are not offered. */
class SupportPriceDailyViewModel(application: Application) : AndroidViewModel(application) {
    private val api: ApiService by lazy { NetworkModule.provideApiService(application) }
    /**
     * Computed on each read, so today advances after midnight Korea time without the view model
     * being recreated.
     */
    private val today: LocalDate get() = LocalDateTime.now().toKoreaTime().toLocalDate()

    private val _day = MutableStateFlow(today)
    val day: StateFlow<LocalDate> = _day
    private val _changes = MutableStateFlow<SideEffect<List<PriceChange>>>(SideEffect.Idle)
    val changes: StateFlow<SideEffect<List<PriceChange>>> = _changes
    private var loading: Job? = null

    init {
        load()
    }

    fun isToday(): Boolean = _day.value >= today

    /** Moves by days (negative for earlier days) and loads that day, never past today. */
    fun move(days: Long) {
        val target = _day.value.plusDays(days)
        // Example: while today is shown, move(1) targets tomorrow, which is later than today. The
        // method returns without changing the day or starting a load.
        if (target > today) return
        _day.value = target
        load()
    }

    fun revertToToday() {
        _day.value = today
        load()
    }

    private fun load() {
        val day = _day.value
        // Cancelling first keeps a slow earlier reply from overwriting a later day's result.
        loading?.cancel()
        loading = viewModelScope.launch {
            _changes.value = SideEffect.Loading
            _changes.value = try {
                val body = api.listChulGongEntire(formatDate(day.year, day.monthValue, day.dayOfMonth)).body
                // Rows whose toPriceChange gives null are dropped from the list.
                SideEffect.Success(body.list.mapNotNull { it.toPriceChange() })
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                SideEffect.Error(e)
            }
        }
    }
}
