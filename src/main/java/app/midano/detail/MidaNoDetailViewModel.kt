/*
 * Backs a detail screen of price changes for one saved selection. It restores the selection and
 * date from SavedStateHandle, then loads a remote-config flag, a phone spec, a paged change list
 * and a standard list. Each result goes into its own StateFlow of UiState, and one-shot actions go
 * out through sideEffect. The loads read the mutable fields (selectedDate, selectedIdx, telecom
 * types, paging) when their coroutines run, so setters must be called before the load they affect.
 * Typed flows and short aliases near the end are what the screen binds to.
 */
package app.midano.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import viewmodel.BaseViewModel
import calendar.DateRange
import model.PriceChange
import app.repository.GuidebookRepository
import app.repository.RemoteConfigRepository
import repository.Repository
import app.repository.MidaNoChangeRepository
import app.repository.DalmelinRepository
import app.change.view.ChangeBinder
import app.telecom.Carrier
import app.util.DateTimes
import app.util.ListUtils
import app.util.RequestParams
import app.util.StringUtils
import java.time.LocalDateTime
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import sjw.core.monkeysphone.data.UiState
import sjw.core.monkeysphone.data.exception.EmptyResponseBodyException
import sjw.core.monkeysphone.data.model.supportpricechange.detail.SupportPriceDetailYogumChanges

/**
 * savedStateHandle is read only during construction, for the two companion keys; later changes to
 * the handle are not seen.
 */
