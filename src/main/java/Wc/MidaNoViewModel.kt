package Wc

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.extensions.toKoreaTime
import app.filter.MidaNoSelection
import app.filter.PriceDateSelection
import app.filter.PriceKind
import app.filter.PriceListState
import app.model.ProductDetail
import app.model.UiState
import app.setting.MidaNoState
import calendar.DateRange
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The detail settings of the support-price change list (MidaNoDetailDialog): days, carriers, a
 * device and change kinds together, starting from the list's current settings.
 */
class MidaNoViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    companion object {
        /** The argument the list's current settings travel under. */
        val KEY: String = "${MidaNoViewModel::class.java.name}_STATE"
    }

    private var current: MidaNoState = savedStateHandle.get<MidaNoState>(KEY) ?: MidaNoState()
        set(value) {
            field = value
            _state.value = UiState.Success(value)
        }
    private val _state = MutableStateFlow<UiState<MidaNoState>>(UiState.Success(current))
    private val channel = Channel<MidaNoSideEffect>(Channel.BUFFERED)

    /** The settings as the dialog draws them. */
    val state: StateFlow<UiState<MidaNoState>> = _state
    val effects: Flow<MidaNoSideEffect> = channel.receiveAsFlow()

    /** Whether the open picker sets the start day (else the end day). */
    private var editingStart = true

    private val today: LocalDate get() = LocalDateTime.now().toKoreaTime().toLocalDate()

    private fun LocalDate.toRange() = DateRange(year, monthValue, dayOfMonth, dayOfWeek.value)

    private fun send(effect: MidaNoSideEffect) {
        viewModelScope.launch { channel.send(effect) }
    }

    /** The open span's ends: a year ago and today. */
    fun startHint(): String = today.minusYears(1).toRange().formatted
    fun endHint(): String = today.toRange().formatted

    /** The day the open picker starts on: the chosen start or end day, else today. */
    fun getSelection(): DateRange =
        (if (editingStart) current.date?.start else current.date?.end) ?: today.toRange()

    fun openRangeEdit() {
        editingStart = true
        send(MidaNoSideEffect.OpenRangeEdit(getSelection(), true))
    }

    fun openEndRangeEdit() {
        editingStart = false
        send(MidaNoSideEffect.OpenRangeEdit(getSelection(), false))
    }

    /** The picked day becomes the start or end of the span, whichever picker was opened. */
    fun onRangeSelected(year: Int, month: Int, day: Int, restoreDay: Int) {
        val picked = DateRange(year, month, day, restoreDay)
        val date = current.date ?: MidaNoSelection()
        current = current.copy(date = if (editingStart) date.copy(start = picked) else date.copy(end = picked))
    }

    /** The day picked on the end-day picker ends the span. */
    fun onEndDatePicked(year: Int, month: Int, day: Int, restoreDay: Int) {
        editingStart = false
        onRangeSelected(year, month, day, restoreDay)
    }

    /** Draws the settings again after the end day was picked. */
    fun redrawSelection() {
        _state.value = UiState.Success(current)
    }

    fun resetAllSelections() {
        current = MidaNoState()
    }

    fun resetAllAndApplyDefaults() = resetAllSelections()

    /** Back to the open span: the last year up to today. */
    fun resetDateSelection() {
        current = current.copy(date = null)
    }

    fun resetTelSelectionsAndApplyDefaults() {
        current = current.copy(telecom = PriceListState())
    }

    fun isSingleTelKindSelected(): Boolean = current.telecom.chosen.size == 1

    fun isAllTelKinds(): Boolean = current.telecom.chosen.size == current.telecom.items.size

    /** Chip index 0 SK to 7 Hello on LG. */
    fun toggleTelKind(index: Int) {
        current = current.copy(telecom = current.telecom.toggle(index))
    }

    fun isSingleGongsiKindSelected(): Boolean = current.changes.chosen.size == 1

    fun isAllGongsiKinds(): Boolean = current.changes.chosen.size == PriceKind.values().size

    fun toggleGongsiKind(kind: PriceKind) {
        current = current.copy(changes = current.changes.toggle(kind))
    }

    fun setSingleSelection(item: ProductDetail) {
        current = current.copy(valvoria = PriceDateSelection(item))
    }

    fun selectAllValvoria() {
        current = current.copy(valvoria = null)
    }

    fun openValvoriaCompare() = send(MidaNoSideEffect.ValvoriaCompare(current.valvoria?.product?.code ?: ""))

    fun applySelection() = send(MidaNoSideEffect.OnSearchClick(current))
}
