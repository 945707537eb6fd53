package app.talrevan

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.di2.NetworkModule
import app.extensions.toKoreaTime
import app.model.SideEffect
import app.setting.MidaNoState
import calendar.DateRange
import data.network.api.ApiService
import java.time.LocalDateTime
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The support-price change list under its settings (days, carriers, a device, change kinds): the
 * settings, the label that tells them, and the changes the server gives for them, grouped by day.
 * Without days the list covers the last year up to today.
 */
class MidaNoSettingViewModel(application: Application) : AndroidViewModel(application) {
    private val api: ApiService by lazy { NetworkModule.provideApiService(application) }
    private var setting = MidaNoState()
    private var loading: Job? = null

    private val text = MutableStateFlow("간단설정 | 날짜 기준 (최근 1년)")
    /** Each reset is told, even one to the settings already reset to. */
    private val settingChange = MutableSharedFlow<SideEffect<MidaNoState>>(extraBufferCapacity = 1)
    private val initSetting = MutableStateFlow<SideEffect<MidaNoState>>(SideEffect.Success(MidaNoState()))
    private val list = MutableStateFlow<SideEffect<TalreVanResult>>(SideEffect.Idle)
    private val history = MutableStateFlow<SideEffect<ChangeHistoryResult>>(SideEffect.Idle)
    private val effects = Channel<UiEffect>(Channel.BUFFERED)

    fun flowText(): StateFlow<String> = text
    fun flowSettingChange(): Flow<SideEffect<MidaNoState>> = settingChange
    fun flowInitSetting(): StateFlow<SideEffect<MidaNoState>> = initSetting
    fun flowLoading(): StateFlow<SideEffect<TalreVanResult>> = list
    fun flowHistory(): StateFlow<SideEffect<ChangeHistoryResult>> = history
    fun flowSideEffect(): Flow<UiEffect> = effects.receiveAsFlow()

    fun setTooltipText(value: String) {
        text.value = value
    }

    fun onSimpleClick() = send(UiEffect.ShowSimpleSettingDialog(setting))

    fun onDetailClick() = send(UiEffect.ShowDetailSettingDialog(setting))

    /** The first settings of the screen. */
    fun initSetting(value: MidaNoState) = setSetting(value)

    fun setSetting(value: MidaNoState) {
        setting = value
        load()
    }

    fun applySimple(value: MidaNoState) = setSetting(value)

    fun applyDetailSetting(value: MidaNoState) = setSetting(value)

    /** Back to the default settings (every change of the last year), told as the simple settings'. */
    fun reset() {
        settingChange.tryEmit(SideEffect.Success(MidaNoState()))
        send(UiEffect.ShowSimpleAfterSave)
    }

    private fun send(effect: UiEffect) {
        viewModelScope.launch { effects.send(effect) }
    }

    private fun DateRange.iso() = "%04d-%02d-%02d".format(year, month, day)

    /** The request of the current settings: the day span, carriers, the device and change kinds. */
    fun params(): Map<String, String> {
        val today = LocalDateTime.now().toKoreaTime().toLocalDate()
        val start = setting.date?.start?.iso() ?: today.minusYears(1).toString()
        val end = setting.date?.end?.iso() ?: today.toString()
        return linkedMapOf(
            "start_date" to start,
            "end_date" to end,
            "tk_idx" to setting.telecom.toTelecomIdx(),
            "ps_idx" to (setting.valvoria?.product?.id ?: ""),
            "kind" to setting.changes.toCodes(),
        ).filterValues { it.isNotEmpty() }
    }

    private fun load() {
        loading?.cancel()
        loading = viewModelScope.launch {
            list.value = SideEffect.Loading
            list.value = try {
                val rows = api.listChulGongEntirePart(params()).body.list
                val items = rows.groupBy { it.date }.flatMap { (day, changes) ->
                    listOf(GijunItemState(day)) + changes.mapNotNull { it.toPriceChange() }.map { GijunItemState(day, it) }
                }
                SideEffect.Success(TalreVanResult("총 ${rows.size}건", items))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                SideEffect.Error(e)
            }
        }
    }
}
