/*
 * Shows one card's details in a full-screen translucent dialog and lets the user dial the card's
 * phone number, enlarge its QR codes or open its online issue link. onCreate reads the carrier,
 * sub carrier, card idx and card type from the arguments. onViewCreated wires the clickable views
 * to onClick, sizes the sections after the first layout pass and may show a scroll hint tooltip.
 * onStart reloads when the requested idx differs from the bound cardInfo, and loadCardData writes
 * the view model's result into cardInfo, which the image loaders, onClick and setLoading all read.
 * setLoading switches between the interactive layout and one with the controls hidden and the QR
 * area shown.
 */
package app.cardissue

import core.monkeysphone.R
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.booking.BookingSummary
import card.CardInfo
import app.dialog.PointInputDialog
import app.dialog.QrCodeDialog
import app.extensions.collectFlow
import app.extensions.hide
import app.extensions.show
import app.model.OptionRow
import app.model.SideEffect
import app.spinner.OptionDialog
import app.telecom.Carrier
import app.ui.binding.CardIssueBinding
import app.util.LoadingDialog
import app.util.StringUtils
import app.util.ToastUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import tooltip.Tooltip
import java.text.DecimalFormat
import java.text.NumberFormat

abstract class CardIssueFragment : BaseDialogFragment(), View.OnClickListener {

    companion object {
        /**
         * Inside the companion, javaClass is the companion's own class, so every key starts with
         * the class name plus "$Companion" and an underscore, followed by the fixed suffix.
         */
        private val PREFIX: String = javaClass.name
        private val KEY_TELECOM = PREFIX + "_KEY_CARD_BASE_TELECOM"
        private val KEY_SUB_TELECOM = PREFIX + "_KEY_CARD_BASE_SUB_TELECOM"
        private val KEY_CARD_IDX = PREFIX + "_KEY_CARD_BASE_CARD_IDX"
        private val KEY_CARD_TYPE = PREFIX + "_KEY_CARD_BASE_CARD_TYPE"

        /**
         * The keys are private, so callers building the argument bundle must go through these
         * getters to write the same strings onCreate reads.
         */
        fun getKeyCardIdx(): String = CardIssueFragment.KEY_CARD_IDX
        fun getKeyCardType(): String = CardIssueFragment.KEY_CARD_TYPE
        fun getKeyCardSubTelecom(): String = CardIssueFragment.KEY_SUB_TELECOM
        fun getKeyCardTelecom(): String = CardIssueFragment.KEY_TELECOM
    }

    /**
     * Callback contract carrying the chosen BookingSummary; clickCallback holds the registered
     * instance.
     */
    interface CardSelectionListener {
        fun onSelected(cardInfo: BookingSummary)
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists; read it through getBinding.
     */
    private var binding: CardIssueBinding? = null
    /**
     * Replaced with an empty CardInfo every time the view is created and with the loaded card on
     * each successful load; onStart compares its idx with the requested one to decide whether to
     * reload.
     */
    lateinit var cardInfo: CardInfo
    protected var cardBase: Carrier? = null
        private set
    protected var subCardBase: Carrier? = null
        private set
    protected var cardType: CardInfo.CardType? = null
        private set
    /**
     * Created and shown only by onStart just before it calls loadCardData, and dismissed by that
     * load's error or success branch, so any other caller of loadCardData must initialise it
     * first.
     */
    lateinit var cProgress: LoadingDialog
    private val viewModel: CardIssueViewModel by viewModels()
    var boundItem: BookingSummary? = null
    var clickCallback: CardSelectionListener? = null
    protected var idx: String = ""
        private set
    /**
     * -1 means no limit is configured, and showAmountInputDialog then builds the input dialog
     * without a minimum, maximum, hint or unit.
     */
    open var maxAmount = -1
    /**
     * Kept so that a touch on the discount scroll view or entering the loading layout can dismiss
     * the hint tooltip later.
     */
    private var discountTooltip: Tooltip.Factory.Handle? = null

    /**
     * A translucent, title-less full-screen theme, so the dialog covers the whole screen.
     */
    override fun getThemeResId(): Int =
        android.R.style.Theme_Translucent_NoTitleBar_Fullscreen

    override fun getContentView(): View = getBinding().clContainer

    /** The consultation's item this card stands for, kept with the dialog for the print. */
    fun bindItem(item: BookingSummary?) {
        boundItem = item
    }

