/*
 * Loads and caches the guidebook's four tabs, publishes them as one UI state and turns screen taps
 * into one-off navigation events. onGuideTabSelected either republishes a cached tab or fetches
 * it, and toItems flattens the server rows into section headers, each followed by its guides.
 * publish reads the shared guides map and always reports all four tabs, using empty lists for tabs
 * not yet loaded. Each event reads currentTab when it is built, so selectTab must run before the
 * taps it applies to.
 */
package app.guidebook

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.R
import app.di2.NetworkModule
import app.model.SideEffect
import app.telecom.Carrier
import guide.GuideRow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The guidebook's tabs: each tab's guides are loaded from the server once, grouped into sections
 * (a header row, then the section's guides), and the screen's taps become one-off events.
 */
class GuidebookViewModel(application: Application, savedStateHandle: SavedStateHandle) : AndroidViewModel(application) {
    /**
     * The service is created on the first fetch, so it is never built if every tab is served from
     * the cache.
     */
    private val api by lazy { NetworkModule.provideApiService(application) }
    /**
     * Either carrier may be absent from the saved state; the null is passed on as is in the
     * print-dialog event.
     */
    private val telecom: Carrier? = savedStateHandle[ARG_TELECOM]
    private val subTelecom: Carrier? = savedStateHandle[ARG_SUB_TELECOM]

    var currentTab: GuideType = savedStateHandle[ARG_CATEGORY] ?: GuideType.TRANSMISSION
        private set
    private val tabs = MutableStateFlow(currentTab)
    val tabFlow: StateFlow<GuideType> = tabs

    private val state = MutableStateFlow<SideEffect<GuidebookUiState>>(SideEffect.Loading)
    val uiState: StateFlow<SideEffect<GuidebookUiState>> = state

    /**
     * The buffer keeps events sent while nothing collects, and receiveAsFlow gives each event to a
     * single collector, so events are never replayed.
     */
    private val eventChannel = Channel<GuidebookEvent>(Channel.BUFFERED)
    val events: Flow<GuidebookEvent> = eventChannel.receiveAsFlow()

    /**
     * An entry is written only after a successful fetch, so a tab whose load failed stays uncached
     * and is fetched again the next time it is selected.
     */
    private val guides = HashMap<GuideType, List<GuidebookItem>>()

    fun selectTab(category: GuideType) {
        currentTab = category
        tabs.value = category
    }

    /** Shows the tab's guides, loading them the first time; Idle while loading, Error on failure. */
    fun onGuideTabSelected(category: GuideType) {
        // A cached tab is republished without a network call, which also changes the category in
        // the state.
        if (guides.containsKey(category)) {
            publish(category)
            return
        }
        viewModelScope.launch {
            state.value = SideEffect.Idle
            runCatching { fetch(category) }
                .onSuccess {
                    guides[category] = toItems(category, it)
                    publish(category)
                }
                .onFailure { state.value = SideEffect.Error(it) }
        }
    }

    fun onImageSelected(image: String) = send(GuidebookEvent.ShowGuide(image, currentTab))

    fun onImageTouchUp() = send(GuidebookEvent.NavigateToPhotoDialog(currentTab))

    fun onPrintClick() = send(GuidebookEvent.NavigateToPrintDialog(telecom, subTelecom, currentTab))

    private fun send(event: GuidebookEvent) {
        // Sending from a new coroutine means callers never suspend.
        viewModelScope.launch { eventChannel.send(event) }
    }

    private fun publish(category: GuideType) {
        state.value = SideEffect.Success(
            GuidebookUiState(
                guides[GuideType.TRANSMISSION].orEmpty(),
                guides[GuideType.BUGASERVICE].orEmpty(),
                guides[GuideType.ETC].orEmpty(),
                guides[GuideType.APPUSAGE].orEmpty(),
                category,
            )
        )
    }

    private suspend fun fetch(category: GuideType): List<GuideRow> = when (category) {
        GuideType.TRANSMISSION -> api.listTransmissionGuide().body.list
        GuideType.BUGASERVICE -> api.listServiceJoinGuide().body.list
        GuideType.ETC -> api.listEtcGuide().body.list
        GuideType.APPUSAGE -> api.listAppUseGuide().body.list
    }

    companion object {
        const val ARG_CATEGORY = "category"
        const val ARG_TELECOM = "telecom"
        const val ARG_SUB_TELECOM = "subTelecom"

        /**
         * Sections in their order, each a header row (viewType -1, titled with the section) and its
         * guides in their order (viewType 0). A section of all carriers (no tk_idx) shows the
         * common image.
         */
        fun toItems(category: GuideType, rows: List<GuideRow>): List<GuidebookItem> {
            // Orders are compared as numbers, so sectionOrder "10" sorts after "2", and text that
            // does not parse sorts as 0. The sort is stable, so rows with equal keys keep the
            // server's order.
            val sorted = rows.sortedWith(compareBy({ it.sectionOrder.toIntOrNull() ?: 0 }, { it.order.toIntOrNull() ?: 0 }))
            // groupBy keeps sections in the order they first appear after sorting, and rows that
            // share a section name are merged into one group.
            return sorted.groupBy { it.section }.flatMap { (section, sectionRows) ->
                val first = sectionRows.first()
                // The section's first row sets the carriers, icons and sectionOrder for every row
                // in that section.
                val carriers = Carrier.fromTelecomIdx(first.telecomIdx)
                val common = if (category == GuideType.ETC) R.drawable.img_common_gset_absorb else R.drawable.img_common_book_absorb
                // With no first carrier, the header shows the common image, which is different on
                // the ETC tab; with no second carrier, the sub-icon is 0.
                val icon = carriers[0]?.iconResId ?: common
                val subIcon = carriers[1]?.iconResId ?: 0
                (listOf(null) + sectionRows).map { row ->
                    val viewType = if (row == null) -1 else 0
                    val idx = row?.idx?.toIntOrNull() ?: 0
                    val sectionOrder = first.sectionOrder.toIntOrNull() ?: 0
                    val order = row?.order?.toIntOrNull() ?: 0
                    val title = row?.title ?: section
                    val image = row?.imagePath ?: ""
                    when (category) {
                        // A row with no imagePath uses the first carrier's logo instead, or an
                        // empty string if there is none.
                        GuideType.TRANSMISSION -> GuidebookDataTransmissionState(
                            idx, sectionOrder, order, section, title, row?.imagePath ?: carriers[0]?.logoUrl ?: "",
                            row?.iconPath, viewType,
                        )
                        GuideType.BUGASERVICE -> GuidebookBugaServiceJoinState(idx, sectionOrder, order, section, title, image, viewType, icon, subIcon)
                        GuideType.ETC -> GuidebookEtcState(idx, sectionOrder, order, section, title, image, viewType, icon, subIcon)
                        GuideType.APPUSAGE -> GuidebookAppUsageState(idx, 4, order, sectionOrder, section, title, image, viewType, icon, subIcon)
                    }
                }
            }
        }
    }
}
