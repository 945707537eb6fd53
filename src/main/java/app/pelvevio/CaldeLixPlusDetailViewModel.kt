package app.pelvevio

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di2.NetworkModule
import app.util.StringUtils
import data.network.api.ApiService
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The care-plus detail dialog's state: the guide's links and QR image from the server, and the
 * store code the dialog recommends. Page actions become effects that open the page.
 */
class CaldeLixPlusDetailViewModel(
    private val api: ApiService,
    private val resolveUrl: (String) -> String,
    storeCode: String,
) : ViewModel() {

    /** Builds the view model for one store code. */
    class Factory(private val context: Context) {
        fun create(storeCode: String): CaldeLixPlusDetailViewModel =
            CaldeLixPlusDetailViewModel(
                NetworkModule.provideApiService(context),
                { StringUtils.resolveUrl(context, it) },
                storeCode,
            )
    }

    private val state = MutableStateFlow(CaldeLixPlusGuideState("", "", "", storeCode))
    val uiState: StateFlow<CaldeLixPlusGuideState> = state

    private val effects = Channel<CaldeLixPlusDetailSideEffect>(Channel.BUFFERED)
    val sideEffect: Flow<CaldeLixPlusDetailSideEffect> = effects.receiveAsFlow()

    init {
        load()
    }

    private fun load() = viewModelScope.launch {
        effects.send(CaldeLixPlusDetailSideEffect.ShowLoading)
        val guide = runCatching { api.getCaldeLixGuide().body.guides.firstOrNull() }
        effects.send(CaldeLixPlusDetailSideEffect.HideLoading)
        val found = guide.getOrNull()
        if (found == null) {
            effects.send(PopupMessage("케어플러스 안내를 불러올 수 없습니다."))
            return@launch
        }
        state.update {
            it.copy(resolveUrl(found.servicePage), resolveUrl(found.myInsurancePage), resolveUrl(found.qrCodeImage), it.storeCode)
        }
    }

    fun onAction(action: CaldeLixPlusDetailAction) {
        when (action) {
            CaldeLixPlusDetailAction.ShowServicePage -> openPage(state.value.servicePage, CaldeLixPlusDetailSideEffect::OpenServicePage)
            CaldeLixPlusDetailAction.ShowMyInsurancePage -> openPage(state.value.myInsurancePage, CaldeLixPlusDetailSideEffect::OpenMyInsurancePage)
            // The dialog dials and closes by itself.
            CaldeLixPlusDetailAction.Call, CaldeLixPlusDetailAction.Close -> Unit
        }
    }

    /** A page not loaded yet is reported instead of opened. */
    private fun openPage(url: String, effect: (String) -> CaldeLixPlusDetailSideEffect) = viewModelScope.launch {
        effects.send(if (url.isEmpty()) ToastMessage("페이지 정보를 불러오는 중입니다.") else effect(url))
    }
}
