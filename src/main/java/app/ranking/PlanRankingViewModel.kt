/*
 * Drives a phone ranking screen: it loads ranking tables and per-model detail from repositories,
 * and turns device prices and plan fees into the monthly totals the table shows. Selections for
 * installment months, carrier and period live in Compose state or plain fields and are read at
 * call time, so a setter must run before loadRanking or a price method for the new value to count.
 * Ranking results go from loadRanking into _model, exposed through the shared _stateFlow, while
 * one-off events go out on the base class's effects channel. Spec detail is chained: a guidebook
 * fetch fills _spec, then a second fetch keyed on its first model fills _itemEffect.
 */
package app.ranking

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.di2.NetworkModule
import app.remote.RankingAnalysisRemoteDataSource
import app.remote.RemoteDataSource
import app.repository.GuidebookRepositoryImpl
import ranking.RemoteRankingRepository
import app.api.response.FormPrintTask
import base.BaseViewModel
import app.model.AgreementType
import app.model.SideEffect
import convert.toRankingList
import valvoria.model.ValvoriaModel
import valvoria.model.ValvoriaModels
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import app.repository.GuidebookRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.ItemInfo
import app.repository.DalmelinRepository
import ranking.RankingRepository
import state.RankingColumn
import state.RankingEvent
import state.RankingUiState
import app.telecom.Carrier
import app.util.FeeCalculator
import app.util.StringUtils
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.floor
import kotlin.math.roundToInt

