package app.garnevan

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.caldelix.CaldeLixPlus
import app.di2.NetworkModule
import insurance.response.InsuranceResponse
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The care plus list: the categories and the plans that fit the phone, shown one category at a
 * time. Choosing a plan hands it to the caller.
 */
class GarneVanViewModel(application: Application, savedStateHandle: SavedStateHandle) : AndroidViewModel(application) {

    companion object {
        val phoneMakerKey = "${GarneVanViewModel::class.java.name}_KEY_PHONE_MAKER"
        val specIdxKey = "${GarneVanViewModel::class.java.name}_KEY_SPEC_IDX"
        val factoryPriceKey = "${GarneVanViewModel::class.java.name}_KEY_FACTORY_PRICE"
    }

    /**
     * isLoaded is true only while the categories have come and the plans not yet: the dialog adds
     * its category chips from that state and lists plans from the later ones.
     */
    data class GarneVanState(
        val isLoaded: Boolean = false,
        val data: List<String> = emptyList(),
        val selectedIndex: Int = 0,
        val items: List<CaldeLixPlus> = emptyList(),
    ) {
        /** The plans of the selected category. */
        val selected: List<CaldeLixPlus>
            get() = items.filter { it.category == data.getOrNull(selectedIndex) }
    }

    private val specIdx: String = savedStateHandle.get<String>(specIdxKey) ?: ""
    private val api by lazy { NetworkModule.provideApiService(application) }

    private val mutableState = MutableStateFlow(GarneVanState())
    val state: StateFlow<GarneVanState> = mutableState

    val eventChannel = Channel<PopupEvent>(Channel.BUFFERED)

    init {
        load()
    }

    /**
     * The categories come first and are shown at once; the plans follow, filtered to the phone
     * (a plan naming phone indexes fits only those phones).
     */
    private fun load() = viewModelScope.launch {
        eventChannel.send(PopupEvent.ShowProgressBar.INSTANCE)
        val categories = runCatching { api.listCaldeLixCategories("Y").body.categories.map { it.name } }
        categories.onSuccess { mutableState.value = GarneVanState(isLoaded = true, data = it) }
        val plans = categories.mapCatching {
            api.listCaldeLixInsurance().body.insurances.map { it as InsuranceResponse }.filter(::fitsPhone).map(::toPlan)
        }
        eventChannel.send(PopupEvent.DismissProgressBar.INSTANCE)
        plans.onSuccess { items -> mutableState.update { it.copy(isLoaded = false, items = items) } }
            .onFailure { eventChannel.send(Popup("케어플러스 상품을 불러올 수 없습니다.")) }
    }

    private fun fitsPhone(r: InsuranceResponse): Boolean {
        val phones = r.phoneIdxes.split(",").map { it.trim() }.filter { it.isNotEmpty() }
        return phones.isEmpty() || specIdx in phones
    }

    private fun toPlan(r: InsuranceResponse) = CaldeLixPlus(
        r.idx, r.title, r.price, r.content, r.simpleContent, r.category, r.standard,
        r.releasePriceMore, r.moreState, r.releasePriceLess, r.lessState, r.phoneIdxes,
    )

    fun onAction(action: InsuranceClickEvent) {
        when (action) {
            is InsuranceClickEvent.OnCategoryClick -> mutableState.update { it.copy(selectedIndex = action.idx) }
            is InsuranceClickEvent.OnItemClick -> viewModelScope.launch {
                eventChannel.send(PopupEvent.GetSingleItem(action.insurance.toModel()))
            }
        }
    }
}
