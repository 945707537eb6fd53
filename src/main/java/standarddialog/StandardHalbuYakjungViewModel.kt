package standarddialog

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.di2.NetworkModule
import app.model.PlanItem
import app.telecom.Carrier
import data.network.api.ApiService
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** One-off events of the standard installment/contract dialog. */
sealed class HalbuYakjungEffect {
    object Show : HalbuYakjungEffect()
    object Dismiss : HalbuYakjungEffect()
    object Initialized : HalbuYakjungEffect()
    object Saved : HalbuYakjungEffect()

    /** A message shown in a dialog. */
    class Message(val text: String) : HalbuYakjungEffect()

    /** A message shown as a toast. */
    class Toast(val text: String) : HalbuYakjungEffect()
}

/** The nine carrier rows, in the order the dialog binds them. */
class HalbuYakjungState(val items: List<PlanItem> = emptyList())

/**
 * The member's standard installment months and contract months per carrier: loaded from the
 * server when the dialog opens, edited row by row, and saved for every carrier at once.
 */
class StandardHalbuYakjungViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
) : AndroidViewModel(application) {

    companion object {
        val KEY_M_IDX = "${StandardHalbuYakjungViewModel::class.java.name}_M_IDX"

        val ROWS: List<Pair<Carrier, Carrier?>> = listOf(
            Carrier.SKT to null, Carrier.KT to null, Carrier.LG to null,
            Carrier.Telink to null, Carrier.MMobile to null, Carrier.UMobi to null,
            Carrier.Hello to Carrier.KT, Carrier.Hello to Carrier.LG, Carrier.Skylife to null,
        )
        const val DEFAULT_INSTALLMENT = "24개월"
        const val DEFAULT_CONTRACT = "24개월"

        fun defaultRow(carrier: Carrier, subCarrier: Carrier?) =
            PlanItem(carrier, subCarrier, "0", DEFAULT_CONTRACT, "0", DEFAULT_INSTALLMENT)
    }

    private val mIdx: String = savedStateHandle[KEY_M_IDX] ?: ""
    private val api: ApiService = NetworkModule.provideApiService(application)
    private val state = MutableStateFlow(HalbuYakjungState(ROWS.map { (c, s) -> defaultRow(c, s) }))
    val uiEffects: StateFlow<HalbuYakjungState> = state
    private val events = Channel<HalbuYakjungEffect>(Channel.BUFFERED)
    val sideEffects: Flow<HalbuYakjungEffect> = events.receiveAsFlow()

    init {
        load()
    }

    private fun load() = viewModelScope.launch {
        events.send(HalbuYakjungEffect.Show)
        try {
            val saved = api.listDataSetup(mIdx).body.list
            state.update {
                HalbuYakjungState(ROWS.map { (carrier, sub) ->
                    val row = saved.firstOrNull { it.tkIdx == Carrier.getTelecomIdx(carrier, sub) }
                    if (row == null) defaultRow(carrier, sub)
                    else PlanItem(carrier, sub, row.contractPosition, row.contractMonth, row.installmentPosition, row.installmentMonth)
                })
            }
        } catch (e: Exception) {
            events.send(HalbuYakjungEffect.Toast("저장된 데이터를 불러올 수 없습니다."))
        }
        events.send(HalbuYakjungEffect.Dismiss)
    }

    private fun updateRow(row: Int, change: (PlanItem) -> PlanItem) {
        state.update { current -> HalbuYakjungState(current.items.mapIndexed { i, item -> if (i == row) change(item) else item }) }
    }

    /** The installment months chosen for a row, with its position in the row's option list. */
    fun selectCarrier(value: String, row: Int, column: Int) =
        updateRow(row) { it.copy(idx5G = column.toString(), name5G = value) }

    /** The contract months chosen for a row, with its position in the row's option list. */
    fun selectPeriod(value: String, row: Int, column: Int) =
        updateRow(row) { it.copy(idx4G = column.toString(), name4G = value) }

    fun resetRow(index: Int, carrier: Carrier) {
        updateRow(index) { defaultRow(carrier, it.subCarrier) }
        viewModelScope.launch { events.send(HalbuYakjungEffect.Initialized) }
    }

    fun reset() {
        state.update { HalbuYakjungState(ROWS.map { (c, s) -> defaultRow(c, s) }) }
        viewModelScope.launch { events.send(HalbuYakjungEffect.Initialized) }
    }

    /** Saves every row; the dialog closes only when all of them were stored. */
    fun save() = viewModelScope.launch {
        events.send(HalbuYakjungEffect.Show)
        val failed = state.value.items.count { item ->
            try {
                api.saveDataSetup(mIdx, Carrier.getTelecomIdx(item.carrier, item.subCarrier),
                    item.name5G, item.idx5G, item.name4G, item.idx4G).body.result != "Y"
            } catch (e: Exception) {
                true
            }
        }
        events.send(HalbuYakjungEffect.Dismiss)
        events.send(if (failed == 0) HalbuYakjungEffect.Saved else HalbuYakjungEffect.Toast("저장 중 오류가 발생하였습니다. 다시 시도해주세요."))
    }
}
