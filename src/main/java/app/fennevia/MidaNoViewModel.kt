/*
 * A view model that fetches today's support-price changes and notices once, as soon as it is
 * created, and exposes the result as a state flow. The state starts Idle and becomes Success with
 * the notices and the mapped change list, or Error with the exception; nothing here sets it back
 * to Idle. A second flow carries whether the dialog offers hiding for today, read from the saved
 * arguments.
 */
package app.fennevia

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.di2.NetworkModule
import app.extensions.toKoreaTime
import app.model.SideEffect
import app.support.model.MidaNoNotice
import app.support.model.MidaNoNotification
import app.support.model.PriceList
import app.util.DateTimes
import data.network.api.ApiService
import java.time.DayOfWeek
import java.time.LocalDateTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The support-price notification: today's changes (Korea time) with the notice for the staff,
 * loaded once when the dialog opens.
 */
class MidaNoViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
) : AndroidViewModel(application) {

    companion object {
        /**
         * The class name prefix keeps the key distinct from other arguments.
         */
        private val KEY_HIDE_TODAY = "${MidaNoViewModel::class.java.name}_HIDE_TODAY"

        /** The argument that tells whether the dialog offers "hide today" (the home popup). */
        @JvmStatic
        fun argumentKey(): String = KEY_HIDE_TODAY
    }

    private val api: ApiService by lazy { NetworkModule.provideApiService(application) }
    /**
     * A missing argument reads as false, so hiding is offered only when a caller set it.
     */
    private val hideToday = MutableStateFlow(savedStateHandle.get<Boolean>(KEY_HIDE_TODAY) ?: false)
    private val state = MutableStateFlow<SideEffect<MidaNoNotification>>(SideEffect.Idle)
    private val today: LocalDateTime get() = LocalDateTime.now().toKoreaTime()

    init {
        load()
    }

    fun hideTodayFlow(): StateFlow<Boolean> = hideToday

    fun sideEffects(): StateFlow<SideEffect<MidaNoNotification>> = state

    /** Sundays' changes are not checked; they are applied on Monday morning. */
    fun isHolidayNotice(): Boolean = today.dayOfWeek == DayOfWeek.SUNDAY

    private fun load() = viewModelScope.launch {
        state.value = try {
            val day = DateTimes.toKoreaTime(LocalDateTime.now())
            // Month and day are zero-padded to two digits, so month 3 and day 5 give "-03-05".
            val body = api.listChulGongEntire("%d-%02d-%02d".format(day.year, day.monthValue, day.dayOfMonth)).body
            val notice = MidaNoNotice(body.importantNotice, body.normalNotice, body.guideNotice, body.greeting, body.monkeyImageUrl)
            // Rows whose toPriceChange gives null are dropped rather than failing the whole load.
            SideEffect.Success(MidaNoNotification(notice, PriceList(body.list.mapNotNull { it.toPriceChange() })))
        } catch (e: Exception) {
            SideEffect.Error(e)
        }
    }
}