class PlanRankingViewModel(
    private val rankingRepository: RankingRepository,
    private val valvoriaRepository: GuidebookRepository,
    private val dalmelinRepository: DalmelinRepository
) : BaseViewModel() {

    private val _loading = mutableStateOf(false)
    /**
     * Installment term as a label; the price methods strip the "개월" suffix and parse the rest, so
     * the default gives 24 months and any other suffix or text makes parseInt throw.
     */
    private val _halbu = mutableStateOf("24개월")
    private val _telecom = mutableStateOf(Carrier.SKT);


    /**
     * Plain field, not observable state; its name is sent as DAY_TYPE by loadRanking and it picks
     * the label in getPeriod.
     */
    private var _period = FormPrintTask.Period.REAR_TIME
    private val _publicIndex = mutableStateOf("")
    private val publicIndex: State<String> = _publicIndex
    private var agreementType = AgreementType.GONGSI

    private val _model = MutableStateFlow(RankingUiState())

    /**
     * Shares _model in viewModelScope and stops the upstream five seconds after the last collector
     * leaves, starting from whatever _model holds when the view model is built.
     */
    private val _stateFlow = _model.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = _model.value
    )
    private val _spec = MutableStateFlow<ValvoriaModels?>(null)
    private val _itemEffect = MutableStateFlow<SideEffect<Any>>(SideEffect.Idle)
    val specFlow: StateFlow<ValvoriaModels?> = _spec.asStateFlow()

    private val _specEffect = _itemEffect.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = _itemEffect.value
    )

    /**
     * Fixed header columns for the ranking table, handed out unchanged by getTopList and
     * mobileItems.
     */
    private val mockTopList = listOf(
        RankingColumn("순위", 0.6f, true),
        RankingColumn("기기명(모델)", 4f, true),
        RankingColumn("출고가", 1f, false),
        RankingColumn("지원금", 2f, false),
        RankingColumn("할부원금", 1f, false),
        RankingColumn("월요금", 1f, false),
        RankingColumn("무선상담", 1f, true)
    )

    /**
     * Loads the all-carrier summary as soon as the view model is created, using the default
     * period.
     */
    init {
        loadRanking(true)
    }

    val getHalbu: String
        get() = _halbu.value
    val getModel: StateFlow<RankingUiState>
        get() = _stateFlow

    val getTopList: List<RankingColumn>
        get() = mockTopList
    val getTelecom: Carrier
        get() = _telecom.value
    val period: FormPrintTask.Period
        get() = _period
    val getSpecEffect: StateFlow<SideEffect<Any>>
      get() = _specEffect
    val isLoading: Boolean
        get() = _loading.value

    private fun describePlan(t: Carrier): String {
        // Carriers without a listed plan fall to null, so the method returns an empty string for
        // them instead of a labelled plan.
        val value: String? = when (t) {
            Carrier.SKT -> {
                "5GX 프리미엄 (T우주) / T플랜 스페셜"
            }

            Carrier.KT -> {
                "초이스 스페셜 (폰케어) / 데이터 ON 비디오 플러스"
            }

            Carrier.LG -> {
                "5G 프리미어 슈퍼 / 추가 요금 걱정 없는 데이터 69"
            }

            Carrier.Hello -> {
                "슬림 1GB / The 착한 데이터 1.3GB"
            }

            Carrier.Skylife -> {
                "모두 충분 2.5GB+"
            }

            Carrier.UMobi -> {
                "알뜰한 (2GB/200분)"
            }

            Carrier.MMobile -> {
                "LTE 데이터 충분 2GB/60분"
            }

            Carrier.Telink -> {
                "LTE 음성 V5"
            }

            else -> null
        }
        return if (value == null) "" else "요금제 기준 : $value"
    }

    fun getDescribePlan(telecom: Carrier): String = describePlan(telecom)

    // True unless the plan is a budget, LTE standard or 5G plan
    private fun isBasicPlan(plan: String): Boolean =
        !plan.contains("알뜰") && (!plan.contains("LTE") || !plan.contains("표준")) && !plan.contains("5G")

    fun updateLoading(loading: Boolean) {
        _loading.value = loading
    }

    val getPeriod: String
        get() {
            // The end date is yesterday, not today, so every dated range below stops one day back.
            val nowReal = LocalDateTime.now()
            val now = nowReal.minusDays(1)

            val pattern = DateTimeFormatter.ofPattern("yyyy.MM.dd", Locale.KOREA)

            val formattedDate = now.format(pattern)

            return when (_period) {
                FormPrintTask.Period.REAR_TIME -> "(최근 3시간 기준)"
                FormPrintTask.Period.DAY -> "(${now.format(pattern)} 기준)"
                // minusDays(6) from yesterday gives a span of 7 days counting both ends; MONTH's
                // minusDays(29) gives 30.
                FormPrintTask.Period.WEEK -> "(${now.minusDays(6).format(pattern)} ~ $formattedDate 기준) "
                FormPrintTask.Period.MONTH -> "(${now.minusDays(29).format(pattern)} ~ $formattedDate 기준) "
            }
        }

    fun setHalbu(halbu: String) {
        _halbu.value = halbu
    }

    fun setTelecom(telecom: Carrier) {
        _telecom.value = telecom
    }

    fun infoRate(type: String) {
        // Labels that match none of the four cases keep the current period instead of resetting
        // it.
        _period = when (type) {
            "실시간" -> FormPrintTask.Period.REAR_TIME
            "일간" -> FormPrintTask.Period.DAY
            "주간" -> FormPrintTask.Period.WEEK
            "월간" -> FormPrintTask.Period.MONTH
            else -> _period
        }
    }

    // Adds 10% VAT and rounds to the nearest 10
    private fun roundWithVat(price: Int): Int =
        ((price + price / 10) / 10.0f).roundToInt() * 10

    /**
     * Twenty-four times the VAT-rounded amount; e.g. 12345 becomes 12345 + 1234 = 13579, then
     * 1357.9 rounds to 1358, giving 13580, and 13580 × 24 = 325920.
     */
    fun getMonthlyPrice(price: Int): Int = roundWithVat(price) * 24

    /**
     * Monthly total under the choice-discount agreement: the installment on the full factory price
     * with no subsidy, rounded down to a multiple of 10, plus the VAT-rounded fee, minus the
     * VAT-rounded discount.
     */
    fun getValueWithDiscount(data: ItemInfo): Int {
        val fee = roundWithVat(data.monthlyFee)
        var discount = roundWithVat(data.choiceDiscount)
        val month = Integer.parseInt(_halbu.value.replace("개월", ""));
        // The plan tested is the one described for _telecom, which this branch requires to be
        // Hello; its text has none of the words isBasicPlan excludes, so that test passes here.
        if (_telecom.value == Carrier.Hello && data.carrier == Carrier.LG && data.modelName.contains("모토로라")
            && isBasicPlan(describePlan(_telecom.value))
        ) {
            // Adds about 11% of the fee to the discount, rounded down to a multiple of 10; e.g. a
            // fee of 50000 gives 5000 + 500 = 5500, then 550 floored times 10, so 5500 more
            // discount.
            val tenth = data.monthlyFee * 0.1f
            discount += (floor((tenth + tenth / 10) / 10.0f) * 10).toInt()
        }
        val supportFee = FeeCalculator(
            _telecom.value, null, AgreementType.CHOICE, month, data.factoryPrice,
            0, 0, 0, 0, 0, 0, 0, 0, false, 0, false
        ).monthlyInstallment()
        // floor of the installment over 10, times 10, drops the units digit; e.g. 31234.5 becomes
        // 31230 before fee and discount are applied.
        return (floor(supportFee / 10) * 10 + fee - discount).toInt()
    }

    fun getTotalPriceWithDiscount(data: ItemInfo): String =
        if (data.supportType(false) == ItemInfo.SUPPORT_UNKNOWN) "확인불가" else "${StringUtils.formatPrice(data.subsidy)}원"

    fun getTotalPrice(item: ItemInfo): String = "${StringUtils.formatPrice(item.factoryPrice - item.subsidy)}원"


    /**
     * Monthly total under the subsidy agreement: the installment on price less support, rounded
     * down to a multiple of 10, plus the VAT-rounded fee; unlike the choice path it takes no
     * discount.
     */
    fun getStandardPriceValue(price: Int, support: Int, monthlyFee: Int): Int {
        val fee = roundWithVat(monthlyFee)
        val month = Integer.parseInt(_halbu.value.replace("개월", ""));
        val supportFee = FeeCalculator(
            _telecom.value, null, AgreementType.GONGSI, month, price, support,
            0, 0, 0, 0, 0, 0, 0, false, 0, false
        ).monthlyInstallment()
        return (floor(supportFee / 10) * 10).toInt() + fee
    }

    fun getAgreementType(data: ItemInfo): AgreementType {
        // Picks whichever agreement gives the lower monthly total; on a tie it stays GONGSI. The
        // result is also stored in agreementType before being returned.
        agreementType = if (getStandardPriceValue(data.factoryPrice, data.subsidy, data.monthlyFee) > getValueWithDiscount(data)) {
            AgreementType.CHOICE
        } else {
            AgreementType.GONGSI
        }
        return agreementType
    }

    fun loadRanking(isSummary: Boolean): Job =
        viewModelScope.launch {
            val map = hashMapOf("DAY_TYPE" to _period.name);
            // The summary request carries only the period; a carrier ranking also sends the
            // selected carrier's code under "etong".
            if (!isSummary) {
                map["etong"] = _telecom.value.getCode()
            }

            flow {
                val data = if (isSummary) rankingRepository.fetchRankingSummary(map) else rankingRepository.fetchRanking(map)
                emit(data)
            }.map {
                it.toRankingList().copy()
            }.catch {
                eventChannel().send(RankingEvent.Error(it))
            }.collect { ranking ->
                _model.update {
                    eventChannel().send(RankingEvent.Loaded)
                    RankingUiState(isSummary, ranking)
                }
            }
        }


    @OptIn(ExperimentalCoroutinesApi::class)
    fun loadByModelSpec(telecom: Carrier?, subTelecom: Carrier?, specIdx: String): Job =
        viewModelScope.launch {
            val code = Carrier.getTelecomIdx(telecom, subTelecom)

            flow {
                // A null combined code throws inside this flow. The outer catch prints it, clears
                // _spec and sets _itemEffect to SideEffect.Error, and the flow ends without
                // emitting.
                val data = valvoriaRepository.fetchGuidebookDetail(code!!, specIdx)
                emit(data)
            }.onEach { spec ->
                _spec.update { spec }
            }.catch {
                // This catch only covers the guidebook fetch and _spec update; after it runs the
                // flow is empty, so flatMapLatest never starts a detail fetch.
                it.printStackTrace()
                _spec.update { null }
                _itemEffect.update { _ -> SideEffect.Error(it) }
            }.flatMapLatest { spec ->
                flow {
                    // Uses the first model's default plan index; an empty models list throws here,
                    // which the inner catch turns into an Error effect.
                    emit(dalmelinRepository.fetchDalmelin(code!!, spec.models[0].defaultYogumjeIdx))
                }.onStart {
                    // Loading is set before the detail request starts, then replaced by Success
                    // through collect or by Error through the catch below.
                    _itemEffect.update { SideEffect.Loading }
                }.map {
                    SideEffect.Success(it)
                }.catch {
                    it.printStackTrace()
                    _itemEffect.update { _ -> SideEffect.Error(it) }
                }
            }.collect { effect ->
                _itemEffect.update { effect }
            }
        }

    // The names the ranking activity and table call.
    private fun eventChannel() = effects
    /**
     * receiveAsFlow delivers each event from the effects channel to just one collector, so two
     * collectors would split the events between them.
     */
    val events: Flow<Any> = effects.receiveAsFlow()
    /**
     * These members forward to the state and methods above without adding behaviour.
     */
    val ui: StateFlow<RankingUiState> get() = _stateFlow
    val planFlow: StateFlow<RankingUiState> get() = _stateFlow
    val mobileItems: List<RankingColumn> get() = mockTopList
    val telecom: Carrier get() = _telecom.value
    /** The print title's carrier: none for the all-carrier summary. */
    val telecomLabel: String? get() = if (_model.value.loading) null else _telecom.value.getName()
    val halbu: String get() = _halbu.value
    val periodValue: FormPrintTask.Period get() = _period
    val itemFlow: StateFlow<SideEffect<Any>> get() = _specEffect
    fun loadDayRanking(isSummary: Boolean): Job = loadRanking(isSummary)
    fun loadSpec(telecom: Carrier, subTelecom: Carrier?, specIdx: String): Job = loadByModelSpec(telecom, subTelecom, specIdx)
    fun updateMode(item: ItemInfo): AgreementType = getAgreementType(item)
    fun priceInfo(item: ItemInfo): String = getTotalPriceWithDiscount(item)
    fun monthlyPayment(discount: Int): Int = getMonthlyPrice(discount)
    fun planTypeLabel(item: ItemInfo): String = getTotalPrice(item)
    fun calculatePrice(price: Int, support: Int, monthlyFee: Int): Int = getStandardPriceValue(price, support, monthlyFee)
    fun monthlyTotal(item: ItemInfo): Int = getValueWithDiscount(item)

    companion object {
        /** The view model on the app's server. */
        fun factory(context: Context): ViewModelProvider.Factory = viewModelFactory {
            initializer {
                // Uses the application context so the API service keeps no reference to an
                // Activity; one service instance backs all three repositories.
                val api = NetworkModule.provideApiService(context.applicationContext)
                PlanRankingViewModel(
                    RemoteRankingRepository(RankingAnalysisRemoteDataSource(api)),
                    GuidebookRepositoryImpl(RemoteDataSource(api)),
                    DalmelinRepository(api),
                )
            }
        }
    }
}
