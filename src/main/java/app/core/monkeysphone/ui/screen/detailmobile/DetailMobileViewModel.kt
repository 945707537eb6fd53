/*
 * Backs a phone detail and consultation screen: it fetches banner, card, installment and discount
 * data in viewModelScope coroutines and keeps each result in a private MutableStateFlow behind a
 * read-only flow, while effects go out through effectChannel. Each loader wraps one repository
 * call in flow { emit(...) }, turns a thrown error into a toast, banner message or
 * SideEffect.Error, and writes a success with update. The carrier in telecom, read from saved
 * state and replaceable through changeTelecom, chooses the formula in buildInstallmentSchedule and
 * calculateDiscount. Dates come from nowDate, which setOverrideDate can pin field by field.
 */
package app.core.monkeysphone.ui.screen.detailmobile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import banner.BannerRepository
import base.BaseViewModel
import card.CardInfo
import app.common.SimpleDate
import cards.CardRepository
import datetime.DateUtils
import detail.model.ValvoriaDetailItem
import detail.model.NoticeBaseDate
import detail.model.BannerItem as ShowMessage
import detail.model.ToastMessage as ShowToast
import formstate.LoadingState
import formstate.MobileDetailState
import app.state.StandardHalbuYakjungState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.model.AgreementType
import app.model.PhonePlan
import app.model.SideEffect
import pricing.PriceItem
import remoteconfig.RemoteConfigRepository
import renewal.RenewalDanmalRepository
import app.telecom.Carrier
import app.util.StringUtils
import yakjung.StandardHalbuYakjungRepository
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale

