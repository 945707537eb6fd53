package app.midano

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.extensions.toKoreaTime
import app.filter.MidaNoSelection
import app.filter.MidaNoTab
import app.filter.PriceDateSelection
import app.filter.PriceKind
import app.filter.PriceListState
import app.filter.PriceSummaryState
import app.model.ProductDetail
import app.model.SideEffect
import app.setting.MidaNoState
import calendar.DateRange
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import viewmodel.BaseViewModel

/**
 * The simple settings of the support-price change list (MidaNoSettingDialog): one criterion at a
 * time, days, carriers, a device or change kinds, starting from the list's current settings.
 */
class MidaNoViewModel(savedStateHandle: SavedStateHandle) : BaseViewModel<MidaNoSideEffect>() {
    companion object {
        /** The argument the list's current settings travel under. */
        val key: String = "${MidaNoViewModel::class.java.name}_STATE"
    }

    private var state: MidaNoState = savedStateHandle.get<MidaNoState>(key)?.let { it.copy(tab = it.tab ?: MidaNoTab.DATE) }
        ?: MidaNoState(tab = MidaNoTab.DATE)
        set(value) {
            field = value
            rendered.value = SideEffect.Success(value)
        }
    private val rendered = MutableStateFlow<SideEffect<MidaNoState>>(SideEffect.Success(state))

    /** The settings as the dialog draws them. */
    val sideEffects: StateFlow<SideEffect<MidaNoState>> = rendered
    val effects: Flow<MidaNoSideEffect> = sideEffect

    private val today: LocalDate get() = LocalDateTime.now().toKoreaTime().toLocalDate()

    /** The open span's ends: a year ago and today. */
    val startHint: String get() = today.minusYears(1).toRange().formatted
    val endHint: String get() = today.toRange().formatted

    /** The day the pickers open on: the start day, else today. */
    val range: DateRange get() = state.date?.start ?: today.toRange()

    val telAllSelected: Boolean get() = state.telecom.chosen.size == 1
    val telComplete: Boolean get() = state.telecom.chosen.size == state.telecom.items.size
    val gongsiAllSelected: Boolean get() = state.changes.chosen.size == 1
    val gongsiComplete: Boolean get() = state.changes.chosen.size == PriceKind.values().size

    init {
        send(MidaNoSideEffect.ShowSection(state.tab ?: MidaNoTab.DATE))
    }

    private fun send(effect: MidaNoSideEffect) {
        viewModelScope.launch { sideEffectChannel.send(effect) }
    }

    private fun LocalDate.toRange() = DateRange(year, monthValue, dayOfMonth, dayOfWeek.value)

    fun selectTab(tab: MidaNoTab) {
        state = state.copy(tab = tab)
    }

    /** No days set: the last year. */
    fun selectRecentOneYear() {
        state = state.copy(date = null)
    }

    /** The start day's picker; no days after today. */
    fun openStartDatePicker() = send(MidaNoSideEffect.OpenDateRange(range, false))

    /** The end day's picker, on the end day or today. */
    fun openEndDatePicker() = send(MidaNoSideEffect.OpenSingleDate(state.date?.end ?: today.toRange()))

    fun setStartDate(year: Int, month: Int, day: Int, count: Int) {
        state = state.copy(date = MidaNoSelection(DateRange(year, month, day, count), state.date?.end))
    }

    fun setEndDate(year: Int, month: Int, day: Int, count: Int) {
        state = state.copy(date = MidaNoSelection(state.date?.start, DateRange(year, month, day, count)))
    }

    /** Puts the two days in order. */
    fun confirmRange() {
        val start = state.date?.start ?: return
        val end = state.date?.end ?: return
        if (LocalDate.of(start.year, start.month, start.day) > LocalDate.of(end.year, end.month, end.day)) {
            state = state.copy(date = MidaNoSelection(end, start))
        }
    }

    fun clearTelFilters() {
        state = state.copy(telecom = PriceListState())
    }

    /** Chip index 0 SK to 7 Hello on LG. */
    fun toggleTel(index: Int) {
        state = state.copy(telecom = state.telecom.toggle(index))
    }

    fun clearGongsi() {
        state = state.copy(changes = PriceSummaryState())
    }

    fun toggleGongsi(kind: PriceKind) {
        state = state.copy(changes = state.changes.toggle(kind))
    }

    /** The device list, for another device. */
    fun openValvoriaCompare() = send(MidaNoSideEffect.OpenValvoriaCompare(state.valvoria?.product?.code))

    fun selectValvoria(item: ProductDetail) {
        state = state.copy(valvoria = PriceDateSelection(item))
    }

    /** The dialog's apply button: the settings of the tab shown go to the list. */
    fun applySelection() = send(MidaNoSideEffect.ApplyState(state))
}
