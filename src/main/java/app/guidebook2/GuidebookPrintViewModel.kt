/*
 * Backs the guidebook print dialog. It loads print settings once into uiState, and on request
 * loads one guide category into actionState as a flat list of group header rows followed by their
 * entries. The three category lists, the selected guides and the category are first restored from
 * the SavedStateHandle. Later loads overwrite the list fields, and each actionState Success
 * combines all three lists, so a second category load also carries the first one's rows. Category
 * loads need uiState to be Success already, because they copy its printable guide status. User
 * actions go out as one-off effects through a channel.
 */
package app.guidebook2

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.di2.NetworkModule
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.guidebook.GuidebookBugaServiceJoinState
import app.guidebook.GuidebookDataTransmissionState
import app.guidebook.GuidebookEtcState
import app.guidebook.GuideType
import app.mapper.toAvailableGuideStatus
import app.mapper.toBugaServiceGuides
import app.mapper.toEtcGuides
import app.mapper.toTransmissionGuides
import app.model.SideEffect
import app.repository.PrintRepository
import app.telecom.Carrier
import guidebook.GuidebookEtcSection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class GuidebookPrintViewModel(private val repository: PrintRepository, savedStateHandle: SavedStateHandle) : BaseViewModel() {
    /**
     * Lists are read from the handle once, at construction, and fall back to empty when a key is
     * absent; the collectors below replace them with fresh results.
     */
    private var transmissions: List<GuidebookDataTransmissionState> = savedStateHandle.get<List<GuidebookDataTransmissionState>>(TRANSMISSION_KEY) ?: arrayListOf()
    private var bugaServiceItems: List<GuidebookBugaServiceJoinState> = savedStateHandle.get<List<GuidebookBugaServiceJoinState>>(BUGA_SERVICE_KEY) ?: arrayListOf()
    private var etcItems: List<GuidebookEtcState> = savedStateHandle.get<List<GuidebookEtcState>>(ETC_KEY) ?: arrayListOf()
    /**
     * Unlike the lists above, this is never reassigned, so Reset always sends the picks restored
     * at construction.
     */
    private val selectedGuides: List<GuidebookEtcSection> = savedStateHandle.get<List<GuidebookEtcSection>>(SELECTED_GUIDES_KEY) ?: arrayListOf()
    /**
     * Only changeCategory writes this; loadCategory takes its own argument and leaves it
     * unchanged, so each Success reports the stored category rather than the one just loaded.
     */
    var category = savedStateHandle.get<GuideType>(CATEGORY_TYPE_KEY) ?: GuideType.TRANSMISSION
        private set

    private val mutableUiState = MutableStateFlow<SideEffect<GuidebookPrintUiState>>(SideEffect.Loading)
    /**
     * WhileSubscribed(5000) keeps the shared upstream alive for five seconds after the last
     * collector leaves, so a quick resubscribe does not restart it; the first value seen is
     * Loading.
     */
    val uiState = mutableUiState.stateIn(scope = viewModelScope, started = SharingStarted.WhileSubscribed(5000), initialValue = mutableUiState.value)

    /**
     * Starts Idle and is reset to Idle at the start of every category load, so the UI can tell a
     * new load from the previous result.
     */
    private val mutableActionState = MutableStateFlow<SideEffect<GuidebookPrintUiState>>(SideEffect.Idle)
    val actionState = mutableActionState.stateIn(scope = viewModelScope, started = SharingStarted.WhileSubscribed(5000), initialValue = mutableActionState.value)

    init {
        observePrintSettings()
    }

    /**
     * The flow emits exactly once; a failure in the repository call or the mapper becomes Error.
     * On success the three category lists stay empty here, because loaded rows are published only
     * through actionState.
     */
    private fun observePrintSettings() = viewModelScope.launch {
        flow {
            emit(repository.getPrintSettings().toAvailableGuideStatus())
        }.catch { error ->
            mutableUiState.update { SideEffect.Error(error) }
        }.collect { printableGuide ->
            mutableUiState.update {
                SideEffect.Success(
                    GuidebookPrintUiState(
                        emptyList<Any>(), emptyList<Any>(), emptyList<Any>(),
                        selectedGuides,
                        category,
                        printableGuide
                    )
                )
            }
        }
    }

    /**
     * Each call launches a separate coroutine, so repeated calls can overlap, and the last one to
     * finish decides the value of transmissions.
     */
    private fun collectTransmissionItems() = viewModelScope.launch {
        flow {
            // The catch below sits before map, so it handles only failures from this call or its
            // mapper; an exception thrown in map or collect reaches the launched coroutine
            // instead.
            emit(repository.getTransmission().toTransmissionGuides())
        }.onStart {
            mutableActionState.update { SideEffect.Idle }
        }.catch { error ->
            mutableActionState.update { SideEffect.Error(error) }
        }.map { items ->
            val guides = arrayListOf<GuidebookDataTransmissionState>()
            // Each group contributes a header row followed by its own entries.
            items.guides.forEach { group ->
                val groupRows =
                    listOf(
                        GuidebookDataTransmissionState(
                            phoneCode = group.phoneCode,
                            phoneString = group.phoneCode,
                            phoneName = group.phoneName,
                            imageUrl = group.phoneName,
                            isRepresent = -1,
                            isVisible = group.isVisible
                        ),
                        *group.items.map { list ->
                            GuidebookDataTransmissionState(
                                id = list.id,
                                phoneCode = list.phoneCode,
                                phoneString = group.phoneCode,
                                phoneName = group.phoneName,
                                imageUrl = list.imageUrl,
                                pixerImageUrl = list.pixerImageUrl,
                                isRepresent = 0,
                                requestGuidebookStateCode = list.requestGuidebookStateCode
                            )
                        }.toTypedArray()
                    )
                // For example, groups with 2 and 1 items give 3 + 2 = 5 rows; header rows are
                // marked with isRepresent -1 and entries with 0.
                guides.addAll(groupRows)
            }
            guides
        }.collect { bs ->
            transmissions = bs
            mutableActionState.update {
                // Requires uiState to already hold Success; if it still holds Loading or Error,
                // an Error is reported instead.
                val guidebooks = uiState.value as? SideEffect.Success<GuidebookPrintUiState>
                    ?: return@update SideEffect.Error(IllegalStateException("Print settings are not available"))
                // The other two lists are whatever earlier loads or the saved state left in the
                // fields.
                SideEffect.Success(
                    GuidebookPrintUiState(
                        transmissions,
                        bugaServiceItems,
                        etcItems,
                        selectedGuides,
                        category,
                        guidebooks.value.availableGuideStatus
                    )
                )
            }
        }
    }

    /**
     * Builds the same header-then-entries layout as the transmission load, but header rows also
     * get a button text and state code derived from the group's phoneCode.
     */
    private fun collectBugaServiceItems() = viewModelScope.launch {
        flow { emit(repository.getBugaService().toBugaServiceGuides()) }
            .onStart {
                mutableActionState.update { SideEffect.Idle }
            }.catch { error ->
                mutableActionState.update { SideEffect.Error(error) }
            }.map { joinResponse ->
                val guides = arrayListOf<GuidebookBugaServiceJoinState>()
                for (list in joinResponse.guides) {
                    val groupRows = listOf(
                        GuidebookBugaServiceJoinState(
                            phoneCode = list.phoneCode,
                            phoneString = list.phoneCode,
                            phoneName = list.phoneName,
                            isRepresent = -1,
                            buttonText = Carrier.find(list.phoneCode.toString(), true),
                            stateCode = Carrier.fromTelecomIdx(list.phoneCode.toString())[1]?.getId() ?: 0
                        ),
                        *list.items.map { line ->
                            GuidebookBugaServiceJoinState(
                                id = line.id,
                                phoneCode = line.phoneCode,
                                phoneString = list.phoneCode,
                                phoneName = list.phoneName,
                                imageUrl = line.imageUrl,
                                pixerImageUrl = line.pixerImageUrl,
                                isRepresent = 0
                            )
                        }.toTypedArray()
                    )
                    // A group with no items still adds its header row, so an empty group yields
                    // one row.
                    guides.addAll(groupRows)
                }
                guides
            }
            .collect { joins ->
                bugaServiceItems = joins
                mutableActionState.update {
                    // Same precondition as the transmission collector: uiState must already be
                    // Success, or an Error is reported instead.
                    val guidebooks = uiState.value as? SideEffect.Success<GuidebookPrintUiState>
                        ?: return@update SideEffect.Error(IllegalStateException("Print settings are not available"))
                    // joins is the value just stored in bugaServiceItems, so this matches reading
                    // the field.
                    SideEffect.Success(
                        GuidebookPrintUiState(
                            transmissions,
                            joins,
                            etcItems,
                            selectedGuides,
                            category,
                            guidebooks.value.availableGuideStatus
                        )
                    )
                }
            }
    }

    /**
     * Same shape as the join-service load, storing its result in etcItems; the header's buttonText
     * and stateCode come from the same Carrier lookups.
     */
    private fun collectEtcItems() = viewModelScope.launch {
        flow {
            emit(repository.getEtc().toEtcGuides())
        }.onStart {
            mutableActionState.update { SideEffect.Idle }
        }.catch { error ->
            mutableActionState.update { SideEffect.Error(error) }
        }.map { etcResponse ->
            val guides = arrayListOf<GuidebookEtcState>()
            for (l in etcResponse.guides) {
                // For example, one group with 3 items gives a 4-row block: the header, then the
                // three entries in source order.
                val groupRows = listOf(
                    GuidebookEtcState(
                        phoneCode = l.phoneCode,
                        phoneString = l.phoneCode,
                        phoneName = l.phoneName,
                        isRepresent = -1,
                        buttonText = Carrier.find(l.phoneCode.toString(), true),
                        stateCode = Carrier.fromTelecomIdx(l.phoneCode.toString())[1]?.getId() ?: 0
                    ),
                    *l.items.map { line ->
                        GuidebookEtcState(
                            id = line.id,
                            phoneCode = line.phoneCode,
                            phoneString = l.phoneCode,
                            phoneName = l.phoneName,
                            imageUrl = line.imageUrl,
                            pixerImageUrl = line.pixerImageUrl,
                            isRepresent = 0
                        )
                    }.toTypedArray()
                )
                // Blocks are appended in the order the response lists its groups.
                guides.addAll(groupRows)
            }
            guides
        }.collect { ls ->
            etcItems = ls
            mutableActionState.update {
                // Same precondition as the transmission collector: uiState must already be Success
                // or an Error is reported instead.
                val guidebooks = uiState.value as? SideEffect.Success<GuidebookPrintUiState>
                    ?: return@update SideEffect.Error(IllegalStateException("Print settings are not available"))
                // ls becomes the third list; the transmission and join lists come from their
                // fields.
                SideEffect.Success(
                    GuidebookPrintUiState(
                        transmissions,
                        bugaServiceItems,
                        ls,
                        selectedGuides,
                        category,
                        guidebooks.value.availableGuideStatus
                    )
                )
            }
        }
    }

    /**
     * Picks the loader for the given type; APPUSAGE starts nothing, so actionState keeps its
     * previous value.
     */
    fun loadCategory(category: GuideType) {
        when(category) {
            GuideType.TRANSMISSION -> collectTransmissionItems()
            GuideType.BUGASERVICE -> collectBugaServiceItems()
            GuideType.ETC -> collectEtcItems()
            GuideType.APPUSAGE -> {}
        }
    }

    /**
     * Only records the category for later states and for Reset; it does not start a load.
     */
    fun changeCategory(newCategory: GuideType) {
        category = newCategory
    }

    /**
     * Each request launches a coroutine that sends one effect carrying the current field values at
     * send time.
     */
    fun requestApply() = viewModelScope.launch { requestSubmitter().send(
        GuidebookPrintSideEffect.Apply(
            transmissions,
            bugaServiceItems,
            etcItems
        )
    ) }

    /**
     * Cancel carries the same three lists as Apply, so the receiver sees what was loaded up to
     * this point.
     */
    fun requestCancel() = viewModelScope.launch { requestSubmitter().send(
        GuidebookPrintSideEffect.Cancel(
            transmissions,
            bugaServiceItems,
            etcItems
        )
    ) }

    /**
     * Close also carries all three lists.
     */
    fun requestClose() = viewModelScope.launch { requestSubmitter().send(
        GuidebookPrintSideEffect.Close(
            transmissions,
            bugaServiceItems,
            etcItems
        )
    ) }

    /**
     * Reset carries the picks and category restored from saved state.
     */
    fun requestSavedGuides() = viewModelScope.launch { requestSubmitter().send(
        GuidebookPrintSideEffect.Reset(
            selectedGuides,
            category
        )
    ) }

    companion object {
        /**
         * In a companion object, javaClass is the companion's own class, so the prefix is that
         * class name and the keys below cannot collide with other saved-state entries.
         */
        private val KEY_PREFIX: String = javaClass.name
        val TRANSMISSION_KEY = "${KEY_PREFIX}_GUIDEBOOK_PRINT_DATA_TRANSMISSION"
        val BUGA_SERVICE_KEY = "${KEY_PREFIX}_GUIDEBOOK_PRINT_BUGA_SERVICE_JOIN"
        val ETC_KEY = "${KEY_PREFIX}_GUIDEBOOK_PRINT_ETC"
        val SELECTED_GUIDES_KEY = "${KEY_PREFIX}_GUIDEBOOK_PRINT_SELECTED_GUIDES"
        val CATEGORY_TYPE_KEY = "${KEY_PREFIX}_GUIDEBOOK_CATEGORY_TYPE"

        /** The view model on the app's server; its saved state starts from the dialog's arguments. */
        fun factory(context: Context): ViewModelProvider.Factory = viewModelFactory {
            initializer {
                // The repository gets the application context rather than the caller's, and
                // createSavedStateHandle supplies the restored values read in the constructor.
                GuidebookPrintViewModel(PrintRepository(NetworkModule.provideApiService(context.applicationContext)), createSavedStateHandle())
            }
        }
    }


    /**
     * Effects share one channel; receiveAsFlow hands each effect to one collector only, and
     * filterIsInstance passes on only GuidebookPrintSideEffect values.
     */
    private fun requestSubmitter() = effects

    /** The dialog's one-off actions: apply, cancel, close, or load the saved picks. */
    val sideEffect: Flow<GuidebookPrintSideEffect> = effects.receiveAsFlow().filterIsInstance()
}