class MidaNoDetailViewModel(
    private val midaNoChangeRepository: MidaNoChangeRepository,
    private val valvoriaRepository: GuidebookRepository,
    private val dalmelinRepository: DalmelinRepository,
    private val standardDalmelinRepository: Repository,
    private val remoteConfigRepository: RemoteConfigRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<MidaNoDetailAction>() {
    /**
     * Page count of the last loaded list; it is set only while it is 0, so it is recomputed only
     * after resetPaging.
     */
    private var selectedPosition: Int = 0
    /**
     * Zero-based page reached by the list; nextPage increments it, and pageStart and pageEnd
     * derive row bounds from it.
     */
    private var pageIndex: Int = 0
    /**
     * Reset to 0 whenever a spec loads or resetSelectedIdx runs, and copied into both the spec
     * state and the standard state.
     */
    private var selectedDalmelinIndex: Int = 0
    /**
     * Null when the screen opened without a selection; then both telecom types and selectedIdx
     * start null and loadDetailMnp does nothing.
     */
    private val savedSelection: PriceChange? = savedStateHandle[SELECTED_CHANGE_KEY]
    private val savedDate: DateRange? = savedStateHandle[SELECTED_DATE_KEY]
    /**
     * Current Korean time with year, month and day each replaced by the saved date's value when
     * present. withMonth clamps the day (Jan 31 to Feb 29 in a leap year), and the final
     * withDayOfMonth then sets the saved day.
     */
    private val initialDate: LocalDateTime = DateTimes.toKoreaTime(
        LocalDateTime.now()
    ).let { time ->
        time.withYear(savedDate?.year ?: time.year)
            .withMonth(savedDate?.month ?: time.monthValue)
            .withDayOfMonth(savedDate?.day ?: time.dayOfMonth)
    }
    /**
     * Same calendar day as initialDate with the current time of day; only refreshDate and setDate
     * replace it.
     */
    private val dateState = MutableStateFlow(
        DateTimes.toKoreaTime(LocalDateTime.now()).withYear(initialDate.year).withMonth(
            initialDate.monthValue
        ).withDayOfMonth(initialDate.dayOfMonth)
    )
    private val dateFlow = dateState.asStateFlow()
    /**
     * Date sent as chGhDate by loadDalmelinChanges and in SaveDalmelin. It is kept apart from
     * dateState: setDate moves only the displayed date. count comes from the saved date, else 0.
     */
    private var selectedDate = DateRange(dateFlow.value.year, dateFlow.value.monthValue, dateFlow.value.dayOfMonth, savedDate?.count ?: 0)
    private val telecomStateFlow = MutableStateFlow<UiState>(UiState.Idle)
    /**
     * Mirrors telecomStateFlow, keeping upstream for 5 seconds after the last subscriber leaves
     * and starting from its current value.
     */
    private val detailSelectedFlow = telecomStateFlow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), telecomStateFlow.value)
    private val valvoriaStateFlow = MutableStateFlow<UiState>(UiState.Idle)
    private val valvoriaSpecStateFlow = valvoriaStateFlow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), valvoriaStateFlow.value)

    private var telecomTypeA: Carrier? = savedSelection?.telecomA
    private var telecomTypeB: Carrier? = savedSelection?.telecomB
    private var selectedIdx: String? = savedSelection?.idx
    /**
     * Starts in Loading, as does detailStateFlow, while the config and spec flows start Idle.
     */
    private val specStateFlow = MutableStateFlow<UiState>(UiState.Loading)
    private val dalmelinStateFlow = specStateFlow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), specStateFlow.value)
    private val detailStateFlow = MutableStateFlow<UiState>(UiState.Loading)
    private val dalmelinDetailStateFlow = detailStateFlow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), detailStateFlow.value)

    /**
     * The config coroutine, the change load and the spec load are launched separately and do not
     * wait for one another.
     */
    init {
        viewModelScope.launch {
            try {
                remoteConfigRepository.load()
                // The raw config value becomes the Success value; if load or this read throws, the
                // catch below sets true instead.
                telecomStateFlow.update { UiState.Success(remoteConfigRepository["isShowSupportDetailMnp"]) }
                // Later configs replace the flag only when they carry the key; configs without it
                // keep the last value.
                remoteConfigRepository.configUpdates().onEach { config ->
                    val isShowMnp = config["isShowSupportDetailMnp"]
                    if (isShowMnp != null) {
                        telecomStateFlow.update { UiState.Success(isShowMnp.toBoolean()) }
                    }
                }.launchIn(viewModelScope)
            } catch (e: Exception) {
                // Any failure while loading config shows the MNP part by default.
                telecomStateFlow.update { UiState.Success(true) }
            }
        }
        loadDalmelinChanges(false)
        loadDetailMnp()
    }

    /**
     * Keeps the initial calendar day but takes the current time, dropping any day chosen through
     * setDate.
     */
    private fun refreshDate() {
        dateState.update {
            DateTimes.toKoreaTime(LocalDateTime.now()).withYear(initialDate.year)
                .withMonth(initialDate.monthValue).withDayOfMonth(initialDate.dayOfMonth)
        }
    }

    /**
     * Restores only when a saved date exists; otherwise the last selectedDate stays.
     */
    private fun refreshSelectedDate() {
        savedDate?.let {
            selectedDate = DateRange(it.year, it.month, it.day, it.count)
        }
    }

    private fun refreshTelecomTypes() {
        telecomTypeA = savedSelection?.telecomA
        telecomTypeB = savedSelection?.telecomB
    }

    /**
     * Changes only the displayed date; loads use selectedDate, so setSelectedDate is needed as
     * well. An invalid day makes LocalDateTime throw DateTimeException.
     */
    fun setDate(year: Int, month: Int, day: Int) {
        dateState.update {
            DateTimes.toKoreaTime(LocalDateTime.now()).withYear(year).withMonth(month)
                .withDayOfMonth(day)
        }
    }

    fun setSelectedDate(year: Int, month: Int, day: Int, count: Int) {
        selectedDate = DateRange(year, month, day, count)
    }

    fun setTelecomTypes(telecom: Carrier, tb: Carrier?) {
        telecomTypeA = telecom
        telecomTypeB = tb
    }

    /**
     * Falls back to "-1" when there is no saved selection, and the color index goes back to the
     * first item.
     */
    fun resetSelectedIdx() {
        selectedIdx = savedSelection?.idx ?: "-1"
        selectedDalmelinIndex = 0
    }

    /**
     * Does nothing without a saved selection, even when mIdx is given. Each newly loaded spec
     * resets the dalmelin choice to the first item.
     */
    private fun loadDetailMnp(mIdx: String? = null): Job = viewModelScope.launch {
        val savedIdx = savedSelection?.idx
        if (savedIdx != null) {
            flow {
                // mIdx, when given, replaces the saved idx in the request; loadSpecBySpecIdx
                // passes the newly chosen spec here. Failures become Error on valvoriaStateFlow.
                emit(valvoriaRepository.getValvoriaSpec(mIdx ?: savedIdx))
            }.catch { e ->
                valvoriaStateFlow.update { UiState.Error(e) }
            }.collect { spec ->
                selectedDalmelinIndex = 0
                valvoriaStateFlow.update { UiState.Success(MidaNoDetailValvoriaSpecState(spec, selectedDalmelinIndex)) }
            }
        }
    }

    /**
     * isNext true sends the saved selection's idx (reloadAll); false sends selectedIdx (init,
     * reload, loadSpecBySpecIdx). Every parameter is read when the flow runs, not when the call is
     * made.
     */
    fun loadDalmelinChanges(isNext: Boolean): Job = viewModelScope.launch {
        flow {
            val params = mapOf(
                "chGhDate" to ChangeBinder.formatDate(
                    selectedDate.year, selectedDate.month, selectedDate.day
                ),
                "ps_idx" to if (isNext) {
                    savedSelection?.idx
                } else {
                    selectedIdx
                },
                "tk_idx" to Carrier.getTelecomIdx(telecomTypeA, telecomTypeB)
            )
            // Failures set Error on specStateFlow; the list is then unreadable until a later load
            // succeeds.
            emit(midaNoChangeRepository.loadChanges(params))
        }.onStart {
            specStateFlow.update { UiState.Loading }
        }.catch { e ->
            e.printStackTrace()
            specStateFlow.update { UiState.Error(e) }
        }.collect { changes ->
            if (selectedPosition == 0) {
                // Ceiling of count over page size, e.g. 25 changes give 3 pages.
                selectedPosition = toPageCount(changes.count)
            }
            specStateFlow.update { current ->
                // Flip the toggle so that an equal result still emits a new state
                UiState.Success(
                    if (current is UiState.Success<*>) {
                        // The cast holds because this method is the only writer of Success to
                        // specStateFlow, always with SupportPriceDetailYogumChanges.
                        changes.copy(refreshToggle = !(current.value as SupportPriceDetailYogumChanges).refreshToggle)
                    } else {
                        changes
                    }
                )
            }
        }
    }

    /**
     * Precondition: the spec must have loaded as Success with a non-null specIdx. The cast and
     * requireNotNull run before any try, so otherwise the coroutine throws.
     */
    fun loadStandardDalmelin(): Job = viewModelScope.launch {
        val telecomIdx = Carrier.getTelecomIdx(telecomTypeA, telecomTypeB)
        val specIdx = requireNotNull(
            (valvoriaSpecStateFlow.value as UiState.Success<MidaNoDetailValvoriaSpecState>).value.valvoriaSpecState
                .phoneSpec?.specIdx
        )
        // A failed list request sets Error on detailStateFlow and ends without fetching yogums.
        val response = try {
            valvoriaRepository.getValvoriaList(telecomIdx, specIdx)
        } catch (e: Exception) {
            e.printStackTrace()
            detailStateFlow.update { UiState.Error(e) }
            return@launch
        }
        // With a valid list, yogums are fetched for the first item's idx and combined with that
        // item into one state.
        if (ListUtils.isValid(response.list)) {
            flow {
                emit(dalmelinRepository.getYogums(Carrier.getTelecomIdx(telecomTypeA, telecomTypeB), response.items.first().idx))
            }.onStart {
                detailStateFlow.update { UiState.Loading }
            }.catch { e ->
                e.printStackTrace()
                detailStateFlow.update { UiState.Error(e) }
            }.collect { dalmelin ->
                detailStateFlow.update {
                    // Telecom types and selectedDalmelinIndex are captured when the result
                    // arrives, not when the load started.
                    UiState.Success(
                        StandardDalmelinState(
                            response.items.first(),
                            dalmelin.dalmelinList,
                            telecomTypeA,
                            telecomTypeB,
                            selectedDalmelinIndex
                        )
                    )
                }
            }
        } else {
            // An empty list becomes Error with EmptyResponseBodyException, so the screen shows the
            // message instead of data.
            detailStateFlow.update {
                UiState.Error(EmptyResponseBodyException("선택하신 통신사에는 해당 단말기가 없습니다."))
            }
        }
    }

    /**
     * Row offset where the current page starts, e.g. page 2 gives 20.
     */
    fun getPageCountValue() = pageIndex * PAGE_SIZE

    fun getDateFlow(): StateFlow<LocalDateTime> = dateFlow

    /**
     * Returns null unless the spec is Success, since the failed cast is caught. A null name reads
     * as "null" in the title, and image URLs that are blank or equal the marker value are dropped.
     */
    fun getValvoriaSpecScreenState(): Pair<String, List<String>>? = try {
        (valvoriaSpecStateFlow.value as UiState.Success<MidaNoDetailValvoriaSpecState>).value.valvoriaSpecState.let { spec ->
            Pair(
                "${spec.phoneSpec?.name} 이미지 보기",
                spec.images.map { it.imageUrl }.filter { !it.isBlank() && it != "_spec_img_not_registered" }
            )
        }
    } catch (e: Exception) {
        null
    }

    fun getValvoriaSpecStateFlow() = valvoriaSpecStateFlow

    fun getFormattedDate(): String = dateFlow.value.let { date ->
        ChangeBinder.formatDate(date.year, date.monthValue, date.dayOfMonth)
    }

    /**
     * Returns telecomTypeB's id, or null when no second carrier is set.
     */
    fun getTelecomTypeAId() = telecomTypeB?.id

    /**
     * For Carrier.KT the fixed id is returned instead of its iconResId; otherwise the carrier's
     * iconResId, or null with no carrier.
     */
    fun getTelecomIconRes(): Int? = telecomTypeA?.iconResId.let {
        if (telecomTypeA == Carrier.KT) {
            2131231160
        } else {
            it
        }
    }

    /**
     * Throws unless the list is Success and index lies within its items.
     */
    fun getDalmelinChange(index: Int) =
        (dalmelinStateFlow.value as UiState.Success<SupportPriceDetailYogumChanges>).value.dalmelin[index]

    /**
     * The total count capped at one page, e.g. 25 gives 10 and 7 gives 7.
     */
    fun getDalmelinChangeCount(): Int =
        (dalmelinStateFlow.value as UiState.Success<SupportPriceDetailYogumChanges>).value.count.coerceAtMost(PAGE_SIZE)

    fun getStandardDalmelinStateFlow() = dalmelinDetailStateFlow

    fun getDalmelinStateFlow() = dalmelinStateFlow

    /**
     * True when index equals the total count, and also whenever the list is not Success, so paging
     * stops before data exists.
     */
    fun isSelectedDalmelin(index: Int): Boolean = try {
        index == (dalmelinStateFlow.value as UiState.Success<SupportPriceDetailYogumChanges>).value.count
    } catch (e: Exception) {
        true
    }

    fun isFirstPage() = pageIndex == 0

    /**
     * True when index equals the page count computed on the first load after a reset.
     */
    fun isSelectedPosition(index: Int): Boolean = index == selectedPosition

    fun getDetailSelectedFlow() = detailSelectedFlow

    /**
     * Sends only for a non-null name; if the spec has not loaded, the failed cast sends an empty
     * name.
     */
    fun loadSpecImages(): Job = viewModelScope.launch {
        try {
            val name = (valvoriaSpecStateFlow.value as UiState.Success<MidaNoDetailValvoriaSpecState>).value.valvoriaSpecState
                .phoneSpec?.name
            if (name != null) {
                sideEffect.send(MidaNoDetailAction.LoadSpecImages(name))
            }
        } catch (e: Exception) {
            sideEffect.send(MidaNoDetailAction.LoadSpecImages(""))
        }
    }

    fun nextPage() {
        pageIndex++
    }

    /**
     * Restores telecom types, dates and idx before the loads, which read them; paging is left as
     * it is, and the change load uses the saved idx.
     */
    fun reloadAll() {
        refreshTelecomTypes()
        refreshDate()
        refreshSelectedDate()
        resetSelectedIdx()
        loadDetailMnp()
        loadDalmelinChanges(true)
    }

    /**
     * Ceiling division: 25 gives 2 + 1 = 3, 20 gives 2, 0 gives 0.
     */
    private fun toPageCount(count: Int): Int = (count / PAGE_SIZE) + (if (count % PAGE_SIZE == 0) 0 else 1)

    fun resetPaging() {
        selectedPosition = 0
        pageIndex = 0
    }

    fun setDalmelinIndex(index: Int) {
        selectedDalmelinIndex = index
    }

    /**
     * Sends a copy of selectedDate, with selectedIdx as it stands, which may be null or "-1".
     */
    fun saveDalmelinSelection(): Job = viewModelScope.launch {
        sideEffect.send(
            MidaNoDetailAction.SaveDalmelin(
                DateRange(selectedDate.year, selectedDate.month, selectedDate.day, selectedDate.count),
                selectedIdx,
                Carrier.getTelecomIdx(telecomTypeA, telecomTypeB)
            )
        )
    }

    /**
     * A failed fetch is only logged and no action is sent.
     */
    fun loadSpecByMIdx(mIdx: String): Job = viewModelScope.launch {
        val version = try {
            standardDalmelinRepository.fetch(
                RequestParams.of(
                    "MCDP_tk_idx" to Carrier.getTelecomIdx(telecomTypeA, telecomTypeB),
                    "MCDP_m_idx" to mIdx
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return@launch
        }
        // Empty when no spec is loaded or its id is null.
        val currentId = if (valvoriaSpecStateFlow.value is UiState.Success<*>) {
            val spec = (valvoriaSpecStateFlow.value as UiState.Success<MidaNoDetailValvoriaSpecState>).value
                .valvoriaSpecState.phoneSpec
            StringUtils.orEmpty(spec?.id)
        } else {
            ""
        }
        sideEffect.send(MidaNoDetailAction.LoadSpecDetail(telecomTypeA, telecomTypeB, version, currentId))
    }

    /**
     * Sends null when the spec has not loaded.
     */
    fun loadValvoriaSpecInfo(): Job = viewModelScope.launch {
        try {
            val spec = (valvoriaSpecStateFlow.value as UiState.Success<MidaNoDetailValvoriaSpecState>).value.valvoriaSpecState.phoneSpec
            sideEffect.send(MidaNoDetailAction.LoadValvoriaSpecInfo(spec))
        } catch (e: Exception) {
            sideEffect.send(MidaNoDetailAction.LoadValvoriaSpecInfo(null))
        }
    }

    /**
     * Nothing is sent when specIdx is null; an empty specIdx is sent when the spec has not loaded.
     */
    fun loadValvoriaSpecDetail(): Job = viewModelScope.launch {
        try {
            val specIdx = (valvoriaSpecStateFlow.value as UiState.Success<MidaNoDetailValvoriaSpecState>).value.valvoriaSpecState
                .phoneSpec?.specIdx
            if (specIdx != null) {
                sideEffect.send(MidaNoDetailAction.LoadValvoriaSpecDetail(telecomTypeA, specIdx))
            }
        } catch (e: Exception) {
            sideEffect.send(MidaNoDetailAction.LoadValvoriaSpecDetail(telecomTypeA, ""))
        }
    }

    /**
     * Same rule as loadValvoriaSpecDetail: nothing for a null specIdx, empty when unloaded.
     */
    fun loadTelecomSpec(): Job = viewModelScope.launch {
        try {
            val specIdx = (valvoriaSpecStateFlow.value as UiState.Success<MidaNoDetailValvoriaSpecState>).value.valvoriaSpecState
                .phoneSpec?.specIdx
            if (specIdx != null) {
                sideEffect.send(MidaNoDetailAction.LoadTelecomSpec(specIdx))
            }
        } catch (e: Exception) {
            sideEffect.send(MidaNoDetailAction.LoadTelecomSpec(""))
        }
    }

    /**
     * Row offset where the current page ends, e.g. page 0 gives 10 and page 2 gives 30.
     */
    val nextPageCount: Int
        get() = pageIndex * PAGE_SIZE + PAGE_SIZE

    /**
     * Failures and empty lists go to valvoriaStateFlow, so the spec shows the error while the last
     * change list stays.
     */
    fun loadSpecBySpecIdx(specIdx: String): Job = viewModelScope.launch {
        (try {
            valvoriaRepository.getValvoriaList(
                Carrier.getTelecomIdx(telecomTypeA, telecomTypeB),
                specIdx
            )
        } catch (e: Exception) {
            valvoriaStateFlow.update { UiState.Error(e) }
            return@launch
        }).let { response ->
            if (ListUtils.isValid(response.list)) {
                // Paging restarts so selectedPosition is recomputed from the new list's count; the
                // two loads then run in parallel.
                resetPaging()
                // Must be set before loadDalmelinChanges(false), which reads selectedIdx.
                selectedIdx = specIdx
                loadDetailMnp(specIdx)
                loadDalmelinChanges(false)
            } else {
                valvoriaStateFlow.update {
                    UiState.Error(EmptyResponseBodyException("선택하신 통신사에는 해당 단말기가 없습니다."))
                }
            }
        }
    }

    // The detail screen (MidaNoDetailFragment) reads the states and starts the loads under these
    // names; the states reach it typed.

    val changeNumState: StateFlow<app.model.UiState<Boolean>> by lazy { typed(detailSelectedFlow) }
    val compareSpecState: StateFlow<app.model.UiState<ValvoriaSpecState>> by lazy { typed(valvoriaSpecStateFlow) }
    val midaNoState: StateFlow<app.model.UiState<SupportPriceDetailYogumChanges>> by lazy { typed(dalmelinStateFlow) }
    val mobileDetailState: StateFlow<app.model.UiState<StandardDalmelinState>> by lazy { typed(dalmelinDetailStateFlow) }

    /**
     * Starts from the source's current value and runs Eagerly for viewModelScope's lifetime, even
     * when the source pauses without subscribers. The lazy properties above create each flow on
     * first access.
     */
    private fun <T> typed(flow: StateFlow<UiState>): StateFlow<app.model.UiState<T>> =
        flow.map { it.typed<T>() }.stateIn(viewModelScope, SharingStarted.Eagerly, flow.value.typed())

    /** The day the changes are shown for, as the rows' dates are written (2024-01-05). */
    fun selectedDateText(): String = ChangeBinder.formatDate(selectedDate.year, selectedDate.month, selectedDate.day)

    val subTelecomIconRes: Int? get() = telecomTypeB?.iconResId
    val initialItemCount: Int get() = getDalmelinChangeCount()
    val pageStart: Int get() = getPageCountValue()

    fun pageEnd(): Int = nextPageCount
    /**
     * Skips loading when page equals the page count of the loaded list.
     */
    fun shouldSkipLoad(page: Int): Boolean = isSelectedPosition(page)
    fun shouldRefreshList(): Boolean = isFirstPage()
    fun isEndOfData(index: Int): Boolean = isSelectedDalmelin(index)
    fun itemAt(index: Int) = getDalmelinChange(index)
    fun onPageLoaded() = nextPage()
    fun imagePreview(): Pair<String, List<String>>? = getValvoriaSpecScreenState()
    fun clearData() = resetSelectedIdx()
    /**
     * Runs the full reloadAll, not only a compare reset.
     */
    fun resetCompare() = reloadAll()
    fun reload(isNext: Boolean) = loadDalmelinChanges(isNext)
    fun selectColor(index: Int) = setDalmelinIndex(index)
    fun selectDevice(specIdx: String) = loadSpecBySpecIdx(specIdx)
    /**
     * Here memberIdx is sent as MCDP_m_idx, and the result leaves as a LoadSpecDetail action
     * rather than a state.
     */
    fun onSelectDevice(memberIdx: String) = loadSpecByMIdx(memberIdx)
    fun setTelecom(telecom: Carrier, subTelecom: Carrier?) = setTelecomTypes(telecom, subTelecom)
    fun updateDateRange(year: Int, month: Int, day: Int, count: Int) = setSelectedDate(year, month, day, count)
    fun updateSelectedDate(year: Int, month: Int, day: Int) = setDate(year, month, day)
    fun onCalendarClick() = saveDalmelinSelection()
    fun onCompareDetailClick() = loadValvoriaSpecInfo()
    fun onCompareMoreClick() = loadSpecImages()
    fun openCompareDetail() = loadStandardDalmelin()
    fun onTelecomClick() = loadValvoriaSpecDetail()
    fun onSubTelecomClick() = loadTelecomSpec()

    companion object {
        // Used for page bounds, the first-page count cap and the page count.
        private const val PAGE_SIZE = 10
        // javaClass inside the companion gives the companion's class name, which prefixes both
        // keys.
        private val CLASS_NAME = javaClass.name
        private val SELECTED_DATE_KEY = "${CLASS_NAME}_SUPPORT_PRICE_DETAIL_SELECTED_DATE"
        private val SELECTED_CHANGE_KEY = "${CLASS_NAME}_SUPPORT_PRICE_DETAIL_SELECTED_CHANGE"

        // Lets arguments be stored under the same keys the constructor reads.
        fun getChangeKey(): String = SELECTED_CHANGE_KEY

        fun getDateKey(): String = SELECTED_DATE_KEY
    }
}

// Read-only names the detail screen uses for the view model's own fields.
val MidaNoDetailViewModel.dateFlow get() = getDateFlow()
/**
 * The class's private dateFlow and selectedDate are hidden outside it, so these extensions apply
 * there, while code inside the class still sees the members.
 */
val MidaNoDetailViewModel.selectedDate: String get() = selectedDateText()
val MidaNoDetailViewModel.telecomIconRes: Int? get() = getTelecomIconRes()
