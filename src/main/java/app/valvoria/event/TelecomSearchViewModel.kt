/*
 * Backs a device search screen with one search-and-filter state and several independent result
 * streams. Setter methods write private fields and two filter StateFlows, and the load methods
 * read that state when they are called to build request parameter maps for TelecomRepository. Each
 * load wraps one repository call, or a combined pair of calls, in a flow and maps the result to
 * SideEffect.Success. It publishes the outcome, or the caught error, into one of the public
 * StateFlows. The list loaded by mainFlow is kept in items, which markItemByPsIdx, clearItems and
 * updateSortedItems later rework without refetching.
 */
package app.valvoria.event

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.model.AgreementType
import app.model.SideEffect
import app.telecom.Carrier
import base.BaseViewModel
import format.PriceFormatter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import normalize.normalizeCompareType
import normalize.normalizeGrade
import normalize.normalizeSubsidyType
import normalize.normalizeType
import repository.TelecomRepository

/**
 * The carrier, sub-carrier, compare and subsidy settings are read once from savedStateHandle at
 * construction. Only searchText, filters, indices and sort settings can change afterwards, through
 * the setters.
 */
class TelecomSearchViewModel(
    private val repository: TelecomRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    companion object {
        /**
         * javaClass here is evaluated inside the companion object, so the prefix is the
         * companion's class name. Every key below is built from it, so a caller writing these
         * SavedStateHandle entries must use these constants rather than retyping the strings.
         */
        private val KEY_PREFIX   = javaClass.name

        val KEY_SHOW_ALL_VALVORIA = "${KEY_PREFIX}_P_SHOW_ALL_VALVORIA"
        val KEY_TELECOM = "${KEY_PREFIX}_TELECOM"
        val KEY_SUBTELECOM = "${KEY_PREFIX}_SUBTELECOM"
        val KEY_COMPARE_MODE = "${KEY_PREFIX}_COMPARE_MODE"
        val KEY_IDX_5G = "${KEY_PREFIX}_IDX5G"
        val KEY_IDX_4G = "${KEY_PREFIX}_IDX4G"
        val KEY_COMPARE_TYPE_NAME = "${KEY_PREFIX}_COMPARE_TYPE_NAME"

        /**
         * This key is separate from KEY_COMPARE_TYPE_NAME. Its value is exposed only as
         * compareTypeNameForMode and is never normalized into compareType.
         */
        val KEY_COMPARE_MODE_COMPARE_TYPE_NAME = "${KEY_PREFIX}_COMPARE_MODE_COMPARE_TYPE_NAME"

        val KEY_SUBSIDY_TYPE_NAME = "${KEY_PREFIX}_SUBSIDY_TYPE_NAME"
        val KEY_COMPARE_DALMELIN_MODE = "${KEY_PREFIX}_COMPARE_DALMELIN_MODE"
        val KEY_YAK_JUNG_PLAN_TYPE="${KEY_PREFIX}_YAK_JUNG_PLAN_TYPE"
        val KEY_VALVORIA_LIST_VALVORIA_MAKER_NAME = "${KEY_PREFIX}_KEY_VALVORIA_LIST_VALVORIA_MAKER_NAME"
    }

    /**
     * Each private MutableStateFlow starts as SideEffect.Loading and is exposed read-only. Its
     * value becomes Idle, Success or Error only once a loader collects into it.
     */
    private val _telecomFlow               = MutableStateFlow<SideEffect<Any>>(SideEffect.Loading)

    val telecomFlow                        = _telecomFlow.asStateFlow()
    private val _compareFlow               = MutableStateFlow<SideEffect<Any>>(SideEffect.Loading)
    val compareFlow                        = _compareFlow.asStateFlow()
    private val _typeFilterFlow            = MutableStateFlow("")
    private val typeFilterFlow             = _typeFilterFlow.asStateFlow()

    private val _gradeFilterFlow           = MutableStateFlow("")
    private val gradeFilterFlow            = _gradeFilterFlow.asStateFlow()

    private val _sortFlow                  = MutableStateFlow<SideEffect<Any>>(SideEffect.Loading)
    val sortFlow                           = _sortFlow.asStateFlow()

    private val _fundingFlow               = MutableStateFlow<SideEffect<Any>>(SideEffect.Loading)
    val fundingFlow                        = _fundingFlow.asStateFlow()

    private val _listFlow                  = MutableStateFlow<SideEffect<Any>>(SideEffect.Loading)
    val listFlow                          = _listFlow.asStateFlow()

    private val _CategoryFlow              = MutableStateFlow<SideEffect<Any>>(SideEffect.Loading)
    val CategoryFlow                       = _CategoryFlow.asStateFlow()

    private val _countFlow                 = MutableStateFlow<SideEffect<Any>>(SideEffect.Loading)
    val countFlow                          = _countFlow.asStateFlow()

    private val _pageFlow                  = MutableStateFlow<SideEffect<Any>>(SideEffect.Loading)
    val pageFlow                           = _pageFlow.asStateFlow()


    /**
     * The value is written only by setPage. Nothing in this class reads it when building requests.
     */
    var currentPage                        =0
        private set
    val isCompareMode:Boolean              = savedStateHandle.get<Boolean>(KEY_COMPARE_MODE) ?: false

    val isDalmelinMode:Boolean                = savedStateHandle.get<Boolean>(KEY_COMPARE_DALMELIN_MODE) ?: false
    private val yakJungPlanType: String    = savedStateHandle.get<String>(KEY_YAK_JUNG_PLAN_TYPE) ?: ""
    private val telecomKey: Carrier?       = savedStateHandle.get<Carrier>(KEY_TELECOM)
    private val subTelecomKey: Carrier?    = savedStateHandle.get<Carrier>(KEY_SUBTELECOM)
    private val valvoriaMakerName: String    = savedStateHandle.get<String>(KEY_VALVORIA_LIST_VALVORIA_MAKER_NAME) ?: ""

    /**
     * This flag is set both by setShowAll and by setEnabled. applySorting, applyFunding and
     * updateSortedItems read it to switch to the compareKey/compareValue filtering and the funding
     * sort.
     */
    private var showAll:Boolean           = false

    private var compareEnabled: Boolean   = false
    private var idx5g: String             = savedStateHandle.get<String>(KEY_IDX_5G) ?: ""
    private var idx4g: String             = savedStateHandle.get<String>(KEY_IDX_4G) ?: ""


    /**
     * When the saved value is absent, the literal "기본정렬순" is used. It is then normalized for
     * compareType on the next line.
     */
    private val compareTypeName: String  = savedStateHandle.get<String>(KEY_COMPARE_TYPE_NAME) ?: "기본정렬순"

    /**
     * The normalized value is sent as SORT_BY by mainFlow and loadTelecomFiltered. The funding
     * sort applies only when it equals "order_funding".
     */
    private var compareType: String      = compareTypeName.normalizeCompareType()


    val compareTypeNameForMode: String  = savedStateHandle.get<String>(KEY_COMPARE_MODE_COMPARE_TYPE_NAME) ?: "기본정렬순"


    /**
     * The raw value is a comma-separated list. It is kept unnormalized for getSubsidyTypeList and
     * joinSubsidyTypes, while subsidyType holds the normalized form.
     */
    private val subsidyTypes :String      = savedStateHandle.get<String>(KEY_SUBSIDY_TYPE_NAME) ?: "전체"


    private var subsidyType:String= subsidyTypes.normalizeSubsidyType()

    private var searchText:String           = ""


    /**
     * The field stays uninitialized until setSelectedCategoryIdx runs. loadTelecomByCategory and
     * loadTelecomFiltered check isInitialized and return without loading before that.
     */
    private lateinit var selectedCategoryIdx: String


    private var psIdx:String                = ""


    private var issueType :String           = "전체"


    private var sortEnabled :Boolean  = false


    /**
     * mainFlow and loadTelecomFiltered add a SORT parameter only for "DESC" or "ASC". Any other
     * value set through setSortType leaves SORT out of the request.
     */
    private var sortType:String =    "DESC"


    /**
     * This holds the full ProductInfo list last produced by mainFlow, before the issue-type
     * filtering. Filtering works on copies, so this list stays unfiltered.
     */
    private var items: List<ProductInfo> = emptyList()


    /**
     * The settings request starts as soon as the view model is created, so countFlow fills without
     * any call from the screen.
     */
    init {
          observeSettings()
    }

    /**
     * Whitespace is trimmed first, so " 공시지원 " and "공시지원" are both replaced by the carrier's
     * subsidy label. A value without "지원" comes back trimmed.
     */
    private fun formatTelecomType(type: String): CharSequence {
        return if (type.trim().contains("지원"))
            PriceFormatter.subsidyLabel(telecomKey, subTelecomKey)
        else
            type.trim()
    }

    /**
     * The collector on the StateFlow made by stateIn never completes, so the launched Job stays
     * active until viewModelScope is cancelled.
     */
    private fun observeSettings(): Job {
        return viewModelScope.launch {
            // _countFlow can first receive the Idle start value of stateIn and then the Success,
            // so it goes from Loading through Idle to Success.
            flow { emit(repository.fetchSettings()) }
                    .map { SideEffect.Success(it) }
                    .catch { e ->
                        e.printStackTrace()
                        // The error is written directly, because catch emits no value. The flow
                        // then stays at whatever value it last held.
                        _countFlow.update { SideEffect.Error(e) }
                    }
                    .stateIn(
                        this,
                        SharingStarted.WhileSubscribed(5_000),
                        SideEffect.Idle
                    )
                    .collect { effect ->
                    _countFlow.value = effect
                }
        }
    }

    /**
     * The type, grade, psIdx and searchText values are copied at call time. A later setter call
     * has no effect until loadValvoriaList runs again.
     */
    private fun observeList(dStr:String):StateFlow<SideEffect<Any>> {
        val typeFlow= typeFilterFlow.value
        val gradeFlow= gradeFilterFlow.value

        val params = hashMapOf(
            "PSM_idx" to psIdx,
            "PS_type_analytics" to typeFlow,
            "PS_mobileGrade" to gradeFlow,
            "FIND_KEYWORD" to searchText
        )


        // The service type for the checked list is fixed to "VALVORIA" here, while the category and
        // filtered loaders pass their own serviceType.
        val checkedFlow = flow { emit(repository.fetchCheckedList(dStr, "VALVORIA")) }
        val resultFlow = flow { emit(repository.fetchValvoriaList(params)) }
        // combine waits until both one-shot flows have emitted. It then yields a single Pair of
        // the checked-list result and the list result.
        val combined = combine(checkedFlow, resultFlow) { checkedResult, valvoriaResult ->
            Pair(checkedResult, valvoriaResult)
        }
            .map { SideEffect.Success(it) }
            .catch { e ->
                e.printStackTrace()
                // On failure, _sortFlow is set to Error here. The returned StateFlow emits nothing
                // more, and loadValvoriaList keeps collecting it.
                _sortFlow.update { SideEffect.Error(e) }
            }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), SideEffect.Idle)
        return combined

    }
    /**
     * This loads the category list with a fixed DESC order on PS_order and the current search
     * keyword. The request has no carrier index. The result goes to _CategoryFlow when
     * loadValvoriaList is called with reset.
     */
    private fun sortFlow(): StateFlow<SideEffect<Any>> {

        val params = hashMapOf(
            "SORT" to "DESC",
            "SORT_BY" to "PS_order",
            "FIND_KEYWORD" to searchText
        )
        val categoryFlow =  flow { emit(repository.fetchCategoryList(params)) }
        val combined =  categoryFlow
            .map { SideEffect.Success(it) }
            .catch { e ->
                e.printStackTrace()
                _CategoryFlow.update { SideEffect.Error(e) }
            }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), SideEffect.Idle)
        return combined
    }
    /**
     * This works like sortFlow but adds tk_idx from the carrier pair and calls the carrier-scoped
     * category request. loadTelecomValvoriaList uses it on reset.
     */
    private fun CategoryFlow(): StateFlow<SideEffect<Any>> {
        val params = hashMapOf(
            "tk_idx" to Carrier.getTelecomIdx(telecomKey, subTelecomKey),
            "SORT" to "DESC",
            "SORT_BY" to "PS_order",
            "FIND_KEYWORD" to searchText
        )
        val categoryFlow =  flow { emit(repository.fetchTelecomCategoryList(params)) }
        val combined =  categoryFlow
            .map { SideEffect.Success(it) }
            .catch { e ->
                e.printStackTrace()
                _CategoryFlow.update { SideEffect.Error(e) }
            }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), SideEffect.Idle)
        return combined
    }
    /**
     * This builds the carrier-scoped list request from all current filters, both plan indices,
     * compareType and searchText. It converts each returned dto into a ProductInfo that carries
     * the checked state and the current subsidyType.
     */
    private fun mainFlow(dStr: String): StateFlow<SideEffect<Any>> {
        val typeFlow= typeFilterFlow.value
        val gradeFlow= gradeFilterFlow.value


        val params = hashMapOf(
            "tk_idx" to Carrier.getTelecomIdx(telecomKey, subTelecomKey),
            "PSM_idx" to psIdx,
            "MD_type" to typeFlow,
            "PS_mobileGrade" to gradeFlow,
            "p_idx" to idx5g,
            "p_idx2" to idx4g,
            "SORT_BY" to compareType,
            "FIND_KEYWORD" to searchText
        )
        // when has no else branch, so sortType values other than "DESC" and "ASC" send no SORT
        // key.
        when(sortType){
            "DESC"-> params["SORT"] = "DESC"

            "ASC"-> params["SORT"] = "ASC"
        }
        val checkedFlow =  flow { emit(repository.fetchCheckedList(dStr, "VALVORIA")) }
        val resultFlow =  flow { emit(repository.fetchTelecomValvoriaList(params)) }
        // Each dto is checked against the whole checked list, so the cost grows with the product
        // of the two list sizes.
        val combined =  combine(checkedFlow, resultFlow) { checkedResult, valvoriaResult ->
            valvoriaResult.items.map { dto ->
                // an item is checked when the checked list holds its psIdx
                val checked = checkedResult.items.any { it.psIdx == dto.psIdx }
                // order "18" maps to 0. Other text is parsed as an Int, so "7" becomes 7. Text
                // that is not a number, such as "abc", falls into the catch and also becomes 0.
                val order = if (dto.order == "18") {
                    0
                } else {
                    try {
                        dto.order.toInt()
                    } catch (e: NumberFormatException) {
                        0
                    }
                }
                ProductInfo(
                    telecomKey,
                    subTelecomKey,
                    dto.code,
                    dto.psIdx,
                    dto.name,
                    dto.model,
                    dto.image,
                    dto.thumbnail,
                    dto.price,
                    dto.colors,
                    dto.storage,
                    dto.order,
                    dto.release,
                    dto.grade,
                    dto.event,
                    checked,
                    subsidyType,
                    Carrier.getTelecomIdx(telecomKey, subTelecomKey),
                    order,
                    dto.maker,
                    dto.defaultPlan,
                    dto.priceType,
                    dto.chulgoDate
                )
            }
        }
            .map { list ->
                items = list
                // items keeps the unfiltered mapped list. Only the emitted value has the funding
                // sort and the issue filter applied.
                SideEffect.Success(applySorting(list))
            }
            .catch { e ->
                e.printStackTrace()
                _sortFlow.update { SideEffect.Error(e) }
            }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), SideEffect.Idle)
        return combined
    }
    /**
     * Filtering and funding sort apply in a fixed order. For example, with showAll true, issueType
     * "이벤트" and compareType "order_funding", the list is sorted by descending order. Only items
     * with event "Y" and a compareKey that differs from compareValue are kept.
     */
    private fun applySorting(list: List<ProductInfo>): List<ProductInfo> {
        var filteredList = list

        filteredList = applyFunding(filteredList)

        return when {
            // The first three branches need showAll. When it is false, the last three branches
            // apply the same issue filters without the compareKey/compareValue test.
            showAll && issueType == "전체" -> {
                filteredList.filter { it.compareKey != it.compareValue }.map { it.copy() }
            }
            showAll && issueType == "이벤트" -> {
                filteredList.filter {
                    it.event == "Y" && it.compareKey != it.compareValue
                }.map { it.copy() }
            }
            // Any issueType other than "전체" or "이벤트" is matched as a substring of each item's
            // category.
            showAll -> {
                filteredList.filter { it.category.contains(issueType) && it.compareKey != it.compareValue }
                    .map { it.copy() }
            }
            issueType == "전체" -> {
                filteredList.map { it.copy() }
            }
            issueType == "이벤트" -> {
                filteredList.filter { it.event == "Y" }.map { it.copy() }
            }
            else -> {
                filteredList.filter { it.category.contains(issueType) }.map { it.copy() }
            }
        }
    }

    /**
     * compareByDescending on the parsed order puts, for example, orders 7, 3 and 0 in that
     * sequence. Items whose order text became 0 land last.
     */
    private fun applyFunding(list: List<ProductInfo>): List<ProductInfo> {
        return if (showAll && compareType == "order_funding") {
            list.sortedWith(compareByDescending { it.order })
        } else {
            list
        }
    }


    /**
     * Spaces are removed before splitting, so "전체, 공시지원" gives two entries. The second contains
     * "지원" and is replaced by the carrier's subsidy label.
     */
    fun getSubsidyTypeList(): List<String> =
        subsidyTypes.replace(" ", "").split(",")
            .map { type ->
                if (type.contains("지원"))
                    PriceFormatter.subsidyLabel(telecomKey, subTelecomKey)
                else
                    type
            }


    fun getCompareTypeName(): String = compareTypeName

    /**
     * The raw string is split on commas without removing spaces. formatTelecomType trims each
     * part, and the parts are rejoined with ", ".
     */
    fun joinSubsidyTypes(): String {
        return subsidyTypes.split(",").joinToString(", ") { formatTelecomType(it) }
    }

    fun getSearchText(): String = searchText

    fun getSubTelecomKey(): Carrier? = subTelecomKey

    fun getSubsidyType(): String = subsidyType

    fun getCompareType(): String = compareType

    fun isShowAll(): Boolean = showAll

    /**
     * This returns "" when telecomKey is null. Otherwise it expects getTelecomIdx to return
     * non-null, because the !! throws a NullPointerException on null.
     */
    fun getTelecomEtongOrEmpty(): String {
        return telecomKey?.let {
            Carrier.getTelecomIdx(it, subTelecomKey)!!
        } ?: ""
    }
    fun getTelecomKey(): Carrier?  = telecomKey

    fun getTelecomEtong2():String?  = Carrier.getTelecomIdx(telecomKey, subTelecomKey)

    fun isItemsEmpty()             = items.isEmpty()

    /**
     * This only sends UiEffect.Refresh through effectChannel(). Any reload has to be triggered by
     * whatever receives that effect.
     */
    fun refreshSettings(): Job {
        return viewModelScope.launch {
            effectChannel().send(UiEffect.Refresh)
        }
    }
    /**
     * After this, isItemsEmpty returns true and updateSortedItems sends an empty list until
     * mainFlow produces a new one.
     */
    fun clearItems(){
        items = listOf<ProductInfo>()
    }

    /**
     * The detail result goes to compareFlow. Like the other stateIn loaders, the Job keeps
     * collecting until it or viewModelScope is cancelled.
     */
    fun loadPlanDetail(mIdx:String,serviceType:String,pIdx:String): Job {
        return viewModelScope.launch {
             flow {  emit(repository.fetchPlanDetail(mIdx, serviceType, pIdx)) }
                .map { SideEffect.Success(it) }
                .catch { e ->
                    e.printStackTrace()
                    _compareFlow.update { SideEffect.Error(e) }
                }
                .stateIn(
                    this,
                    SharingStarted.WhileSubscribed(5_000),
                    SideEffect.Idle
                )
                 .collect { effect ->
                     _compareFlow.value = effect
                 }
        }
    }
    /**
     * The value is normalized before it is stored, so getCompareType and the SORT_BY parameter
     * return the normalized form, not the string passed in.
     */
    fun setCompareType(compareType:String){
        this.compareType =compareType.normalizeCompareType()

    }

    fun setShowAll(y:Boolean){
        this.showAll =y

    }
    fun setCompareEnabled(enabled:Boolean){
        this.compareEnabled = enabled

    }
    fun setIdx4g(idx4g:String){
        this.idx4g = idx4g

    }


    fun setIdx5g(idx5g:String){
       this.idx5g =idx5g
    }
    fun setIssueType(issueType:String){
      this.issueType = issueType
    }
    /**
     * This writes showAll exactly as setShowAll does.
     */
    fun setEnabled(v:Boolean){
        this.showAll = v
    }
    fun setPage(p:Int){
        this.currentPage = p
    }

    fun setSearchText(searchText:String){
       this.searchText= searchText
    }
    /**
     * Every item whose psIdx matches is replaced with a copy holding the new checked value. If
     * nothing matches, the contents stay the same. No flow is updated, so the change shows only in
     * later reads of items.
     */
    fun markItemByPsIdx(checked:Boolean,psIdx:String) {
        val updatedList = items.map { item ->
            if (psIdx == item.psIdx)
                item.copy(checked = checked)
            else item
        }
        items = updatedList

    }
    /**
     * This must be called before loadTelecomByCategory or loadTelecomFiltered, or those loaders
     * return without any request.
     */
    fun setSelectedCategoryIdx(idx:String){

        selectedCategoryIdx = idx
    }
    /**
     * This matches loadPlanDetail, except that it calls fetchTelecomDetail and publishes into
     * telecomFlow.
     */
    fun loadTelecomDetail(mIdx:String,serviceType:String,pIdx:String): Job {
        return viewModelScope.launch {
            flow {  emit(repository.fetchTelecomDetail(mIdx, serviceType, pIdx)) }
                .map { SideEffect.Success(it) }
                .catch { e ->
                    e.printStackTrace()
                    _telecomFlow.update { SideEffect.Error(e) }
                }
                .stateIn(
                    this,
                    SharingStarted.WhileSubscribed(5_000),
                    SideEffect.Idle
                )
                .collect { effect ->
                    _telecomFlow.value = effect
                }
        }
    }

    fun setPsIdx(idx: String){
        this.psIdx =idx
    }

    /**
     * The value is stored as given. Only "DESC" and "ASC" have any effect on later requests.
     */
    fun setSortType(type:String){
        this.sortType = type

    }
    /**
     * On reset, the category load runs in a child coroutine, so it proceeds at the same time as
     * the list load. Both collections stay active until the returned Job is cancelled.
     */
    fun loadValvoriaList(reset:Boolean,mIdx:String): Job {
        return viewModelScope.launch {
            if (reset) {
                launch { sortFlow().collect { _CategoryFlow.value = it } }
            }
            // Calling this again starts a new request and a new collector. Earlier Jobs keep
            // writing into _sortFlow unless the caller cancels them.
            observeList(mIdx).collect { _sortFlow.value = it }
        }
    }
    fun setSubsidyType(subsidyType:String){
        this.subsidyType =subsidyType.normalizeSubsidyType()
    }
    /**
     * The grade is normalized before it is stored. It is read only when the next loader builds its
     * parameters.
     */
    fun setGradeValue(gradeStateFlow: String){
        _gradeFilterFlow.update { gradeStateFlow.normalizeGrade() }
    }
    fun setTypeFilter(type: String){
         _typeFilterFlow.update { type.normalizeType() }
    }
    /**
     * Same structure as loadValvoriaList, but uses the carrier-scoped category and list requests.
     */
    fun  loadTelecomValvoriaList(reset:Boolean,mIdx:String): Job {

        return viewModelScope.launch {
            if (reset) {
                // CategoryFlow sends tk_idx, so the categories match the carrier pair read at
                // construction.
                launch { CategoryFlow().collect { _CategoryFlow.value = it } }
            }
            // The mapped and sorted ProductInfo list, or the error written by mainFlow, ends up in
            // sortFlow.
            mainFlow(mIdx).collect { _sortFlow.value = it }
        }
    }

    /**
     * This requests the list for the selected category together with the checked list for the
     * given serviceType. The Pair result goes to listFlow.
     */
    fun loadTelecomByCategory(mIdx:String,serviceType:String): Job {
        return viewModelScope.launch {

                    val typeFlow= typeFilterFlow.value
                    val gradeFlow= gradeFilterFlow.value
                    // Returning here leaves listFlow at its previous value, so a screen waiting on
                    // it sees no change.
                    if (!this@TelecomSearchViewModel::selectedCategoryIdx.isInitialized) return@launch

                    val params = hashMapOf(
                        "mk_idx" to selectedCategoryIdx, "PSM_idx" to psIdx, "PS_type_analytics" to typeFlow, "PS_mobileGrade" to gradeFlow, "FIND_KEYWORD" to searchText
                    )

                    // onEach sets Loading just before each Success. The collector then replaces it
                    // with the Success or with the stateIn Idle start value.
                    combine(
                        flow { emit(repository.fetchCheckedList(mIdx, serviceType)) },
                        flow { emit(repository.fetchValvoriaList(params)) }
                    ) { checkedResult, valvoriaResult ->
                        Pair(checkedResult, valvoriaResult)
                    }
                        .onEach { _listFlow.value = SideEffect.Loading }
                        .map { SideEffect.Success(it) }
                        .catch { e ->
                            e.printStackTrace()
                            _listFlow.update { SideEffect.Error(e) }
                        }
                        .stateIn(this, SharingStarted.WhileSubscribed(5000), SideEffect.Idle)
                        .collect { effect ->
                            _listFlow.value = effect
                        }
         }
    }
    /**
     * This wraps the result in Success only in the collect step, with no stateIn. The flow emits
     * once, so this Job finishes after the single result or error.
     */
    fun loadDiscountItems(mdIdx: String, reset: Boolean, discountType: AgreementType): Job {
        return viewModelScope.launch {
            flow { emit(repository.fetchDiscountList(mdIdx, reset, discountType)) }
                .catch { e ->
                    e.printStackTrace()
                    _pageFlow.update { SideEffect.Error(e) }
                }
                .collect { result ->
                    _pageFlow.value = SideEffect.Success(result)
                }
        }
    }
    /**
     * This builds the same parameters as mainFlow plus mk_idx. The raw Pair goes to listFlow,
     * without the ProductInfo mapping or any update to items.
     */
    fun loadTelecomFiltered(mIdx:String,serviceType:String): Job {

            return viewModelScope.launch {
                val typeFlow= typeFilterFlow.value
                val gradeFlow= gradeFilterFlow.value
                if (!this@TelecomSearchViewModel::selectedCategoryIdx.isInitialized) return@launch

                val params = hashMapOf(
                    "tk_idx" to Carrier.getTelecomIdx(telecomKey, subTelecomKey),
                    "PSM_idx" to psIdx,
                    "MD_type" to typeFlow,
                    "PS_mobileGrade" to gradeFlow,
                    "p_idx" to idx5g,
                    "p_idx2" to idx4g,
                    "FIND_KEYWORD" to searchText,
                    "SORT_BY" to compareType,
                    "mk_idx" to selectedCategoryIdx
                )
                // As in mainFlow, only "DESC" and "ASC" add a SORT key.
                when(sortType){
                    "DESC"-> params["SORT"] = "DESC"

                    "ASC"-> params["SORT"] = "ASC"
                }
                combine(
                    flow { emit(repository.fetchCheckedList(mIdx, serviceType)) },
                    flow { emit(repository.fetchTelecomValvoriaList(params)) }
                ) { checkedResult, valvoriaResult ->
                    Pair(checkedResult, valvoriaResult)
                }
                    .map { SideEffect.Success(it) }
                    .catch { e ->
                        e.printStackTrace()
                        _listFlow.update { SideEffect.Error(e) }
                    }
                    .stateIn(this, SharingStarted.WhileSubscribed(5000), SideEffect.Idle)
                    .collect { effect ->
                        _listFlow.value = effect
                    }
            }
    }
    /**
     * The maker's list goes to fundingFlow. Only mkIdx is sent, so the filters, searchText and
     * carrier state have no effect on this request.
     */
    fun loadCategoryItems (mkIdx:String): Job {
            return viewModelScope.launch {

                flow { emit(repository.fetchMakerValvoriaList(mkIdx)) }
                    .map { SideEffect.Success(it) }
                    .catch { e ->
                        e.printStackTrace()
                        _fundingFlow.update { SideEffect.Error(e) }
                    }
                    .stateIn(this, SharingStarted.WhileSubscribed(5000), SideEffect.Idle)
                    .collect { effect ->
                        _fundingFlow.value = effect
                    }
         }
    }
    /**
     * This reworks the stored items without a network call. It needs a previous mainFlow result,
     * or it sends an empty list.
     */
    fun updateSortedItems(): Job {
        return viewModelScope.launch {
            // SortedItems is sent before the filtering, so its receiver runs ahead of the
            // ItemsUpdated carrying the new list.
            effectChannel().send(UiEffect.SortedItems)
            val filtered = if (showAll) {
                // Unlike applyFunding, this sort is stored back into items, so later
                // markItemByPsIdx and updateSortedItems calls keep the funding order.
                if (compareType == "order_funding") {
                    items = items.sortedWith(compareByDescending { it.order })
                }
                when (issueType) {
                    "전체" -> items.filter { it.compareKey != it.compareValue }.map { it.copy() }
                    "이벤트" -> items.filter { it.event == "Y" && it.compareKey != it.compareValue }.map { it.copy() }
                    else -> items.filter { it.category.contains(issueType) && it.compareKey != it.compareValue }
                        .map { it.copy() }
                }
            } else {
                when (issueType) {
                    "전체" -> items.map { it.copy() }
                    "이벤트" -> items.filter { it.event == "Y" }.map { it.copy() }
                    else -> items.filter { it.category.contains(issueType) }.map { it.copy() }
                }
            }
            // Each emitted item is copied with the current subsidyType, so a setSubsidyType call
            // shows up here without refetching.
            effectChannel().send(UiEffect.ItemsUpdated(filtered.map {
                it.copy(subsidyType = subsidyType)
            }))
        }
    }

}