@Suppress("SpellCheckingInspection")
class DetailMobileViewModel(
    private val cardRepository: CardRepository,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val bannerRepository: BannerRepository,
    private val standardHalbuYakjungRepository: StandardHalbuYakjungRepository,
    private val renewalValvoriaRepository: RenewalDanmalRepository,
    private val savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    companion object {
        private val TAG = javaClass.name
    }

    /**
     * All three are null until setOverrideDate sets them together; nowDate checks each one
     * separately, and nothing here sets them back to null.
     */
    private var overrideYear: Int? = null
    private var overrideMonth: Int? = null
    private var overrideDay: Int? = null

    fun setOverrideDate(year: Int, month: Int, day: Int) {
        overrideYear = year
        overrideMonth = month
        overrideDay = day
    }

    /**
     * The screen reads this list directly; setNoticeList replaces its contents in place, so the
     * same list object stays shared with anyone holding it.
     */
    val noticeList: ArrayList<Any> = arrayListOf()
    private val _count = MutableLiveData(0)
    val count: LiveData<Int> = _count
    private val _total = MutableLiveData(0)
    val total: LiveData<Int> = _total
    private val _mainState = MutableStateFlow<SideEffect<Any>>(SideEffect.Loading)
    /**
     * WhileSubscribed(5000) stops sharing five seconds after the last collector leaves, but the
     * value lives on in _mainState, so a returning collector gets the latest state at once. The
     * other state streams below use the same setup.
     */
    val mainState = _mainState.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), _mainState.value)
    private val _detailState = MutableStateFlow<SideEffect<Any>>(SideEffect.Loading)
    val detailState = _detailState.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), _detailState.value)
    private val _loading = MutableStateFlow(LoadingState())
    val loading = _loading.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), _loading.value)
    private val _form = MutableStateFlow(MobileDetailState())
    val form = _form.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), _form.value)
    private val _counter = MutableStateFlow(StandardHalbuYakjungState())
    val counter = _counter.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), _counter.value)
    private val _selection = MutableStateFlow(ValvoriaDetailItem())
    /**
     * requestDiscount checks selection.value.item to skip a second fetch once an item is stored.
     */
    val selection = _selection.asStateFlow()
    /**
     * getZoomLevel takes an index from 0 to 4; any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    private val zoomLevels = arrayOf(1.0f, 1.3f, 1.5f, 1.8f, 2.0f)
    var isRefreshing = false
    var zoomIndex = 0
    var dalmelinInfo: PhonePlan? = null
        private set
    var pendingAction: CardInfo.CardType? = null
    var isInsuranceChecked = false
    var isEnabled = false
    /**
     * Starts true and is replaced by the remote flag in init, then by every later config update;
     * getEnabledState sends whatever value it holds at that moment.
     */
    private var isReady = true
    var isFirstVisit = false
    /**
     * Read once from the saved state under the key "telecom", so it is null when the screen was
     * opened without it; changeTelecom and direct writes replace it.
     */
    var telecom = savedStateHandle.get<Carrier>("telecom")
    var isShowing = false
    private var pendingTelecom: Carrier? = null
    private var lastTelecom: Carrier? = null

    init {
        // fetchFlag is awaited before the first getBoolean read, and the observer starts only
        // after that, so a later config change still overwrites isReady; a map without the key
        // leaves the value alone.
        viewModelScope.launch {
            remoteConfigRepository.fetchFlag()
            isReady = remoteConfigRepository.getBoolean("insurance_isShowNewInsuranceDialog")
            remoteConfigRepository.observeConfig()
                .onEach { config -> config["insurance_isShowNewInsuranceDialog"]?.let { value -> isReady = value.toBoolean() } }
                .launchIn(viewModelScope)
        }
        // The launch above is not joined, so this default discount request does not wait for the
        // remote config to load.
        checkSkylifeDefault()
    }

    /*
     * State the consultation screen reads and writes through this view model besides the streams
     * above: the side menu, the compare and summary display modes, the font scale and the period
     * and price units of the price rows, and the card the restore flow picks.
     */
    /** The side menu's open state: the one onResume reads as isRefreshing. */
    var isMenuOpen: Boolean
        get() = isRefreshing
        set(value) { isRefreshing = value }
    /**
     * isCompareMode and isSummaryMode change only through toggleDisplayMode, which never leaves
     * both true.
     */
    var isCompareMode = false
        private set
    var isSummaryMode = false
        private set
    val fontScale = MutableLiveData(0)
    val periodUnit = MutableLiveData(0)
    val priceUnit = MutableLiveData(0)
    /**
     * Another name for form, so readers of result see the same stream and values.
     */
    val result = form
    /** The card details that selectKey asks for, as the restore steps take them. */
    val items get() = detailState
    /**
     * defaultType, defaultIndex and selectedKey hold the restore flow's pick; defaultIndex stays
     * -1 until setSelectedIndex stores one.
     */
    var defaultType: CardInfo.CardType? = null
        private set
    var defaultIndex = -1
        private set
    var selectedKey: String? = null
        private set

    /**
     * Off, compare, summary, then off again.
     */
    fun toggleDisplayMode() {
        // Compare is checked before summary, so from the off state the first branch turns compare
        // on, and the else branch is reached only while summary is on.
        when {
            !isCompareMode && !isSummaryMode -> isCompareMode = true
            isCompareMode -> {
                isCompareMode = false
                isSummaryMode = true
            }
            else -> isSummaryMode = false
        }
    }

    /**
     * Copies the three fields of nowDate, so the override values and its month numbering carry
     * through unchanged.
     */
    val selectedDate: SimpleDate
        get() = nowDate.let { SimpleDate(it.year, it.month, it.day) }

    /** A saved consultation opens before its carrier is known: its pick comes when the carrier is applied. */
    fun setSelectedTelecom(tkIdx: String?) {
        // A null id does nothing; any other id starts the banner lookup in selectTkIdx.
        if (tkIdx != null) selectTkIdx(tkIdx)
    }

    fun setPlan(plan: PhonePlan) {
        updateDalmelinInfo(plan)
    }

    /**
     * 0 when no plan has been stored through setPlan or updateDalmelinInfo.
     */
    val selectedPlanPrice: Int
        get() = dalmelinInfo?.getPlanPrice(true) ?: 0

    /**
     * Months a plan must be kept before a downgrade is free of the point payback; six unless the
     * label names a month count, for example "3개월".
     */
    fun getPenaltyMonths(label: String?): Int =
        label?.let { Regex("(\\d+)\\s*개월").find(it)?.groupValues?.get(1)?.toIntOrNull() } ?: 6

    /**
     * The share of the point discount paid back when the plan changes to a cheaper one before
     * the kept months are over: point × (total − kept) ÷ total, nothing for an equal or dearer
     * plan.
     */
    fun calcPenalty(currentPrice: Int, newPrice: Int, point: Int, keptMonths: Int, totalMonths: Int): Int {
        // Worked example: price 50000 to 40000, point 12000, 6 of 24 months kept gives 12000 × 18
        // ÷ 24 = 9000; keeping 24 or more months gives 0 through coerceAtLeast. Integer division
        // drops any remainder, and a zero or negative total returns 0 before dividing.
        if (newPrice >= currentPrice || totalMonths <= 0) return 0
        return point * (totalMonths - keptMonths).coerceAtLeast(0) / totalMonths
    }

    fun selectKey(key: String?) {
        selectedKey = key
        // A null or empty key only clears selectedKey; any other key also reloads the card detail
        // into detailState.
        if (!key.isNullOrEmpty()) clearDetail(key)
    }

    fun setSelectedType(type: CardInfo.CardType?) {
        defaultType = type
    }

    fun setSelectedIndex(index: Int) {
        defaultIndex = index
    }

    fun changeTelecom(telecom: Carrier) {
        this.telecom = telecom
    }

    /**
     * Reads form once at the start; if it already holds a carrier index, the detail call runs with
     * it and the current state is sent as a ShowDetail effect, otherwise the banner is fetched to
     * fill the form.
     */
    fun fetchTkInfo(tkIdx: String) = viewModelScope.launch {
        val state = form.value
        if (state.telecomIdx.isNotEmpty()) {
            bannerRepository.fetchBannerDetail(tkIdx, state.telecomIdx)
            effectChannel.send(DetailMobileEffect.ShowDetail(state))
        } else {
            // flow { emit(...) } puts the suspend call where catch can turn its exception into a
            // toast. On success the four values go positionally into the first four constructor
            // parameters of MobileDetailState, in that order.
            flow { emit(bannerRepository.fetchBanner(tkIdx)) }
                .catch { error ->
                    error.printStackTrace()
                    effectChannel.send(ShowToast("배너 정보를 불러올 수 없습니다."))
                }
                .collect { result -> _form.update { it.copy(result.title, result.content, result.imageUrl, result.telecomIdx) } }
        }
    }

    fun selectTkIdx(tkIdx: String) = viewModelScope.launch {
        // When the repository reports that the dialog should not show for this id, the loading
        // overlay is hidden and nothing is fetched.
        if (!bannerRepository.isDialogVisible(true, tkIdx)) {
            _loading.update { it.copy(isVisible = false) }
            return@launch
        }

        // On success the state is copied with true and the fetched data as its first two
        // parameters; on failure a banner message is sent and _loading stays as it was.
        flow { emit(bannerRepository.fetchSelect(tkIdx)) }
            .catch { error ->
                error.printStackTrace()
                effectChannel.send(ShowMessage("배너 정보를 불러올 수 없습니다."))
            }
            .collect { value ->
                _loading.update { it.copy(true, value.data) }
            }
    }

    fun clearDetail(idx: String) = viewModelScope.launch {
        // Idle is set before the fetch, so an earlier Success or Error is not shown for the new
        // key while it loads.
        _detailState.update { SideEffect.Idle }
        flow { emit(cardRepository.fetchCard(idx)) }
            .map { info ->
                // copy() only carries the constructor values, so the remaining properties are set again
                val card = info.copy()
                card.notice = info.notice
                card.amount = info.amount
                card.description = info.description
                card.condition = info.condition
                card.subtitle = info.subtitle
                card.title = info.title
                card.imageUrl = info.imageUrl
                card.linkUrl = info.linkUrl
                card.discount = info.discount
                card.memo = info.memo
                card.limit = info.limit
                card.badge = info.badge
                card.period = info.period
                // Observers of detailState receive this new copy, not the repository's instance.
                SideEffect.Success(card)
            }
            .catch { error -> _detailState.update { SideEffect.Error(error) } }
            .collect { result -> _detailState.update { result } }
    }

    fun updateDetail(field: Map<String, String>) = viewModelScope.launch {
        // Same pattern as clearDetail, but for mainState: Idle first, then Success with a copy of
        // the returned value, or Error with the thrown exception.
        _mainState.update { SideEffect.Idle }
        flow { emit(cardRepository.updateField(field)) }
            .map { result -> SideEffect.Success(result.copy()) }
            .catch { error -> _mainState.update { SideEffect.Error(error) } }
            .collect { result -> _mainState.update { result } }
    }

    fun requestDiscount(mdIdx: String, discountType: AgreementType, telecom: Carrier, sub: Carrier?) = viewModelScope.launch {
        // A stored item is reused and sent as ShowDiscount without a network call.
        if (selection.value.item != null) {
            effectChannel.send(DetailMobileEffect.ShowDiscount(selection.value))
        } else {
            // Carrier.getTelecomIdx folds the main and optional sub carrier into the single tk_idx
            // value. Only the first entry of the response's items is kept, together with
            // discountType, and this path sends no ShowDiscount effect.
            val map = hashMapOf("md_idx" to mdIdx, "tk_idx" to Carrier.getTelecomIdx(telecom, sub))
            flow { emit(renewalValvoriaRepository.requestDiscount(map)) }
                .catch { error ->
                    error.printStackTrace()
                    effectChannel.send(ShowToast("할인 정보를 불러올 수 없습니다."))
                }
                .collect { result -> _selection.update { it.copy(result.items[0], discountType) } }
        }
    }

    fun loadMobileInfo(mIdx: String, telecom: Carrier, subTelecom: Carrier?) = viewModelScope.launch {
        // Both carriers are stored before the request starts, even if it later fails.
        pendingTelecom = telecom
        lastTelecom = subTelecom
        flow { emit(standardHalbuYakjungRepository.getStandardHalbuYakjung(mIdx, Carrier.getTelecomIdx(telecom, subTelecom))) }
            .catch { error ->
                error.printStackTrace()
                effectChannel.send(ShowToast("할부 정보를 불러올 수 없습니다."))
            }
            .collect { result ->
                _counter.update {
                    // resultCount goes up by one on every success, so the new state never equals
                    // the old one and StateFlow collectors are notified even when the repository
                    // returns the same data.
                    it.copy(
                        result.data.firstTitle,
                        result.data.firstAmount,
                        result.data.secondTitle,
                        result.data.secondAmount,
                        result.data.thirdTitle,
                        it.resultCount + 1
                    )
                }
            }
    }

    /**
     * The outer coroutine only starts loadMobileInfo, which launches its own job, so the returned
     * Job completes without waiting for the data.
     */
    fun reloadMobileDetail(mIdx: String, telecom: Carrier, subTelecom: Carrier?) = viewModelScope.launch { loadMobileInfo(mIdx, telecom, subTelecom) }

    fun checkSkylifeDefault() {
        // Compares the carrier taken from saved state; for that carrier a request with a fixed md
        // index and no sub carrier goes out, passing its own carrier argument rather than telecom.
        if (telecom == Carrier.Skylife) {
            requestDiscount("4771", AgreementType.GONGSI, Carrier.Skylife, null)
        }
    }

    val nowDate: NoticeBaseDate
        get() {
            // The time zone is fixed, so the date does not follow the device setting.
            val now = LocalDateTime.now(ZoneId.of("Asia/Seoul"))
            // Each field falls back to today on its own; the current month is passed as monthValue
            // − 1 (January becomes 0), while an override month is passed as given.
            return NoticeBaseDate(
                overrideYear ?: now.year,
                (overrideMonth ?: (now.monthValue - 1)),
                overrideDay ?: now.dayOfMonth
            )
        }

    fun getZoomLevel(index: Int) = zoomLevels[index]

    /**
     * Builds the installment table rows: a first row for the opening period, labelled by its
     * length, and then one row per month after it up to months. The formula depends on telecom,
     * and total is a divisor in every branch.
     */
    fun buildInstallmentSchedule(total: Int, elapsed: Int, price: Int, months: Int): List<PriceItem> {
        val result = mutableListOf<PriceItem>()
        when (telecom) {
            Carrier.UMobi, Carrier.Telink, Carrier.MMobile, Carrier.Hello, Carrier.LG, Carrier.KT -> {

                // index is the length of the opening period that the first row covers: 6 months,
                // or 3 for one carrier of this group when months is 12.
                var index = 6

                val firstLabel = if (months == 12 && telecom == Carrier.KT) {

                    index = 3
                    "3개월 이내"
                } else {

                    "6개월 이내"
                }

                // Worked example: price 100000, total 24, elapsed 6 gives a discount of 25000 and
                // a first row of 75000.
                val amount = price.toDouble()
                val ratio = elapsed.toDouble() / total.toDouble()
                val discount = amount * ratio

                val firstValue = amount - discount
                // Math.rint rounds halves to the even neighbour, so 2.5 becomes 2 and 3.5 becomes
                // 4.
                val firstRounded: Int = Math.rint(firstValue).toInt()
                result.add(PriceItem(firstLabel, StringUtils.formatNumber(firstRounded)))

                // Each later month moves the price back toward full: with months 24, month 7 gives
                // 100000 − 17/18 × 25000 ≈ 76389, and month 24 gives the full 100000. If months
                // does not pass index, only the first row is returned.
                var i = index + 1
                if (i <= months) {
                    while (true) {

                        val remaining = months - i
                        val value = amount - ((remaining.toDouble() / (months - index)) * discount)
                        val rounded = Math.rint(value)
                        result.add(PriceItem("${i}개월 째", StringUtils.formatNumber(rounded.toInt())))

                        if (i == months) break
                        i++
                    }
                }
            }
            Carrier.SKT -> {
                // This branch starts from the remaining share: price 100000, total 24, elapsed 6
                // gives 75000 for the first six months.
                val remainingMonths = total - elapsed
                val amount = price.toDouble()
                val remainingRatio = remainingMonths.toDouble() / total.toDouble()
                val firstValue = amount * remainingRatio
                val firstRounded = Math.rint(firstValue)
                result.add(PriceItem("6개월 이내", StringUtils.formatNumber(firstRounded.toInt())))

                // Later rows shrink that value to zero: with months 24, month 7 is 17/18 × 75000 ≈
                // 70833 and month 24 is 0. The loop runs only when months is at least 7, so months
                // − 6 is never zero here.
                var i = 7
                if (7 <= months) {
                    while (true) {
                        val remaining = months - i
                        val value = (remaining.toDouble() / (months - 6)) * firstValue
                        val rounded = Math.rint(value)
                        result.add(PriceItem("${i}개월 째", StringUtils.formatNumber(rounded.toInt())))
                        if (i == months) break
                        i++
                    }
                }
            }
            else -> {

                // Here the opening period is 3 months only when months is 12 and 6 months
                // otherwise, for every carrier that reaches this branch; the label below follows
                // the same test.
                var index = 3

                if (months != 12) {

                    index = 6
                }

                val firstLabel = if (months != 12) {

                    "6개월 이내"
                } else {

                    "3개월 이내"
                }

                // Same arithmetic as the first branch: the first row is price minus the elapsed
                // share, and each later month adds back part of that share until the last month
                // reaches full price.
                val totalMonths = total.toDouble()
                val amount = price.toDouble()
                val ratio = elapsed.toDouble() / totalMonths
                val discount = ratio * amount

                val firstValue = amount - discount
                val firstRounded: Int = Math.rint(firstValue).toInt()
                result.add(PriceItem(firstLabel, StringUtils.formatNumber(firstRounded)))

                var i = index + 1
                if (i <= months) {
                    while (true) {

                        val remaining = months - i
                        val value = amount - ((remaining.toDouble() / (months - index)) * discount)
                        val rounded = Math.rint(value)
                        result.add(PriceItem("${i}개월 째", StringUtils.formatNumber(rounded.toInt())))

                        if (i == months) break
                        i++
                    }
                }
            }
        }
        return result
    }

    /**
     * Sends the current isReady, which is still the default true if the remote flag has not been
     * read yet.
     */
    fun getEnabledState() = viewModelScope.launch {
        effectChannel.send(DetailMobileEffect.SendReady(isReady))
    }

    /**
     * Replaces the whole form with a fresh default state, dropping any fetched banner values.
     */
    fun resetForm() {
        _form.update { MobileDetailState() }
    }

    /**
     * The saved text is today's date in the fixed zone after DateUtils.normalize, written as a
     * four-digit year, month and day.
     */
    fun saveDialogShownDate(tkIdx: String) {
        val time = LocalDateTime.now(ZoneId.of("Asia/Seoul"))
        val date = DateUtils.normalize(time).format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.KOREA))
        bannerRepository.saveDialogDate(true, tkIdx, date)
    }

    fun updateDalmelinInfo(dalmelin: PhonePlan) {
        dalmelinInfo = dalmelin
    }

    /** The consultation screen's notices, as texts. */
    fun setNoticeList(notices: List<String>) = setNoticeList(ArrayList<Any>(notices))

    /**
     * Clears and then copies, so the shared noticeList keeps its identity and later changes to the
     * passed list do not reach it.
     */
    fun setNoticeList(noticeList: ArrayList<Any>) {
        this.noticeList.clear()
        this.noticeList.addAll(noticeList)
    }

    /**
     * Returns one rounded price for month count input in a plan of limit months; telecom picks the
     * branch, and totalMonth is a divisor in every branch.
     */
    @Suppress("LocalVariableName", "FoldInitializerAndIfToElvis")
    fun calculateDiscount(totalMonth: Int, elapsedMonths: Int, price: Int, input: Int, limit: Int): Int {
        var value: Double
        // condition1 is true when input > 6 with limit 24, or input > 3 with limit 12; anything
        // else, including other limits, takes the remaining-share formula.
        val condition1 = if (input <= 6 || limit != 24) {
            input > 3 && limit == 12
        } else {
            true
        }
        when (telecom) {
            Carrier.UMobi, Carrier.Telink, Carrier.MMobile, Carrier.Hello -> {
                // Worked example with price 100000, totalMonth 24, elapsedMonths 6 and limit 24:
                // input 12 gives 100000 − 25000 × 12/18 ≈ 83333, while input 6 fails the test and
                // gives 100000 × 18/24 = 75000.
                value = if (condition1) {
                    val divisor = if (limit == 12) 3 else 6
                    val amount = price.toDouble()
                    val ratio = elapsedMonths.toDouble() / totalMonth.toDouble()
                    val discount = amount * ratio
                    val reduction = discount * ((limit - input).toDouble() / (limit - divisor).toDouble())
                    amount - reduction
                } else {
                    val remainingMonths = totalMonth - elapsedMonths
                    val amount = price.toDouble()
                    val remainingRatio = remainingMonths.toDouble() / totalMonth.toDouble()
                    amount * remainingRatio
                }
                // A negative result, as when elapsedMonths exceeds totalMonth, returns 0;
                // otherwise rint rounds halves to even.
                if (value < 0.0) return 0
                return Math.rint(value).toInt()
            }
            Carrier.LG -> {
                // The threshold here is six months for both limits: input > 6 with limit 24 or
                // with limit 12.
                val condition2 = if (input <= 6 || limit != 24) {
                    input > 6 && limit == 12
                } else {
                    true
                }
                value = if (condition2) {
                    val amount = price.toDouble()
                    val ratio = elapsedMonths.toDouble() / totalMonth.toDouble()
                    // The divisor is always limit − 6, even for limit 12: with limit 12, input 9,
                    // price 100000 and ratio 0.25, the reduction is 25000 × 3/6 = 12500, giving
                    // 87500.
                    val reduction = amount * ratio * ((limit - input).toDouble() / (limit - 6).toDouble())
                    amount - reduction
                } else {

                    val remainingRatio = (totalMonth - elapsedMonths).toDouble() / totalMonth.toDouble()
                    price.toDouble() * remainingRatio
                }
                if (value < 0.0) return 0
                return Math.rint(value).toInt()
            }
            Carrier.KT -> {
                // Same test as condition1 and the same formula when it holds; the false case
                // subtracts the elapsed share, which equals price × remaining ratio.
                val condition3 = if (input <= 6 || limit != 24) {
                    input > 3 && limit == 12
                } else {
                    true
                }
                value = if (condition3) {
                    val divisor = if (limit == 12) 3 else 6
                    val amount = price.toDouble()
                    val ratio = elapsedMonths.toDouble() / totalMonth.toDouble()
                    val reduction = amount * ratio * ((limit - input).toDouble() / (limit - divisor).toDouble())
                    amount - reduction
                } else {

                    val reduction = elapsedMonths.toDouble() / totalMonth.toDouble() * price.toDouble()
                    price.toDouble() - reduction
                }
                if (value < 0.0) return 0
                return Math.rint(value).toInt()
            }
            Carrier.SKT -> {
                // Six-month threshold, as in condition2.
                val condition4 = if (input <= 6 || limit != 24) {
                    input > 6 && limit == 12
                } else {
                    true
                }
                value = if (condition4) {
                    val amount = price.toDouble()
                    val remainingRatio = (totalMonth - elapsedMonths).toDouble() / totalMonth.toDouble()
                    // Unlike the other branches, this scales the remaining share down instead of
                    // subtracting from the full price: price 100000, ratio 18/24, limit 24 and
                    // input 12 give 75000 × 12/18 = 50000.
                    amount * remainingRatio * ((limit - input).toDouble() / (limit - 6).toDouble())
                } else {

                    val remainingRatio = (totalMonth - elapsedMonths).toDouble() / totalMonth.toDouble()
                    price.toDouble() * remainingRatio
                }
                if (value < 0.0) return 0
                return Math.rint(value).toInt()
            }
            else -> {
                // Carriers not matched above use the condition1 test and formula.
                val condition5 = if (input <= 6 || limit != 24) {
                    input > 3 && limit == 12
                } else {
                    true
                }
                value = if (condition5) {

                    val divisor = if (limit == 12) 3 else 6
                    val amount = price.toDouble()
                    val ratio = elapsedMonths.toDouble() / totalMonth.toDouble()
                    val discount = amount * ratio
                    val reduction = discount * ((limit - input).toDouble() / (limit - divisor).toDouble())
                    amount - reduction
                } else {

                    val remainingRatio = (totalMonth - elapsedMonths).toDouble() / totalMonth.toDouble()
                    price.toDouble() * remainingRatio
                }

                if (value < 0.0) return 0
                return Math.rint(value).toInt()
            }
        }
    }

    @Suppress("SpellCheckingInspection")
    fun calculateMonthsBetween(dateStr: String): Int {
        // Without a year in the text, the current year in the fixed zone is used.
        val currentDate = LocalDate.now(ZoneId.of("Asia/Seoul"))
        var netYear = currentDate.year
        val monthStr: String
        val dayStr: String
        // Two shapes are accepted: year, month and day markers, or month and day markers only. The
        // year part is a two-digit number added to 2000.
        if (dateStr.contains("년")) {
            val yearStr = dateStr.substringBefore("년").trim()
            netYear = yearStr.toInt() + 2000
            monthStr = dateStr.substringAfter("년").substringBefore("월").trim()
            dayStr = dateStr.substringAfter("월").substringBefore("일").trim()
        } else {
            monthStr = dateStr.substringBefore("월").trim()
            dayStr = dateStr.substringAfter("월").substringBefore("일").trim()
        }
        // Text that is not a number throws NumberFormatException, and a day that does not exist in
        // that month throws DateTimeException; neither is caught here.
        val releaseDate = LocalDate.of(netYear, monthStr.toInt(), dayStr.toInt())
        // A date already past returns 0; today is not before today, so it continues.
        if (releaseDate.isBefore(currentDate)) return 0
        // Counts calendar months between the two year-months and adds 1 only when the day of month
        // matches today's: on the 10th, a date two months ahead on the 10th gives 3, on the 9th or
        // 11th it gives 2, and today gives 1.
        return ChronoUnit.MONTHS.between(YearMonth.from(currentDate), YearMonth.from(releaseDate)).toInt() + if (releaseDate.dayOfMonth == currentDate.dayOfMonth) 1 else 0
    }

}
