/*
 * The spec index and carrier pair are read once from the saved-state arguments under the
 * companion's keys. The event list is requested a single time, from init. Each onEventClick starts
 * a fresh detail request. Both results are published as SideEffect states that the dialog
 * collects. Any exception from a request ends that flow in Error, so it never stays waiting.
 */
package app.valvoria.event

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.di2.NetworkModule
import app.model.SideEffect
import app.telecom.Carrier
import data.network.api.ApiService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import valvoria.response.MobileEventDetailResponse
import valvoria.response.MobileEventListResponse

/**
 * A device's events on a carrier: the list, loaded when the dialog opens, and the image of the
 * event tapped. Idle marks a request under way, as the dialog shows its loading dialog on it.
 */
class ValvoriaEventViewModel(application: Application, savedStateHandle: SavedStateHandle) : AndroidViewModel(application) {

    /**
     * The keys are prefixed with this class's name so they cannot clash with other entries in the
     * same arguments bundle.
     */
    companion object {
        private val PREFIX = ValvoriaEventViewModel::class.java.name
        val ARG_VALVORIA_SPEC_IDX = "${PREFIX}_VALVORIA_SPEC_IDX"
        val ARG_TELECOM = "${PREFIX}_TELECOM"
        val ARG_SUB_TELECOM = "${PREFIX}_SUB_TELECOM"
        val ARG_IS_REVISIT = "${PREFIX}_IS_REVISIT"
    }

    private val api: ApiService by lazy { NetworkModule.provideApiService(application) }
    /**
     * A missing spec index becomes an empty string; missing carriers stay null.
     */
    private val specIdx: String = savedStateHandle[ARG_VALVORIA_SPEC_IDX] ?: ""
    private val telecom: Carrier? = savedStateHandle[ARG_TELECOM]
    private val subTelecom: Carrier? = savedStateHandle[ARG_SUB_TELECOM]

    /** Opened from a quick save, which lists only the events the member accepted. */
    val isRevisit: Boolean = savedStateHandle[ARG_IS_REVISIT] ?: false

    /**
     * The list starts Idle because init requests it right away.
     */
    private val _eventListFlow = MutableStateFlow<SideEffect<MobileEventListResponse>>(SideEffect.Idle)
    val eventListFlow: StateFlow<SideEffect<MobileEventListResponse>> = _eventListFlow
    /**
     * The image starts at Loading rather than Idle, so no loading dialog appears before any event
     * is tapped.
     */
    private val _eventImageFlow = MutableStateFlow<SideEffect<MobileEventDetailResponse>>(SideEffect.Loading)
    val eventImageFlow: StateFlow<SideEffect<MobileEventDetailResponse>> = _eventImageFlow

    init {
        viewModelScope.launch {
            _eventListFlow.value = try {
                // The carrier index sent to the server is derived from both the carrier and the
                // sub-carrier.
                SideEffect.Success(api.listMobileEvents(Carrier.getTelecomIdx(telecom, subTelecom), specIdx).body)
            } catch (e: Exception) {
                SideEffect.Error(e)
            }
        }
    }

    fun onEventClick(idx: String) {
        viewModelScope.launch {
            // Setting Idle first re-signals a request under way on each tap. If taps overlap,
            // whichever request finishes last sets the final value.
            _eventImageFlow.value = SideEffect.Idle
            _eventImageFlow.value = try {
                SideEffect.Success(api.getMobileEventDetail(idx).body)
            } catch (e: Exception) {
                SideEffect.Error(e)
            }
        }
    }
}
