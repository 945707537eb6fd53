/*
 * Drives an insurance picker screen: the starting filter state is read from a SavedStateHandle,
 * and an init coroutine loads categories and insurances for the carrier. Those results fill a
 * single MutableStateFlow that the UI reads through filterState. The insurances are cached in two
 * lists, one per OsType, and the public methods re-filter those lists when the user picks a
 * category or flips the toggle. Loading, errors, toggle changes and the chosen insurance reach the
 * UI as events sent on eventChannel. The public methods assume the init load has finished; before
 * then the category list is empty.
 */
package app.insurance

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.api.ApiService
import base.BaseViewModel
import app.garnevan.InsuranceState
import app.garnevan.copy
import app.garnevan.enableCategories
import app.model.PlanSummary
import app.model.Product
import app.telecom.Carrier
import app.product.OsType
import app.ui.CategoryInfo
import app.util.StringUtils
import sjw.core.monkeysphone.data.exception.NetworkBadConnectionException
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import kotlinx.serialization.MissingFieldException

class InsuranceViewModel(
    private val repository: ApiService,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    companion object {
        /**
         * Inside a companion object, javaClass is the companion's own class, so every key below
         * starts with that class's runtime name.
         */
        private val CLASS_NAME: String? = javaClass.name

        val telecomKey = "${CLASS_NAME}_KEY_INSURANCE_TELECOM"
        val subTelecomKey = "${CLASS_NAME}_KEY_INSURANCE_SUB_TELECOM"
        val insuranceTypeKey = "${CLASS_NAME}_KEY_INSURANCE_INSURANCE_TYPE"
        val enableCategoryKeywordKey = "${CLASS_NAME}_KEY_INSURANCE_ENABLE_CATEGORY_KEYWORD"
        val modeRentalKey = "${CLASS_NAME}_KEY_INSURANCE_MODE_RENTAL"
        val basicCategoryKey = "${CLASS_NAME}_KEY_INSURANCE_BASIC_CATEGORY"
        val phoneNameKey = "${CLASS_NAME}_KEY_INSURANCE_PHONE_NAME"
        val phoneMakerKey = "${CLASS_NAME}_KEY_INSURANCE_PHONE_MAKER"
        val phoneSpecIdxKey = "${CLASS_NAME}_KEY_INSURANCE_PHONE_SPEC_IDX"
        val factoryPriceKey = "${CLASS_NAME}_KEY_INSURANCE_PHONE_FACTORY_PRICE"
        val rentalNameKey = "${CLASS_NAME}_KEY_RENTAL_NAME"
    }

    /**
     * Each field falls back to an empty string, 0 or false when its key is absent. The phone name
     * is read once so that it can also choose the starting toggle.
     */
    private val _uiStateFlow =
        (savedStateHandle.get<String>(phoneNameKey) ?: "").let { phoneName ->
            MutableStateFlow(
                InsuranceState(
                    telecom = savedStateHandle.get<Carrier>(telecomKey),
                    subTelecom = savedStateHandle.get<Carrier>(subTelecomKey),
                    insuranceType = savedStateHandle.get<OsType>(insuranceTypeKey),
                    enableCategoryKeyword = savedStateHandle.get<String>(enableCategoryKeywordKey) ?: "",
                    isRentalMode = savedStateHandle.get<Boolean>(modeRentalKey) ?: false,
                    valvoriaBasicCategory = savedStateHandle.get<String>(basicCategoryKey) ?: "",
                    phoneName = phoneName,
                    phoneMaker = savedStateHandle.get<String>(phoneMakerKey) ?: "",
                    specIdx = savedStateHandle.get<String>(phoneSpecIdxKey) ?: "",
                    factoryPrice = savedStateHandle.get<Int>(factoryPriceKey) ?: 0,
                    rentalName = savedStateHandle.get<String>(rentalNameKey) ?: "",
                    // without a phone every insurance is shown
                    insuranceToggleState = if (phoneName.isEmpty()) ToggleState.ALL else ToggleState.AVAILABLE
                )
            )
        }
    /**
     * Read-only view of the state, shared while collectors exist and for 5 seconds after the last
     * one leaves, starting from the flow's current value.
     */
    val filterState: StateFlow<InsuranceState> = _uiStateFlow.stateIn(
        viewModelScope, SharingStarted.WhileSubscribed(5_000), _uiStateFlow.value
    )

    /**
     * Filled by the init load and read by every later filter call; they stay empty until the load
     * succeeds.
     */
    private var androidInsurances = listOf<PlanSummary>()
    private var iosInsurances = listOf<PlanSummary>()

    /**
     * Maps network and parse failures to their own events and everything else to a generic error.
     * In every case HideLoading is sent afterwards, so the loading indicator does not stay up
     * after a failure.
     */
    private val exceptionHandler = createExceptionHandler { _, throwable ->
        when (throwable) {
            is NetworkBadConnectionException -> eventChannel.send(NetworkErrorEvent(throwable.message))
            is MissingFieldException -> eventChannel.send(ParseErrorEvent(throwable.message))
            else -> {
                throwable.printStackTrace()
                eventChannel.send(UnknownErrorEvent("데이터를 불러올 수 없습니다."))
            }
        }
        eventChannel.send(InsuranceEvent.HideLoading)
    }

    /**
     * Runs the one-time load. Nothing else reloads the data, so a failed load leaves the state as
     * it was built from the saved values.
     */
    init {
        viewModelScope.launch(exceptionHandler) {
            eventChannel.send(InsuranceEvent.ShowLoading)
            val state = filterState.value
            // categories and insurances are requested in parallel
            val categoriesDeferred = async {
                // The category request sends "Y" when an enable-category keyword was saved and "N"
                // otherwise.
                repository.getInsuranceCategories(
                    Carrier.getTelecomIdx(state.telecom, state.subTelecom),
                    if (!StringUtils.isEmpty(state.enableCategoryKeyword)) "Y" else "N"
                )
            }
            val insurancesDeferred = async {
                repository.getInsurances(Carrier.getTelecomIdx(state.telecom, state.subTelecom))
            }
            // If either request throws, the await fails and the exception handler reports it. No
            // state is updated in that case.
            val categoryResponse = categoriesDeferred.await()
            val insuranceResponse = insurancesDeferred.await()

            // Insurances whose type is neither IOS nor ANDROID are dropped here.
            iosInsurances = insuranceResponse.insurances.filter { it.type == OsType.IOS }
            androidInsurances = insuranceResponse.insurances.filter { it.type == OsType.ANDROID }

            // only categories that have at least one insurance are shown
            val categories = ArrayList<Product>()
            val categoryInfos = ArrayList<CategoryInfo>()
            // A category is matched to insurances by comparing its name with each insurance's
            // code.
            for (category in categoryResponse.categories) {
                val androidMatches = androidInsurances.filter { it.code == category.name }
                val iosMatches = iosInsurances.filter { it.code == category.name }
                if (androidMatches.isNotEmpty() || iosMatches.isNotEmpty()) {
                    categories.add(category)
                }
                categoryInfos.add(toUiModel(category))
            }

            val enableCategories = ArrayList<Product>()
            val enableCategoryInfos = ArrayList<CategoryInfo>()
            // A phone counts as selected if any of maker, spec index or factory price is set. For
            // example, maker "" with spec "" and price 0 skips the enabled-category pass entirely.
            val noPhoneSelected =
                state.phoneMaker.isEmpty() && state.specIdx.isEmpty() && state.factoryPrice == 0
            if (!noPhoneSelected && categoryResponse.categories.isNotEmpty()) {
                for (category in categoryResponse.categories) {
                    // With no insurance type, iOS and Android are checked separately, so a
                    // category with usable insurances on both platforms is added twice.
                    when (state.insuranceType) {
                        null -> {
                            if (filterByStatus(state.insuranceToggleState, category.name, iosInsurances).isNotEmpty()) {
                                enableCategories.add(category)
                            }
                            enableCategoryInfos.add(toUiModel(category))
                            if (filterByStatus(state.insuranceToggleState, category.name, androidInsurances).isNotEmpty()) {
                                enableCategories.add(category)
                            }
                            enableCategoryInfos.add(toUiModel(category))
                        }
                        OsType.IOS -> {
                            if (filterByStatus(state.insuranceToggleState, category.name, iosInsurances).isNotEmpty()) {
                                enableCategories.add(category)
                            }
                            enableCategoryInfos.add(toUiModel(category))
                        }
                        OsType.ANDROID -> {
                            if (filterByStatus(state.insuranceToggleState, category.name, androidInsurances).isNotEmpty()) {
                                enableCategories.add(category)
                            }
                            enableCategoryInfos.add(toUiModel(category))
                        }
                    }
                }
            }

            // Starts from the server's selectedCategory. With categories [A, B, C], "B" gives 1,
            // and a name that is not in the list gives 0.
            var selectedIdx = categories.indexOfFirst { it.name == categoryResponse.selectedCategory }
                .takeIf { it != -1 } ?: 0
            // Every enabled category has at least one insurance whose code equals its name, so it
            // is also in categories, and the fallback lookup below finds it.
            if (!noPhoneSelected) {
                if (categories.isNotEmpty() && enableCategories.any { it.name == categories[selectedIdx].name }) {
                    // The saved basic category overrides the selection only when the current
                    // selection is already enabled. If its name is missing from categories, the
                    // earlier index is kept.
                    if (state.valvoriaBasicCategory.isNotEmpty() && enableCategories.isNotEmpty()) {
                        selectedIdx = categories.indexOfFirst { it.name == state.valvoriaBasicCategory }
                            .takeIf { it != -1 } ?: selectedIdx
                    }
                } else if (enableCategories.isNotEmpty()) {
                    // fall back to the first category usable with the selected phone
                    selectedIdx = categories.indexOfFirst { it.name == enableCategories[0].name }
                }
            }

            // Publishes every loaded result in one update. defaultCategoryIdx records the starting
            // pick, which sendSelectedTypes returns to later.
            _uiStateFlow.update {
                it.copy(
                    isFirst = false,
                    insuranceType = state.insuranceType,
                    selectedCategoryInfo = if (categories.isEmpty()) null else toUiModel(categories[selectedIdx]),
                    defaultCategoryIdx = selectedIdx,
                    selectedCategoryIdx = selectedIdx,
                    wholeCategories = categories,
                    enableCategories = enableCategories,
                    currentIosInsurances = if (categories.isEmpty()) emptyList() else filterByStatus(
                        state.insuranceToggleState,
                        categories[selectedIdx].name,
                        iosInsurances
                    ),
                    currentAndroidInsurances = if (categories.isEmpty()) emptyList() else filterByStatus(
                        state.insuranceToggleState,
                        categories[selectedIdx].name,
                        androidInsurances
                    )
                )
            }
            eventChannel.send(InsuranceEvent.HideLoading)
        }
    }

    /**
     * In ALL mode, every insurance of the category is kept. Otherwise an insurance is dropped when
     * checkInValidInsurance returns true for its addon and the phone's price, spec index and
     * maker. Those phone fields are taken from the current filterState rather than passed in.
     */
    private fun filterByStatus(
        status: ToggleState,
        category: String,
        list: List<PlanSummary>
    ) = filterState.value.let { state ->
        list.filter {
            (status == ToggleState.ALL || !StringUtils.checkInValidInsurance(
                it.addon,
                state.factoryPrice, state.specIdx, state.phoneMaker
            )) && it.code == category
        }
    }

    /**
     * Builds a fresh CategoryInfo from a Product, copying the text fields across and converting
     * the quantity and addon strings.
     */
    private fun toUiModel(item: Product) = CategoryInfo().also {
        it.title = item.title
        it.subtitle = item.subtitle
        it.code = item.code
        // An empty quantity becomes 0; any other text must parse as an Int, or toInt throws
        // NumberFormatException.
        it.quantity = if (item.quantity.isEmpty()) 0 else item.quantity.toInt()
        // valueOf throws IllegalArgumentException for a name that is not an OsType constant.
        it.addon = if (item.addon.isEmpty()) null else OsType.valueOf(item.addon)
    }

    /**
     * Flips between ALL and AVAILABLE and refilters the current category. It does nothing while no
     * categories are loaded.
     */
    fun sendSelectedTypes(): Job = viewModelScope.launch {
        val value = filterState.value
        if (value.wholeCategories.isEmpty()) return@launch
        // switches between all insurances and the ones available for the phone
        val toggleState =
            if (filterState.value.insuranceToggleState == ToggleState.ALL) ToggleState.AVAILABLE
            else ToggleState.ALL
        // When switching to AVAILABLE, the current category is kept only if it is enabled for the
        // phone; otherwise the selection returns to the load-time default index.
        val categoryIdx = if (toggleState == ToggleState.AVAILABLE) {
            if (value.enableCategories.any { it.name == value.wholeCategories[value.selectedCategoryIdx].name }) {
                value.selectedCategoryIdx
            } else {
                value.defaultCategoryIdx
            }
        } else {
            value.selectedCategoryIdx
        }
        // updateAndGet hands back the new state, so the event below reports the toggle value that
        // was actually stored.
        val newState = _uiStateFlow.updateAndGet {
            it.copy(
                selectedCategoryIdx = categoryIdx,
                currentIosInsurances = filterByStatus(
                    toggleState,
                    it.wholeCategories[categoryIdx].name,
                    iosInsurances
                ),
                currentAndroidInsurances = filterByStatus(
                    toggleState,
                    it.wholeCategories[categoryIdx].name,
                    androidInsurances
                ),
                insuranceToggleState = toggleState
            )
        }
        // Tells the UI the new toggle and the names of the enabled categories, which may contain
        // duplicates when no insurance type is set.
        eventChannel.send(
            InsuranceEvent.ChangeToggle(
                newState.insuranceToggleState,
                newState.enableCategories.map { it.name }
            )
        )
    }

    /**
     * idx must be a valid index into wholeCategories, or an IndexOutOfBoundsException is thrown.
     * The current toggle mode is kept, and both platform lists are refiltered for the chosen
     * category.
     */
    fun selectInsurance(idx: Int) = filterState.value.let { currentState ->
        currentState.wholeCategories[idx].let { item ->
            _uiStateFlow.update {
                it.copy(
                    selectedCategoryInfo = toUiModel(item),
                    selectedCategoryIdx = idx,
                    currentAndroidInsurances = filterByStatus(
                        currentState.insuranceToggleState,
                        item.name,
                        androidInsurances,
                    ),
                    currentIosInsurances = filterByStatus(
                        currentState.insuranceToggleState,
                        item.name,
                        iosInsurances,
                    )
                )
            }
        }
    }

    /**
     * telecom must be non-null when this runs, because the !! below throws otherwise. The event
     * carries whether the chosen addon is invalid for the phone, computed with the same check that
     * filterByStatus uses.
     */
    fun saveInsurance(insurance: PlanSummary, extraMode: Boolean): Job {
        return viewModelScope.launch {
            val addon = insurance.addon
            val value = filterState.value
            eventChannel.send(
                InsuranceEvent.SelectInsurance(
                    addon,
                    value.phoneName,
                    value.insuranceType,
                    value.telecom!!,
                    value.isRentalMode,
                    StringUtils.checkInValidInsurance(addon, value.factoryPrice, value.specIdx, value.phoneMaker),
                    extraMode,
                    value.selectedCategoryInfo,
                    value.rentalName
                )
            )
        }
    }
}