    fun getBinding(): CardIssueBinding {
        // Throws NullPointerException before onCreateView or after onDestroyView clears the binding.
        return binding!!
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // From API 33 the typed getSerializable is used; older releases use the untyped call with
        // a safe cast, so a value of another type gives null instead of throwing. requireArguments
        // throws when no argument bundle was set.
        cardBase = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getSerializable(KEY_TELECOM, Carrier::class.java)
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getSerializable(KEY_TELECOM) as? Carrier
        }
        subCardBase = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getSerializable(KEY_SUB_TELECOM, Carrier::class.java)
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getSerializable(KEY_SUB_TELECOM) as? Carrier
        }
        // An empty idx never matches a real card, so onStart will still try to load it.
        idx = requireArguments().getString(KEY_CARD_IDX) ?: ""
        cardType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getSerializable(KEY_CARD_TYPE, CardInfo.CardType::class.java)
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getSerializable(KEY_CARD_TYPE) as? CardInfo.CardType
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        // Not attached to the group here; the dialog framework attaches the returned root.
        binding = CardIssueBinding.inflate(inflater, group, false)
        return getBinding().root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Listeners are wired before the tooltip, and setupListeners also resets cardInfo, which
        // onStart relies on when it compares idx values.
        setupListeners()
        setupDiscountTooltip()
    }

    // 1. 리스너 등록 및 레이아웃 초기화 (onViewCreated 내부 역할)
    private fun setupListeners() {
        // 초기화
        cardInfo = CardInfo()

        val binding = getBinding()
        binding.clHeader.setOnClickListener(this)
        binding.tvHeaderTitle.setOnClickListener(this)
        binding.tvHeaderSubTitle.setOnClickListener(this)
        binding.ivCardInfo.setOnClickListener(this)
        binding.btnPrimary.setOnClickListener(this)
        binding.btnSecondary.setOnClickListener(this)
        binding.btnClose.setOnClickListener(this)
        binding.btnHeaderAction.setOnClickListener(this)
        binding.ivPhone.setOnClickListener(this)
        binding.tvPhoneDescription.setOnClickListener(this)
        binding.ivCardNewQrCode.setOnClickListener(this)
        binding.ivEventSubmitQr.setOnClickListener(this)
        binding.ivEventCheckQr.setOnClickListener(this)
        binding.ivCardIssueOnlineUrl.setOnClickListener(this)
        binding.tvCardIssueOnlineTitle.setOnClickListener(this)
        binding.tvBenefitMore.setOnClickListener(this)
        binding.tvChargeMore.setOnClickListener(this)
        binding.tvNoticeMore.setOnClickListener(this)
        binding.btnMore.setOnClickListener(this)

        // DPI 및 기기 사이즈 정보 가져오기
        val density = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            resources.configuration.densityDpi
        } else {
            DisplayMetrics().also {
                (mContext?.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                    .defaultDisplay.getMetrics(it)
            }.densityDpi
        }

        // Both screen sizes are taken before layout and passed to adjustCardHeights, where their
        // ratio decides how tall the card section becomes.
        val deviceW = StringUtils.getScreenWidth(dialog?.window?.windowManager)
        val deviceH = StringUtils.getScreenHeight(dialog?.window?.windowManager)

        // 카드 및 QR 영역 높이 조정 (getView()?.post 사용)
        view?.post {
            adjustCardHeights(binding, this, deviceH, deviceW, density)
        }

        // Only when the discount text is taller than its scroll view, so it can scroll, the outer
        // svContent is told not to steal the gesture; on ACTION_UP interception is allowed again.
        // The listener always returns false, so svDiscount still scrolls itself.
        binding.svDiscount.setOnTouchListener { view, event ->
            if (binding.svDiscount.height < binding.tvDiscountInfo.height) {
                if (event.action == MotionEvent.ACTION_UP) {
                    binding.svContent.requestDisallowInterceptTouchEvent(false) // 스크롤 허용
                } else {
                    binding.svContent.requestDisallowInterceptTouchEvent(true) // 스크롤 금지
                }
            }
            false
        }
    }

    // 2. UI 레이아웃 동적 변경 로직 (applyConstraints)
    private fun applyConstraints() {
        // Replaces the layout params of six views with new ones, so any height written earlier
        // into those params, such as by adjustCardHeights, is dropped in favour of WRAP_CONTENT or
        // a zero-height constraint.
        val binding = getBinding()

        // clCardBenefit and clCardDiscount use MATCH_CONSTRAINT widths and point at each other
        // horizontally, forming a chain that places them side by side below clQrContainer and
        // splits the width between them. leftToLeft 0 is ConstraintLayout's PARENT_ID.
        ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            leftToLeft = 0
            rightToLeft = binding.clCardDiscount.id
            topToBottom = binding.clQrContainer.id
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            verticalBias = 0.0f
            topMargin = resources.getDimensionPixelSize(2131165379)
            binding.clCardBenefit.layoutParams = this
        }

        // Each scroll view sits directly under its title, pinned to the parent bottom with a bias
        // of 0, so it grows downward from the title.
        ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            topToBottom = binding.tvDiscountTitle.id
            verticalBias = 0.0f
            binding.svDiscount.layoutParams = this
        }

        ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            leftToRight = binding.clCardBenefit.id
            topToBottom = binding.clQrContainer.id
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            verticalBias = 0.0f
            topMargin = resources.getDimensionPixelSize(2131165379)
            leftMargin = resources.getDimensionPixelSize(2131165379)
            binding.clCardDiscount.layoutParams = this
        }

        ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            topToBottom = binding.tvBenefitTitle.id
            verticalBias = 0.0f
            binding.svBenefit.layoutParams = this
        }

        ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            topToBottom = binding.tvNoticeTitle.id
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            verticalBias = 0.0f
            topMargin = resources.getDimensionPixelSize(2131165379)
            binding.clCardNotice.layoutParams = this
        }

        ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            topToBottom = binding.tvCautionTitle.id
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            verticalBias = 0.0f
            binding.svCaution.layoutParams = this
        }
    }

    /**
     * -1 is the MATCH_PARENT value, and adjustQrLayout passes this result both as the container
     * width and as the base of its height threshold.
     */
    override fun getContentHeight(): Int = -1

    /**
     * The dialog window's screen height, which adjustCardHeights uses as the total height to split
     * between the sections.
     */
    override fun getWindowHeight(): Int {
        val windowManager = dialog?.window?.windowManager
        return StringUtils.getScreenHeight(windowManager)
    }

    // 카드 종류별 캡처 파일 이름 접두어
    private fun getCardTypePrefix(): String {
        // The prefix starts the capture file name in onStart; for example a STORAGECARD produces
        // "storagecard" and any type other than LIGHTCARD or STORAGECARD, including null, produces
        // "aftercard".
        return when (cardType) {
            CardInfo.CardType.LIGHTCARD -> "before"
            CardInfo.CardType.STORAGECARD -> "storage"
            else -> "after"
        }
    }

    // 1. 카드 정보 로드 및 화면 반영
    protected open fun loadCardData(idx: String, onLoaded: Runnable?, onCardInfo: CardDataCallback?) {
        // Only starts the load; results arrive through the flow collected below. Each call adds
        // another collector on cardState.
        viewModel.loadCard(idx)

        collectFlow(viewModel.cardState()) { effect ->
            when (effect) {
                is SideEffect.Error -> {
                    // On failure the progress dialog goes away and a toast appears, but svContent
                    // keeps its current visibility and onLoaded is not run.
                    effect.throwable?.printStackTrace()
                    cProgress.dismiss()
                    ToastUtil.show(mContext, "카드 정보를 불러오지 못했습니다.")
                }

                SideEffect.Idle -> {}
                SideEffect.Loading -> {}
                is SideEffect.Success -> {
                    cProgress.dismiss()
                    // The cast throws ClassCastException if the view model emits a Success whose
                    // data is not a CardInfo.
                    cardInfo = effect.data as CardInfo
                    // The images and QR codes load only after cardInfo holds the new card, since both
                    // read cardInfo, not effect.data.
                    loadCardImage()
                    loadQrCodes()
                    val info = cardInfo
                    // onCardInfo 콜백 호출
                    onCardInfo?.onLoaded(info)

                    // 화면 데이터 바인딩
                    getBinding().apply {
                        // 카드 정보
                        tvCardName.text = info.cardName
                        tvCardSummary.text = info.summary
                        tvCardDescription.text = info.description

                        // The minimum charge and charge info are bound only for the two top-up
                        // card types; other types leave those views unchanged.
                        if (cardType == CardInfo.CardType.LIGHTCARD || cardType == CardInfo.CardType.STORAGECARD) {
                            tvChargeAmount.text = getStringByMoney(info.minChargeAmount)
                            tvChargeInfo.text = info.chargeInfo
                        }

                        // 할인 및 적립정보 (Html 처리)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // From API 24 the flags overload is used with 0, the legacy mode.
                            tvDiscountInfo.text = Html.fromHtml(info.discountHtml, 0)
                            tvBenefitInfo.text = Html.fromHtml(info.benefitHtml, 0)
                            tvNoticeInfo.text = Html.fromHtml(info.noticeHtml, 0)
                        } else {
                            // Before API 24 the deprecated parser is fed text where span color
                            // styles are rewritten as font color tags, since the font tag's color
                            // attribute is what that parser reads. A null HTML string stays null
                            // through the safe calls.
                            @Suppress("DEPRECATION")
                            tvBenefitInfo.text = Html.fromHtml(
                                info.benefitHtml
                                    ?.replace("span style=\"color:", "font color=\"", false)
                                    ?.replace("/span", "/font", false)
                            )

                            @Suppress("DEPRECATION")
                            tvNoticeInfo.text = Html.fromHtml(
                                info.noticeHtml
                                    ?.replace("span style=\"color:", "font color=\"", false)
                                    ?.replace("/span", "/font", false)
                            )

                            @Suppress("DEPRECATION")
                            tvDiscountInfo.text = Html.fromHtml(
                                info.discountHtml
                                    ?.replace("span style=\"color:", "font color=\"", false)
                                    ?.replace("/span", "/font", false)
                            )
                        }

                        // 연락처 UI 처리
                        tvPhone.text = "전화 | ${info.phone}"

                        // With no phone number the whole phone row and the divider after it are
                        // hidden; tvPhone is not shown again in the other branch.
                        if (StringUtils.isEmpty(info.phone)) {
                            tvPhone.visibility = View.GONE
                            ivPhone.visibility = View.GONE
                            tvPhoneDescription.visibility = View.GONE
                            ivLine1.visibility = View.GONE
                        } else {
                            // The description line appears only when both a phone and a
                            // description exist.
                            if (StringUtils.isEmpty(info.phoneDescription)) {
                                tvPhoneDescription.visibility = View.GONE
                            } else {
                                tvPhoneDescription.visibility = View.VISIBLE
                                tvPhoneDescription.text = info.phoneDescription
                            }
                            ivPhone.visibility = View.VISIBLE
                        }

                        // 구분선 및 발급 영역 가시성 처리
                        if (StringUtils.isEmpty(info.phone) && StringUtils.isEmpty(info.issueQrUrl)) {
                            // Each later divider hides only when every item before it is empty:
                            // ivLine2 when phone and issue QR are empty, ivLine3 when event submit
                            // QR is also empty, ivLine4 when event check QR is also empty.
                            ivLine2.hide()
                        }
                        if (StringUtils.isEmpty(info.phone) && StringUtils.isEmpty(info.issueQrUrl) && StringUtils.isEmpty(
                                info.eventSubmitQrUrl
                            )
                        ) {
                            ivLine3.hide()
                        }
                        if (StringUtils.isEmpty(info.phone) && StringUtils.isEmpty(info.issueQrUrl) && StringUtils.isEmpty(
                                info.eventSubmitQrUrl
                            ) && StringUtils.isEmpty(info.eventCheckQrUrl)
                        ) {
                            ivLine4.hide()
                        }
                        // With all five items empty the whole issue section disappears. These
                        // calls only hide and never show, so a view hidden for an earlier card
                        // stays hidden until setLoading(false) or the QR loader shows it.
                        if (StringUtils.isEmpty(info.phone) && StringUtils.isEmpty(info.issueQrUrl) && StringUtils.isEmpty(
                                info.eventSubmitQrUrl
                            ) && StringUtils.isEmpty(info.eventCheckQrUrl) && StringUtils.isEmpty(info.issueOnlineUrl)
                        ) {
                            clCardIssueContainer.hide()
                        }

                        // 링크 버튼들 가시성 처리
                        if (StringUtils.isEmpty(info.issueOnlineUrl)) {
                            // No online link hides its icon, title and text and also ivLine4,
                            // regardless of the checks above.
                            ivCardIssueOnlineUrl.hide()
                            tvCardIssueOnlineTitle.hide()
                            tvCardIssueOnline.hide()
                            ivLine4.hide()
                        } else {
                            ivCardIssueOnlineUrl.show()
                            tvCardIssueOnlineTitle.show()
                            tvCardIssueOnline.show()
                        }

                        // 준비된 경우 후속 작업 실행
                        if (isReady()) {
                            // The action passed in by onStart, the delayed capture and share, runs
                            // only when isReady() holds at bind time.
                            onLoaded?.run()
                        }

                        // 스크롤 및 전체 레이아웃 표시
                        svContent.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    // 2. QR 코드 이미지 로드 (loadCardData 내에서 호출)
    private fun loadQrCodes() {
        // Reads cardInfo rather than the flow's data, so it must run after the Success branch has
        // assigned the new card.
        val info = cardInfo
        val binding = getBinding()

        // The memory cache stays in use while the disk cache is turned off.
        val options = RequestOptions.skipMemoryCacheOf(false)
            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)

        // URL이 없으면 관련 뷰를 숨기고, 있으면 QR 이미지를 불러온다
        fun submit(url: String?, view: ImageView, vararg views: View) {
            // An empty URL hides the QR image, its label and the divider tied to it, so that QR
            // cannot be clicked; a present URL only loads the image and does not show views hidden
            // earlier.
            if (StringUtils.isEmpty(url)) {
                view.hide()
                for (hidden in views) {
                    hidden.hide()
                }
            } else {
                Glide.with(mContext)
                    .load(url)
                    .apply(options)
                    .into(view)
            }
        }

        // 1. 카드발급 QR
        submit(info.issueQrUrl, binding.ivCardNewQrCode, binding.tvCardNewQrCode, binding.ivLine1)

        // 2. 이벤트응모 QR
        submit(info.eventSubmitQrUrl, binding.ivEventSubmitQr, binding.tvEventSubmitQr, binding.ivLine2)

        // 3. 이벤트확인 QR
        submit(info.eventCheckQrUrl, binding.ivEventCheckQr, binding.tvEventCheckQr, binding.ivLine3)
    }

    // 3. 카드 이미지 로드
    private fun loadCardImage() {
        // Like loadQrCodes, reads cardInfo, so it must follow the assignment in loadCardData.
        val info = cardInfo

        // With no image URL the card image view keeps whatever it showed before.
        if (!StringUtils.isEmpty(info.imageUrl)) {
            val options = RequestOptions.skipMemoryCacheOf(false)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)

            Glide.with(mContext)
                .load(info.imageUrl)
                .apply(options)
                .into(getBinding().ivCard)
        }
    }

    // 4. 카드 정보가 바뀌었으면 다시 로드
    override fun onStart() {
        super.onStart()
        // The capture action exists only when isReady() holds; otherwise null is passed on and
        // nothing is captured.
        val runnable: Runnable? = if (isReady()) {
            Runnable {
                // The 100 ms delay on the main looper lets pending layout work run before the
                // views are captured.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (activity != null) {
                        // The capture uses getCaptureViews and a file name built from the card
                        // type prefix plus "card", then passes every resulting file to the share
                        // handler.
                        captureViews(mContext, getCaptureViews(), getCardTypePrefix() + "card") { files ->
                            getShareHandler().share(*files)
                        }
                    } else {
                        ToastUtil.show(mContext, "없음")
                    }
                }, 100L)
            }
        } else {
            null
        }

        // A different idx means cardInfo is stale, so the card is reloaded and the action runs after
        // binding. Otherwise it runs at once.
        if (idx != cardInfo.idx) {
            // The progress dialog must exist before loadCardData, whose error and success branches
            // dismiss it.
            cProgress = LoadingDialog(mContext)
            cProgress.show()
            loadCardData(idx, runnable, null)
        } else {
            runnable?.run()
        }
    }

    /**
     * Spells an amount with Korean place units: 12345 formats as "1,2,3,4,5", and walking from the
     * last digit gives 5, 4십, 3백, 2천, 1만, so the result is "1만2천3백4십5원".
     */
    private fun getStringByMoney(i: Int): String {
        var s = ""
        // Zero yields no text and no unit.
        if (i == 0) return s

        try {
            // 1. 숫자를 한 자리씩 쉼표로 구분하여 "1,2,3,4,5" 형태로 만듦
            val decimalFormat: NumberFormat = DecimalFormat("#,#,#,#,#,#")
            // Positions 5 and 6 carry no unit, so digits there join straight onto the 만 group:
            // 100000 gives "1", "0만" and becomes "10만원". An eighth digit has no entry, so the
            // index error falls through to the catch.
            val units = arrayOf("", "십", "백", "천", "만", "", "")
            val formatted = decimalFormat.format(i.toLong())

            // 2. 쉼표 단위로 분리
            // 예: "1,2,3,4,5" -> ["1", "2", "3", "4", "5"]
            val segments = formatted.split(",".toRegex())

            // 3. 낮은 자리부터 단위를 붙여 문자열 조립 (만 단위 미만의 0인 자리는 생략)
            for (index in segments.indices.reversed()) {
                // position counts from the last digit, starting at 0, and picks the unit for that
                // digit.
                val position = segments.size - 1 - index
                // Zero digits below the 만 place are skipped, so 15000 gives "1만5천원"; from the 만
                // place up, zeros are kept so the 만 unit still appears, as in 10000 giving "1만원".
                if (segments[index].toInt() != 0 || position > 3) {
                    s = segments[index] + units[position] + s
                }
            }

            s += "원"

        } catch (e: Exception) {
            e.printStackTrace()
            // For amounts of eight or more digits, or any other failure, the fallback is the
            // comma-formatted number with the unit appended.
            s = StringUtils.formatComma(i) + "원"
        }
        return s
    }

    protected fun showAmountInputDialog(onFinish: PointInputDialog.OnFinishListener) {
        val builder = PointInputDialog.Builder()
        // With maxAmount set, the card's minChargeAmount becomes the lower bound and maxAmount the
        // upper one.
        if (maxAmount != -1) {
            builder.setMinValue(cardInfo.minChargeAmount)
            builder.setHint("최소 " + StringUtils.formatComma(cardInfo.minChargeAmount) + "원 이상 입력해주세요.")
            builder.setMaxValue(maxAmount)
            builder.setUnit("원")
            // When the maximum does not exceed the card minimum, only the maximum is shown as
            // payable; otherwise the description shows the range from the minimum to the maximum.
            if (maxAmount <= cardInfo.minChargeAmount) {
                builder.setDescription("결제 가능 금액 " + StringUtils.formatComma(maxAmount) + "원")
            } else {
                builder.setDescription(
                    "결제 가능 금액 " + StringUtils.formatComma(cardInfo.minChargeAmount) + "원 ~ " +
                            StringUtils.formatComma(maxAmount) + "원"
                )
            }
            builder.setMaxMessage("최대 " + StringUtils.formatComma(maxAmount) + "원까지 입력이 가능합니다")
        }
        val inputDialog = builder.build()
        inputDialog.setOnFinishListener(onFinish)
        inputDialog.show(parentFragmentManager, CardIssueFragment::class.java.name)
    }

    protected fun showInstallmentDialog(withDirectInput: Boolean, clickListener: AdapterView.OnItemClickListener) {
        val months = cardInfo.installmentMonths
        // One slot is added at the end for the direct-input entry when requested.
        val size = cardInfo.installmentMonths.size + (if (withDirectInput) 1 else 0)
        val items = arrayOfNulls<String>(size)
        val monthValues = cardInfo.installmentMonths
        for (index in monthValues.indices) {
            // A month count of 1 is labelled as the lump-sum option; any other count is shown as
            // that number followed by the month unit.
            items[index] = if (monthValues[index] == 1) "일시불" else months[index].toString() + "개월"
        }
        if (withDirectInput) {
            items[months.size] = "직접입력"
        }
        // The click listener receives the tapped position, so positions 0 up to the month count
        // minus one map to installmentMonths and the last position is direct input when it was
        // added.
        val optionDialog = OptionDialog.Builder(OptionRow.asList(*items)).build()
        optionDialog.setOnItemClickListener(clickListener)
        optionDialog.show(parentFragmentManager, OptionDialog::class.java.name)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the views; any later getBinding call throws until
        // onCreateView runs again.
        binding = null
    }

    override fun onClick(view: View?) {
        // Views are matched by identity; clicks on clHeader, the header title and subtitle,
        // ivCardInfo, the primary, secondary and header-action buttons, btnMore and the three more
        // labels fall through without effect here.
        val binding = getBinding()
        val info = cardInfo
        when {
            view === binding.btnClose -> dismiss()

            view === binding.ivPhone || view === binding.tvPhoneDescription -> {
                if (!StringUtils.isEmpty(info.phone)) {
                    try {
                        // ACTION_DIAL opens the dialer with the number filled in and does not
                        // place the call; the catch covers devices with no app to handle it.
                        startActivity(Intent("android.intent.action.DIAL", Uri.parse("tel:${info.phone}")))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtil.show(mContext, "해당 단말기로는 전화 연결을 할 수 없습니다.")
                    }
                }
            }

            // Each QR click opens a cancellable dialog with a dim of 0.5 that shows the QR URL
            // under a title built from the card name.
            view === binding.ivCardNewQrCode -> {
                val qrDialog = QrCodeDialog.Builder("${info.cardName} 카드발급 QR코드보기", info.issueQrUrl)
                qrDialog.setCancelable(true)
                qrDialog.setDimAmount(0.5f)
                qrDialog.build().show(parentFragmentManager, CardIssueFragment::class.java.name)
            }

            view === binding.ivEventSubmitQr -> {
                val qrDialog = QrCodeDialog.Builder("${info.cardName} 이벤트응모 QR코드보기", info.eventSubmitQrUrl)
                qrDialog.setCancelable(true)
                qrDialog.setDimAmount(0.5f)
                qrDialog.build().show(parentFragmentManager, CardIssueFragment::class.java.name)
            }

            view === binding.ivEventCheckQr -> {
                val qrDialog = QrCodeDialog.Builder("${info.cardName} 이벤트확인 QR코드보기", info.eventCheckQrUrl)
                qrDialog.setCancelable(true)
                qrDialog.setDimAmount(0.5f)
                qrDialog.build().show(parentFragmentManager, CardIssueFragment::class.java.name)
            }

            view === binding.ivCardIssueOnlineUrl || view === binding.tvCardIssueOnlineTitle -> {
                // Nothing happens when the link is empty; an intent that cannot be started shows a
                // toast instead of crashing.
                val link = info.issueOnlineUrl
                if (!StringUtils.isEmpty(link)) {
                    try {
                        startActivity(StringUtils.createViewIntent(link))
                    } catch (e: Exception) {
                        ToastUtil.show(mContext, "연결할 수 없습니다.")
                    }
                }
            }
        }
    }

    private fun setupDiscountTooltip() {
        val marginLarge = resources.getDimensionPixelSize(2131165379)
        val padHorizontal = resources.getDimensionPixelSize(2131165376)
        val arrowWidth = resources.getDimensionPixelSize(R.dimen.tooltip_arrow_width)
        val arrowHeight = resources.getDimensionPixelSize(R.dimen.tooltip_arrow_height)
        val radius = resources.getDimensionPixelSize(R.dimen.tooltip_corner_radius)

        // The hint is built only when isReady() is false; it sits above clCardDiscountContainer,
        // has auto-dismiss off and closes on touch.
        if (!isReady()) {
            discountTooltip = Tooltip.instance.create(this, getBinding().clCardDiscountContainer)
                .textColor(-1)
                .align(Tooltip.Align.CENTER)
                .arrowWidth(arrowWidth)
                .arrowHeight(arrowHeight)
                .cornerRadius(radius)
                .padding(padHorizontal, marginLarge, padHorizontal, 0)
                .margin(marginLarge, marginLarge, marginLarge, marginLarge)
                .side(Tooltip.Side.TOP)
                .typeface(Typeface.DEFAULT_BOLD)
                .text("스크롤하여 더 많은 정보를 확인하세요!")
                .textSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.tooltip_text_size))
                .backgroundColor(ContextCompat.getColor(
                    requireContext(),
                    R.color.tooltip_background
                ))
                .dismissOnTouch(true)
                .autoDismiss(false, 0L)
                .clickListener(Tooltip.Factory.TooltipClickListener())
                .show()

            // Any ACTION_DOWN on svCardDiscount dismisses the hint; returning false keeps the
            // scroll view handling the gesture.
            getBinding().svCardDiscount.setOnTouchListener { _, event ->
                if (event != null && event.action == MotionEvent.ACTION_DOWN) {
                    // 사용자가 화면을 만지면 즉시 풍선 도움말 해제
                    discountTooltip!!.dismiss()
                }
                false
            }
        }
    }

    override fun setLoading(loading: Boolean) {
        val binding = getBinding()

        // True when phone and all three QR URLs are empty; the online link is not part of this
        // check.
        val isCardEmptyFlag = (StringUtils.isEmpty(cardInfo.phone) &&
                StringUtils.isEmpty(cardInfo.issueQrUrl) &&
                StringUtils.isEmpty(cardInfo.eventSubmitQrUrl) &&
                StringUtils.isEmpty(cardInfo.eventCheckQrUrl))

        // True when all three QR URLs are empty, which decides whether clQrContainer is shown
        // while loading.
        val isMembershipInfoEmpty = (StringUtils.isEmpty(cardInfo.issueQrUrl) &&
                StringUtils.isEmpty(cardInfo.eventSubmitQrUrl) &&
                StringUtils.isEmpty(cardInfo.eventCheckQrUrl))

        // The loading layout hides the header, close, primary and secondary buttons, the online
        // link row and the tooltip, and shows the QR block; the other layout restores the controls
        // and hides the QR block again.
        if (loading) {
            binding.btnHeaderAction.visibility = View.INVISIBLE
            binding.btnClose.visibility = View.INVISIBLE
            binding.btnPrimary.visibility = View.GONE
            binding.btnSecondary.visibility = View.GONE

            binding.tvCardIssueOnline.hide()
            binding.ivCardIssueOnlineUrl.hide()
            binding.tvCardIssueOnlineTitle.hide()
            binding.ivLine4.hide()

            if (isCardEmptyFlag) {
                binding.clCardIssueContainer.hide()
            }

            discountTooltip?.dismiss()

            binding.clQrContainer.visibility = if (isMembershipInfoEmpty) View.GONE else View.VISIBLE

            // Both text views get the taller of their two heights, so the side-by-side columns
            // line up; for example heights of 300 and 200 both become 300.
            if (binding.tvDiscountInfo.height > binding.tvBenefitInfo.height) {
                binding.tvBenefitInfo.setHeight(binding.tvDiscountInfo.height)
                binding.tvDiscountInfo.setHeight(binding.tvDiscountInfo.height)
            } else {
                binding.tvDiscountInfo.setHeight(binding.tvBenefitInfo.height)
                binding.tvBenefitInfo.setHeight(binding.tvBenefitInfo.height)
            }

            // applyConstraints runs here and again inside adjustQrLayout after the post, once
            // before and once after the new heights are measured.
            applyConstraints()

            // The header height is read now, before the post, while clHeader is still laid out;
            // btnHeaderAction and btnClose are INVISIBLE rather than GONE, so the header keeps its
            // height.
            val buttonHeight = binding.clHeader.height
            val extraSpace = resources.getDimensionPixelSize(2131165380) * 2 + resources.getDimensionPixelSize(2131165379)
            // Posting waits for the layout changes above to be measured before clCardTop's height
            // is read.
            binding.clCardTop.post {
                adjustQrLayout(binding, this@CardIssueFragment, buttonHeight, extraSpace)
            }
        } else {
            // The issue section reappears when any phone or QR item exists, or when there is an
            // online link.
            if (!isCardEmptyFlag || !StringUtils.isEmpty(cardInfo.issueOnlineUrl)) {
                binding.clCardIssueContainer.show()
            }
            if (!StringUtils.isEmpty(cardInfo.issueOnlineUrl)) {
                binding.tvCardIssueOnline.show()
                binding.ivCardIssueOnlineUrl.show()
                binding.tvCardIssueOnlineTitle.show()
                // ivLine4 comes back only when something sits above it in the issue section.
                if (!isCardEmptyFlag) {
                    binding.ivLine4.show()
                }
            }

            binding.btnHeaderAction.visibility = View.VISIBLE
            binding.btnClose.visibility = View.VISIBLE
            binding.btnPrimary.visibility = View.VISIBLE
            binding.btnSecondary.visibility = View.VISIBLE
            // The QR block is shown only in the loading layout.
            binding.clQrContainer.visibility = View.GONE
        }
    }

    /**
     * Splits the window height among the card sections: after taking away the header, the footer,
     * the margins and the padding, divider is a third of what remains.
     */
    private fun adjustCardHeights(binding: CardIssueBinding, fragment: CardIssueFragment, height: Int, width: Int, density: Int) {
        val buttonHeight = binding.clHeader.height
        val footerHeight = binding.clCardDiscountContainer.height

        // 리소스 차원 가져오기
        val cardIssueSectionMargin = fragment.resources.getDimensionPixelSize(2131165379) * 2
        val paddingCardIssueSection = fragment.resources.getDimensionPixelSize(2131165380) * 2

        val divider = (fragment.getWindowHeight() - buttonHeight - footerHeight - cardIssueSectionMargin - paddingCardIssueSection) / 3
        // height is the screen height and width the screen width, so a portrait screen gives a
        // ratio above 1.
        val ratio = height.toDouble() / width

        // Because a ratio above 0.7 already passes the first test, the shorter card height applies
        // when the ratio is at least 0.7 or the density is under 400. For example 1080 by 2340 at
        // 420 dpi gives a ratio of about 0.46 and takes the full-height branch.
        if (ratio >= 0.7 || (ratio <= 0.7 && density < 400)) {
            // The card takes the remaining space minus one divider: with 1500 px remaining,
            // divider is 500 and the card gets 1000.
            binding.clCardInfo.layoutParams.height = fragment.getWindowHeight() - buttonHeight - divider - footerHeight - cardIssueSectionMargin - paddingCardIssueSection
        } else {
            binding.clCardInfo.layoutParams.height = fragment.getWindowHeight() - buttonHeight - footerHeight - cardIssueSectionMargin - paddingCardIssueSection
        }

        // The benefit and discount columns share one height, which subtracts the tab bar but not
        // the section margins.
        binding.clCardBenefit.layoutParams.height = fragment.getWindowHeight() - buttonHeight - footerHeight - binding.clTab.height - paddingCardIssueSection
        binding.clCardDiscount.layoutParams.height = fragment.getWindowHeight() - buttonHeight - footerHeight - binding.clTab.height - paddingCardIssueSection
        // The notice section gets one and a half dividers: with a divider of 500 that is 750.
        binding.clCardNotice.layoutParams.height = (divider * 1.5).toInt()
    }

    /**
     * Sizes the whole container for the loading layout from measured heights, passed in or read
     * here, and lets the notice section absorb any extra height.
     */
    private fun adjustQrLayout(binding: CardIssueBinding, fragment: CardIssueFragment, buttonHeight: Int, extraSpace: Int) {
        // Re-applying the constraints resets the params of the benefit, discount and notice
        // sections before clCardNotice gets its final params below.
        fragment.applyConstraints()
        val footerHeight = binding.clCardDiscountContainer.height

        // The total is the header, the card top, the discount footer and the extra spacing
        // computed by setLoading.
        var totalHeight = buttonHeight + binding.clCardTop.height + footerHeight + extraSpace

        // The threshold is 1.418 times getContentHeight; when the total is below it, the total is
        // raised to the threshold and clCardNotice gets zero height, so it stretches between its
        // title and the parent bottom to fill the gap. With the -1 this class returns, the
        // threshold is negative and the wrap-content branch is taken for any non-negative total.
        val params = if (totalHeight < fragment.getContentHeight() * 1.418) {
            totalHeight = (fragment.getContentHeight() * 1.418).toInt()
            ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0)
        } else {
            ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        }

        params.apply {
            topToBottom = binding.tvNoticeTitle.id
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            verticalBias = 0.0f
            topMargin = fragment.resources.getDimensionPixelSize(2131165379)
        }
        binding.clCardNotice.layoutParams = params

        // The first argument is the width: with getContentHeight at -1 the container matches its
        // parent's width, and its height is the computed total.
        binding.clContainer.layoutParams = FrameLayout.LayoutParams(fragment.getContentHeight(), totalHeight)
    }
}
