/*
 * Each method launches a coroutine in viewModelScope that sends one MidaNoSideEffect on
 * sideEffectChannel; the activity's initObserver collects these to swap fragments, and the
 * returned Job allows waiting or cancelling.
 */
package sjw.core.monkeysphone.ui.screen.supportpricechange

import androidx.lifecycle.viewModelScope
import calendar.DateRange
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import model.PriceChange
import viewmodel.BaseViewModel

class MidaNoChangeViewModel : BaseViewModel<MidaNoSideEffect>() {

    fun showDetail(dailyChange: PriceChange, calendarDate: DateRange): Job = viewModelScope.launch {
        sideEffectChannel.send(MidaNoSideEffect.ShowDetail(dailyChange, calendarDate))
    }

    fun showDaily(): Job = viewModelScope.launch {
        sideEffectChannel.send(MidaNoSideEffect.ShowDaily)
    }
}
