/*
 * Shows a device's price-change detail for a chosen date beside a device comparison panel.
 * setupData collects several UiState flows from MidaNoDetailViewModel and turns each state into
 * view visibility, the loading dialog or toasts. Taps go to the view model through bindListeners,
 * and the view model answers on its sideEffect flow, which opens the matching dialog, sheet or
 * picker. The list is paged: bindMidaNoDetail submits the first page, and the scroll listener
 * inserts later items that it reads from view-model state. The RecyclerView and its scroll
 * listener are set up only after changeNumState reaches Success, so paging by scroll depends on
 * that flow.
 */
package app.midano.detail

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import calendar.DateRange
import app.change.view.ChangeBinder
import app.valvoria.event.ValvoriaFragment
import app.picker.DatePickerSheet
import app.dialog.ImagePopupFragment
import app.dialog.NoticeDialogFragment
import app.extensions.collectFlow
import app.extensions.hide
import app.extensions.isNotNullOrEmpty
import app.extensions.loadImage
import app.extensions.normalized
import app.extensions.setSelectedState
import app.extensions.setBackgroundTint
import app.extensions.setOnSingleClickListener
import app.extensions.show
import app.extensions.setVisible
import app.extensions.visible
import app.extensions.gone
import app.remote.listener.ResultListener
import app.model.AgreementType
import app.model.ProductDetail
import app.model.UiState
import java.time.LocalDate
import java.time.LocalDateTime
import core.monkeysphone.R
import sjw.core.monkeysphone.data.exception.EmptyResponseBodyException
import sjw.core.monkeysphone.databinding.FragmentSupportPriceDetailBinding
import sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareSpec
import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity
import sjw.core.monkeysphone.ui.screen.supportpricechange.MidaNoChangeViewModel
import valvoria.model.PhoneSpecType as SpecDetail
import app.spec.dialog.SpecDialogFragment
import app.midano.detail.PhoneSupportState
import sjw.core.monkeysphone.data.model.supportpricechange.detail.SupportPriceDetailYogumChanges
import midano.MidaNoItem
import app.telecom.Carrier
import app.dialog.TelecomSelectDialog
import app.util.PaginationScrollListener
import app.util.PrefUtil
import app.util.StringUtils
import app.util.ToastUtil

/**
 * Open, with a protected open viewModel, so a subclass can supply its own view model while keeping
 * all the binding logic here.
 */
open class MidaNoDetailFragment :
    HiltFragmentBase<FragmentSupportPriceDetailBinding>(FragmentSupportPriceDetailBinding::inflate) {

    // region ViewModels & Adapters
    protected open val viewModel: MidaNoDetailViewModel by viewModels()
    /**
     * Scoped to the host activity, so showRevertDialog can call showDaily on the same instance the
     * surrounding change screen uses.
     */
    private val priceChangeViewModel: MidaNoChangeViewModel by activityViewModels()
    /**
     * Built once on first use and seeded with the selected date at that moment; later date changes
     * reach it only through the explicit setSelectedDate call in the calendar callback.
     */
    private val detailAdapter by lazy {
        MidaNoAdapter().apply { setSelectedDate(viewModel.selectedDate) }
    }
    // endregion

    private var scrollListener: PaginationScrollListener? = null

    override fun setupViews() {
        // Shows the telecom icons the view model already holds, if any, when the view is created.
        updateSubtelIcons()
    }

    override fun onViewReady() {
        bindListeners()
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView so the listener is detached from the RecyclerView while
        // the binding is still in use.
        scrollListener?.let { binding.rvMidaNoDetail.removeOnScrollListener(it) }
        super.onDestroyView()
    }

    // region UI Setup & Binding
    override fun setupData() {
        // Change-number mode decides whether the extra header shows and how the adapter lays out
        // rows; the RecyclerView is wired up on every Success emission of this flow.
        collectFlow(viewModel.changeNumState) { state ->
            when (state) {
                // Idle, Loading and Error leave the current views as they are.
                UiState.Idle, UiState.Loading -> Unit
                is UiState.Success -> {
                    val isChangeNum = state.data
                    if (isChangeNum) {
                        binding.tvMidaNoChangeNumDetailHeader.show()
                    } else {
                        binding.tvMidaNoChangeNumDetailHeader.gone()
                    }
                    detailAdapter.setChangeNumMode(isChangeNum)
                    setupRecyclerView()
                }
                is UiState.Error -> Unit
            }
        }
        // The !! makes a null date throw, so dateFlow must emit only non-null values here.
        collectFlow(viewModel.dateFlow) { time ->
            binding.tvMidaNoDetailDate.text = ChangeBinder.formatDate(time!!)
        }

        // On success, addCompareThumbs must run before bindCompareDetail, because
        // bindCompareDetail and selectCompareItem walk the thumbnail children that
        // addCompareThumbs creates.
        collectFlow(viewModel.compareSpecState) { state ->
            when (state) {
                UiState.Idle -> Unit
                UiState.Loading -> loadingDialog.show()
                is UiState.Success -> {
                    if (state.data.spec.specId.isNotNullOrEmpty()) {
                        addCompareThumbs(state.data)
                        bindCompareDetail(state.data)
                    } else {
                        // Shown when the spec arrives without a spec id; the compare panel keeps
                        // its previous content.
                        ToastUtil.show(requireContext(), "해당 기기의 스펙이 등록되지 않았습니다.")
                    }
                    loadingDialog.dismiss()
                }
                is UiState.Error -> {
                    // An empty response body is read as "the chosen carrier has no such device",
                    // so device selection is reopened with the stored member index. Every error
                    // path then resets paging, clears data, shows the empty view and blanks the
                    // compare panel.
                    if (state.throwable is EmptyResponseBodyException) {
                        ToastUtil.show(context, "선택하신 통신사에는 해당 단말기가 없습니다.")
                        val mIdx = PrefUtil.getMemberIndex(requireContext())
                        viewModel.onSelectDevice(mIdx)
                    } else {
                        ToastUtil.show(requireContext(), "내역을 불러올 수 없습니다.\n인터넷 연결 상태를 확인해주세요.")
                    }
                    viewModel.resetPaging()
                    viewModel.clearData()
                    showEmptyView()
                    resetCompareView()
                    loadingDialog.dismiss()
                }
            }
        }
        // A non-empty result resets the scroll listener so paging restarts on the new data. An
        // empty success shows the price_change_success text in the empty view instead of the list.
        collectFlow(viewModel.midaNoState) { state ->
            when (state) {
                UiState.Idle -> Unit
                UiState.Loading -> loadingDialog.show()
                is UiState.Success -> {
                    if (state.data.details.isNotNullOrEmpty()) {
                        scrollListener?.reset()
                        bindMidaNoDetail(state.data)
                    } else {
                        binding.tvMidaNoDetailNothing.text = getString(R.string.price_change_success)
                        showEmptyView()
                    }
                    loadingDialog.dismiss()
                }
                is UiState.Error -> {
                    binding.tvMidaNoDetailNothing.text = getString(R.string.price_change_error)
                    showEmptyView()
                    loadingDialog.dismiss()
                }
            }
        }
        // On success, any activity that MobileDetailActivity reports as its dialog context is
        // finished before a new MobileDetailActivity starts. The new one gets telecom, sub
        // telecom, model, dalmelin and color index, with ActCompareSpec's simple name passed to
        // setActivity.
        collectFlow(viewModel.mobileDetailState) { state ->
            when (state) {
                UiState.Idle -> Unit
                UiState.Loading -> loadingDialog.show()
                is UiState.Success -> {
                    loadingDialog.dismiss()
                    if (MobileDetailActivity.getDialogContext() != null) {
                        MobileDetailActivity.getDialogContext().finish()
                    }
                    val detail = state.data
                    MobileDetailActivity.IntentBuilder(detail.telecom, detail.subTelecom).apply {
                        setPhoneModelIdx(detail.modelIdx)
                        setDalmelinIdx(detail.dalmelinIdx)
                        setPhoneColorIndex(detail.selectedIndex)
                        setActivity(ActCompareSpec::class.java.simpleName)
                    }.let {
                        startActivity(it.toIntent(context))
                    }
                }
                is UiState.Error -> {
                    // The same no-device toast is used for every failure of this flow, whatever
                    // the cause.
                    ToastUtil.show(context, "선택하신 통신사에는 해당 단말기가 없습니다.")
                    loadingDialog.dismiss()
                }
            }
        }

        // Each side effect maps to exactly one UI action. Error carries a model index and goes to
        // handleTerminalSelection, which opens compare detail only when that index is non-empty.
        collectFlow(viewModel.sideEffect) { sideEffect ->
            when (sideEffect) {
                is SideEffect.Telecom -> showTerminalDialog(sideEffect.spec)
                is SideEffect.Dialog -> showValvoriaDialog(
                    sideEffect.carrier,
                    sideEffect.subCarrier,
                    sideEffect.device.first,
                    sideEffect.device.second,
                    sideEffect.customSubsidy,
                )
                is SideEffect.Selection -> showSelectionSheet(sideEffect.modelIdx)
                is SideEffect.Device -> showDevicePicker(
                    sideEffect.carrier,
                    sideEffect.modelIdx
                )
                is SideEffect.Calendar -> showCalendarPicker(
                    sideEffect.dateRange,
                    sideEffect.initValue,
                    sideEffect.compareValue,
                )
                is SideEffect.Error -> handleTerminalSelection(sideEffect.modelIdx)
            }
        }
    }

    private fun bindListeners() {
        // Most taps are forwarded to the view model. Reset and the image tap are handled in the
        // fragment itself.
        binding.layoutCompare.btnCompareDetail.setOnSingleClickListener {
            viewModel.onCompareDetailClick()
        }

        binding.layoutCompare.btnCompareResetItem.setOnSingleClickListener {
            onCompareReset()
        }

        binding.layoutCompare.btnCompareMore.setOnSingleClickListener {
            viewModel.onCompareMoreClick()
        }
        binding.layoutCompare.ivCompareImg.setOnSingleClickListener {
            showPickerDialog()
        }
        binding.clMidaNoDetailCalendarContainer.setOnSingleClickListener {
            viewModel.onCalendarClick()
        }
        binding.layoutCompare.tvCompareName.setOnSingleClickListener {
            // Reopens device selection with the stored member index, the same call the empty-body
            // error path makes.
            val mIdx = PrefUtil.getMemberIndex(requireContext())
            viewModel.onSelectDevice(mIdx)
        }
        binding.ivMidaNoDetailTel.setOnSingleClickListener {
            viewModel.onTelecomClick()
        }
        binding.ivMidaNoDetailSubtel.setOnSingleClickListener {
            viewModel.onSubTelecomClick()
        }
    }

    // Fills the thumbnail row with ten color slots
    private fun addCompareThumbs(state: ValvoriaSpecState) {
        // Clears old slots first, so repeated spec successes do not stack more than ten children.
        binding.layoutCompare.llCompareThumb.removeAllViews()
        for (index in 0 until 10) {
            // The slot layout is referenced by its raw resource id. bindCompareDetail and
            // selectCompareItem expect each inflated root to be a FrameLayout whose child 0 is an
            // ImageView and whose child 1 is the selection marker.
            val view = View.inflate(requireContext(), 2131493129, null)
            // Zero height with weight 1.0 splits the container's height equally among the ten
            // slots in a vertical LinearLayout.
            view.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f)
            // The click captures the state passed in here, so later clicks read colors from this
            // snapshot and not from a newer state.
            view.setOnClickListener { onCompareThumbClick(state, index) }
            binding.layoutCompare.llCompareThumb.addView(view)
        }
    }

    /**
     * bindCompareDetail hides slots that have no parsable color at their index, so a click can
     * only come from a visible slot with a matching colors entry. When that color has no image
     * URL, the main image and color name are cleared, but the selection still moves and
     * selectColor is still called.
     */
    private fun onCompareThumbClick(state: ValvoriaSpecState, index: Int) {
        val imageUrl: String
        val colorName: String
        if (!StringUtils.isEmpty(state.spec.colors[index].imageUrl)) {
            imageUrl = state.spec.colors[index].imageUrl
            colorName = state.spec.colors[index].colorName
        } else {
            imageUrl = ""
            colorName = ""
        }
        selectCompareItem(index, imageUrl, colorName)
        viewModel.selectColor(index)
    }

    private fun bindCompareDetail(b: ValvoriaSpecState) {
        with(b.spec) {
            // Main image choice: no detail gives a blank image, detail without colors gives the
            // placeholder marker, and otherwise the color at the view model's selectedIndex is
            // used.
            if (this.detail == null) {
                selectCompareItem(0, "", "")
            } else {
                // Marker for a device that has colors but no registered image
                if (this.colors.isEmpty()) selectCompareItem(0, "_spec_img_not_registered", "")
                else b.spec.colors[b.selectedIndex].apply {
                    selectCompareItem(b.selectedIndex, imageUrl, colorName)
                }
            }
        }

        // Paints each slot with its parsed color code. Any failure, such as a missing index or an
        // unparsable code, clears the slot: slots 0–5 become INVISIBLE and keep their space, later
        // ones become GONE. With three colors, slots 0–2 are visible, 3–5 invisible and 6–9 gone.
        repeat(binding.layoutCompare.llCompareThumb.childCount) { index ->
            val child = binding.layoutCompare.llCompareThumb.getChildAt(index) as FrameLayout
            try {
                (child.getChildAt(0) as ImageView).apply {
                    setImageDrawable(ColorDrawable(Color.parseColor(b.spec.colors[index].colorCode)))
                }
                child.visible()
            } catch (e: Exception) {
                child.getChildAt(0).setBackgroundColor(Color.TRANSPARENT)
                child.visibility = if (index > 5) View.GONE else View.INVISIBLE
            }
        }

        // Text fields are filled only when detail is non-null; otherwise they keep whatever they
        // showed before.
        b.spec.detail?.let { spec ->
            binding.layoutCompare.llCompareThumb.visible()

            binding.layoutCompare.tvCompareName.text = spec.modelName

            // The raw string holds model number, release date and OS on three lines; trimIndent
            // strips the shared leading indentation before display.
            val detail = """
                ${spec.modelNumber}
                출시일 : ${spec.releaseDate(true)}
                OS : ${spec.os}
            """
            binding.layoutCompare.tvCompareInfo.text = detail.trimIndent()

            with(binding.layoutCompare) {
                val all = listOf(
                    layoutCompareSpec.tvSpecDisplay,
                    layoutCompareSpec.tvSpecProcessor,
                    layoutCompareSpec.tvSpecMemory,
                    layoutCompareSpec.tvSpecCamera,
                    layoutCompareSpec.tvSpecBattery,
                    layoutCompareSpec.tvSpecWeight,
                    layoutCompareSpec.tvSpecStorage,
                    layoutCompareSpec.tvSpecSize,
                )
                // A pixel size, matching the COMPLEX_UNIT_PX unit passed to the auto-size call
                // below.
                val textSize = resources.getDimensionPixelSize(R.dimen.text_size_s)

                layoutCompareSpec.tvSpecDisplay.text = spec.display
                layoutCompareSpec.tvSpecProcessor.text = spec.processor
                layoutCompareSpec.tvSpecMemory.text = spec.memory
                layoutCompareSpec.tvSpecCamera.text = """
                    전면 ${spec.frontCamera}
                    후면 ${spec.rearCamera}
                    """.trimIndent()
                layoutCompareSpec.tvSpecBattery.text = spec.battery
                layoutCompareSpec.tvSpecWeight.text = spec.weight
                layoutCompareSpec.tvSpecStorage.text = spec.storage
                layoutCompareSpec.tvSpecSize.text = spec.size

                tvCompareSummary.text = spec.summary
                tvCompareRemark.text = spec.remark

                all.forEach {
                    // Each spec text auto-sizes between 55% of text_size_s and its full size in
                    // 1px steps; with a 40px dimension, text can shrink to 22px (40 × 0.55).
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                        it,
                        (textSize * 0.55).toInt(),
                        textSize,
                        1,
                        TypedValue.COMPLEX_UNIT_PX,
                    )
                }

                // In this panel the spec block's guideline sits at the start edge and its action
                // button is removed.
                layoutCompareSpec.guideline.setGuidelinePercent(0.0f)
                layoutCompareSpec.btnSpecAction.gone()
            }
        }
    }

    private fun selectCompareItem(position: Int, img: String, model: String) {
        binding.layoutCompare.run {
            // Three image cases: an empty URL clears the bitmap, the marker shows the default
            // phone drawable, and a real URL loads into the view.
            if (StringUtils.isEmpty(img) || img == "_spec_img_not_registered") {
                if (StringUtils.isEmpty(img)) {
                    ivCompareImg.setImageBitmap(null)
                } else {
                    ivCompareImg.setImageResource(R.drawable.img_phone_temp_default)
                }
            } else {
                // Requests at least 700px, so a view not yet laid out (width 0) still asks for a
                // 700px image.
                val px = ivCompareImg.width.coerceAtLeast(700)
                ivCompareImg.loadImage(img, px, fitCenter = true)
            }

            tvCompareColorname.text = model
            tvCompareColorname.setVisible(!StringUtils.isEmpty(model))

            // Only the slot at position is marked selected and shows its child-1 marker; passing 0
            // selects the first slot even when the panel is being cleared.
            repeat(llCompareThumb.childCount) { viewIndex ->
                llCompareThumb.getChildAt(viewIndex).setSelectedState(viewIndex == position)
                (llCompareThumb.getChildAt(viewIndex) as ViewGroup).getChildAt(1).setVisible(viewIndex == position)
            }

            // The empty indicator follows only an empty URL; the placeholder marker does not show
            // it.
            binding.layoutCompare.ivCompareEmpty.setVisible(StringUtils.isEmpty(img))
        }
    }

    private fun bindMidaNoDetail(b: SupportPriceDetailYogumChanges) {
        // The list is rebuilt only when the view model says so. Then exactly initialItemCount
        // items are copied from b.items, so items must hold at least that many. The list scrolls
        // to the top and the page is marked loaded. Otherwise the adapter keeps its rows and only
        // the header is refreshed.
        if (viewModel.shouldRefreshList()) {
            val originList = ArrayList<MidaNoItem>()
            viewModel.initialItemCount.let { max ->
                repeat(max) {
                    originList.add(b.items[it])
                }
                detailAdapter.setBaseDate(b.changeDate)
                detailAdapter.submitItems(originList)
                binding.rvMidaNoDetail.scrollToPosition(0)
                viewModel.onPageLoaded()
            }
        }

        // Whether or not the list was rebuilt, the empty text is hidden and the header and list
        // are shown.
        binding.tvMidaNoDetailNothing.hide()

        binding.layoutChulgo.root.visible()
        binding.rvMidaNoDetail.visible()
        bindChulgoNotice(b)
        bindChulgoPrice(b)
    }

    /**
     * Chooses the release-price header text. If both prices are unknown or the first item has no
     * launch date, a gray "확인불가" (cannot confirm) shows alone. Equal formatted prices show once in
     * gray. Otherwise the before price shows in red, followed by an arrow and the changed price.
     */
    private fun bindChulgoPrice(b: SupportPriceDetailYogumChanges) {
        val chulgo = binding.layoutChulgo
        chulgo.tvItemMidaNoDetailChulgoBeforePrice.visible()
        // Both prices empty: gray "확인불가" with no arrow and no second price.
        if (StringUtils.isEmpty(b.changePrice) && StringUtils.isEmpty(b.beforePrice)) {
            chulgo.tvItemMidaNoDetailChulgoBeforePrice.text = "확인불가"
            chulgo.tvItemMidaNoDetailChulgoBeforePrice.visible()
            chulgo.tvItemMidaNoDetailChulgoChangePrice.gone()
            chulgo.tvItemMidaNoDetailChulgoArrow.gone()
            chulgo.tvItemMidaNoDetailChulgoBeforePrice.setTextColor(ContextCompat.getColor(requireContext(), R.color.monkeys_gray02))
        } else {
            // "18" stands for a price that could not be confirmed
            val standardMidaNo = if (b.changePrice == "18") "확인불가" else StringUtils.formatPrice(b.changePrice) + "원"
            val additionalMidaNo = if (b.beforePrice == "18") "확인불가" else StringUtils.formatPrice(b.beforePrice) + "원"

            // Also treated as unconfirmable when the first item lacks a launch date, even if both
            // prices are known.
            if ((standardMidaNo == "확인불가" && additionalMidaNo == "확인불가") || StringUtils.isEmpty(b.items[0].launchDate)) {
                chulgo.tvItemMidaNoDetailChulgoBeforePrice.text = "확인불가"
                chulgo.tvItemMidaNoDetailChulgoBeforePrice.visible()
                chulgo.tvItemMidaNoDetailChulgoChangePrice.gone()
                chulgo.tvItemMidaNoDetailChulgoArrow.gone()
                chulgo.tvItemMidaNoDetailChulgoBeforePrice.setTextColor(ContextCompat.getColor(requireContext(), R.color.monkeys_gray02))
            } else if (standardMidaNo == additionalMidaNo) {
                chulgo.tvItemMidaNoDetailChulgoBeforePrice.text = standardMidaNo
                chulgo.tvItemMidaNoDetailChulgoBeforePrice.visible()
                chulgo.tvItemMidaNoDetailChulgoChangePrice.gone()
                chulgo.tvItemMidaNoDetailChulgoArrow.gone()
                chulgo.tvItemMidaNoDetailChulgoBeforePrice.setTextColor(ContextCompat.getColor(requireContext(), R.color.monkeys_gray02))
            } else {
                // Prices differ: before price in red, then arrow and changed price, read left to
                // right.
                chulgo.tvItemMidaNoDetailChulgoBeforePrice.text = additionalMidaNo
                chulgo.tvItemMidaNoDetailChulgoBeforePrice.visible()
                chulgo.tvItemMidaNoDetailChulgoBeforePrice.setTextColor(ContextCompat.getColor(requireContext(), R.color.monkeys_red01))
                chulgo.tvItemMidaNoDetailChulgoChangePrice.text = standardMidaNo
                chulgo.tvItemMidaNoDetailChulgoChangePrice.visible()
                chulgo.tvItemMidaNoDetailChulgoArrow.visible()
            }
        }
    }

    /**
     * Picks one notice badge; the first matching branch wins. An empty change date or launch date
     * gives red "확인불가". A price equal to "18", or both prices empty, gives the same. Otherwise the
     * prices are compared as integers. If exactly one price is empty, or a price is not numeric,
     * toInt throws; the catch then prints the trace and shows the error message, and the dalmelin
     * and notice views are not made visible.
     */
    private fun bindChulgoNotice(b: SupportPriceDetailYogumChanges) {
        val chulgo = binding.layoutChulgo
        try {
            if (StringUtils.isEmpty(b.changeDate) || StringUtils.isEmpty(b.items[0].launchDate)) {
                chulgo.tvItemMidaNoDetailNoticeChulgo.text = "확인불가"
                chulgo.tvItemMidaNoDetailNoticeChulgo.setTextColor(ContextCompat.getColor(requireContext(), R.color.monkeys_red01))
                chulgo.tvItemMidaNoDetailNoticeChulgo.setBackgroundResource(0)
            } else {
                if (b.changePrice != "18" && b.beforePrice != "18"
                    && (!StringUtils.isEmpty(b.changePrice) || !StringUtils.isEmpty(b.beforePrice))) {

                    val sMidaNo = b.changePrice
                    val aMidaNo = b.beforePrice

                    // Dates are compared as exact strings, so changeDate, launchDate and
                    // selectedDate must share one format. With changeDate equal to the selected
                    // date and both prices "900000", the badge is "NEW 출시" (new launch).
                    if (b.changeDate == viewModel.selectedDate && sMidaNo.toInt() == aMidaNo.toInt()) {
                        chulgo.tvItemMidaNoDetailNoticeChulgo.text = "NEW 출시"
                        chulgo.tvItemMidaNoDetailNoticeChulgo.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                        chulgo.tvItemMidaNoDetailNoticeChulgo.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_rounded_red_48)
                        // The tint is a raw color resource id.
                        chulgo.tvItemMidaNoDetailNoticeChulgo.setBackgroundTint(2131100696)
                    } else if (b.items[0].launchDate == viewModel.selectedDate) {
                        // Launch dates before this day show no pre-order notice
                        val cDate = LocalDate.of(2025, 9, 12)
                        // Uses the ISO yyyy-MM-dd parser; a selectedDate in another format throws
                        // and falls into the outer catch.
                        val pDate = LocalDate.parse(viewModel.selectedDate)
                        if (pDate.isBefore(cDate)) {
                            chulgo.tvItemMidaNoDetailNoticeChulgo.text = "확인불가"
                            chulgo.tvItemMidaNoDetailNoticeChulgo.setTextColor(ContextCompat.getColor(requireContext(), R.color.monkeys_red01))
                            chulgo.tvItemMidaNoDetailNoticeChulgo.setBackgroundResource(0)
                        } else {
                            chulgo.tvItemMidaNoDetailNoticeChulgo.setBackgroundResource(R.drawable.bg_rounded_red_48)
                            chulgo.tvItemMidaNoDetailNoticeChulgo.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                            chulgo.tvItemMidaNoDetailNoticeChulgo.text = "사전예약"
                            chulgo.tvItemMidaNoDetailNoticeChulgo.setBackgroundTint(2131099790)
                        }
                    } else if (b.changeDate != viewModel.selectedDate && sMidaNo.toInt() == aMidaNo.toInt()) {
                        chulgo.tvItemMidaNoDetailNoticeChulgo.setBackgroundColor(Color.TRANSPARENT)
                        chulgo.tvItemMidaNoDetailNoticeChulgo.text = "변경없음"
                        chulgo.tvItemMidaNoDetailNoticeChulgo.setTextColor(ContextCompat.getColor(requireContext(), R.color.red_50_ffff))
                    } else if (sMidaNo.toInt() < aMidaNo.toInt()) {
                        chulgo.tvItemMidaNoDetailNoticeChulgo.text = "출고가 인하"
                        chulgo.tvItemMidaNoDetailNoticeChulgo.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                        chulgo.tvItemMidaNoDetailNoticeChulgo.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_rounded_red_48)
                        chulgo.tvItemMidaNoDetailNoticeChulgo.setBackgroundTint(2131099789)
                    } else {
                        // A raised price has no notice of its own, so the notice is left blank.
                        chulgo.tvItemMidaNoDetailNoticeChulgo.text = ""
                        // Clears any background left on the reused view from an earlier badge.
                        chulgo.tvItemMidaNoDetailNoticeChulgo.setBackgroundResource(0)
                    }
                } else {
                    chulgo.tvItemMidaNoDetailNoticeChulgo.text = "확인불가"
                    chulgo.tvItemMidaNoDetailNoticeChulgo.setTextColor(ContextCompat.getColor(requireContext(), R.color.monkeys_red01))
                    chulgo.tvItemMidaNoDetailNoticeChulgo.setBackgroundResource(0)
                }
            }

            // Reached only when nothing above threw.
            chulgo.tvItemMidaNoChangeDetailChulgoDalmelin.visible()
            chulgo.tvItemMidaNoDetailNoticeChulgo.visible()
        } catch (e: Exception) {
            e.printStackTrace()
            chulgo.tvItemMidaNoDetailChulgoErrorMessage.visible()
        }
    }

    private fun showEmptyView() {
        // Shows the empty text and hides the header and the list, the reverse of what
        // bindMidaNoDetail does.
        binding.tvMidaNoDetailNothing.visible()
        binding.layoutChulgo.root.hide()
        binding.rvMidaNoDetail.hide()
    }
    // endregion

    // region Adapters & Pagination
    private fun setupRecyclerView() {
        // The same layout manager is handed to the pagination listener, which reads scroll
        // positions from it.
        LinearLayoutManager(requireContext()).also {
            binding.rvMidaNoDetail.apply {
                layoutManager = it
                addItemDecoration(MidaNoItemDecoration(requireContext()))
                adapter = detailAdapter
                // No item animator and a fixed size, so rows inserted during paging appear without
                // animation.
                itemAnimator = null
                setHasFixedSize(true)
            }

            // Each load-more callback forwards only the item count; the page window comes from the
            // view model.
            scrollListener = object : PaginationScrollListener(it) {
                override fun onLoadMore(totalItems: Int, totalItemsCount: Int, view: RecyclerView) {
                    scrollListenerCheck(totalItems)
                }
            }

            // The throw fires only if scrollListener were null, and the assignment just above sets
            // it.
            binding.rvMidaNoDetail.addOnScrollListener(scrollListener ?: throw IllegalStateException("Required value was null."))
        }
    }

    private fun scrollListenerCheck(totalItems: Int) {
        // The view model decides whether a load is due for this item count.
        if (viewModel.shouldSkipLoad(totalItems)) return

        (binding.rvMidaNoDetail.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
            val size = layoutManager.findLastVisibleItemPosition()

            // Inserts items from pageStart up to pageEnd right after the last visible row,
            // stopping early at the end of the data. If the last visible row is 19, pageStart 20
            // and pageEnd 30, items 20–29 go to positions 20–29 (19 + index, where index starts at
            // 1).
            var start = viewModel.pageStart
            val end = viewModel.pageEnd()

            var index = 1
            while (start < end) {
                if (viewModel.isEndOfData(start)) break
                detailAdapter.insertItem(size + index, viewModel.itemAt(start))
                index += 1
                start += 1
            }

            // Posting defers notifyFrom until after the current scroll callback, because
            // RecyclerView rejects adapter change notifications made while it is scrolling or
            // computing a layout.
            binding.root.post {
                detailAdapter.notifyFrom(size + 1)
            }
        }

        // Runs whenever the skip check passes, even if the layout manager cast fails and nothing
        // is inserted.
        viewModel.onPageLoaded()
    }

    private fun onCompareReset() {
        // View-model state is reset before the icons are refreshed, so updateSubtelIcons reads the
        // reset telecom state.
        viewModel.resetPaging()
        viewModel.resetCompare()
        detailAdapter.clear()
        updateSubtelIcons()
    }

    private fun showCalendarPicker(date: DateRange, initValue: String, compareVal: String) {
        // Captured once, so the callback writes to the binding that existed when the picker
        // opened.
        val binding = binding

        // Without a network connection the picker is not shown; a toast with the error string
        // appears instead.
        if (StringUtils.isNetworkConnected(requireContext())) {
            DatePickerSheet.newInstance(date, initValue, compareVal, allowFutureDate = true, isCompare = true).let { dialog ->
                dialog.setResultListener(object : ResultListener {
                    // Paging is reset before the range and date change, and reload(false) runs
                    // last so it sees the new date. The adapter gets the new date explicitly
                    // because it keeps its own copy.
                    override fun onProgress(year: Int, month: Int, day: Int, interval: Int) {
                        viewModel.resetPaging()
                        viewModel.updateDateRange(year, month, day, interval)
                        viewModel.updateSelectedDate(year, month, day)
                        // withMonth clamps the day first. So if today is the 31st and the picked
                        // month is February, the date is clamped to February's last day, and
                        // withDayOfMonth then sets the picked day.
                        binding.tvMidaNoDetailDate.text = LocalDateTime.now().normalized().withYear(year).withMonth(month).withDayOfMonth(day).let {
                            ChangeBinder.formatDate(it)
                        }
                        detailAdapter.setSelectedDate(viewModel.selectedDate)
                        viewModel.reload(false)

                        dialog.dismiss()
                    }

                    // Cancelling leaves date, paging and list untouched.
                    override fun onCancel() { }
                })
                dialog.show(childFragmentManager, DatePickerSheet::class.java.name)
            }
        } else {
            ToastUtil.show(requireContext(), getString(R.string.price_change_error))
        }
    }

    private fun showPickerDialog() {
        // A null preview shows nothing. Otherwise both parts of the pair go to the popup, which
        // opens full screen at the first image.
        viewModel.imagePreview()?.run {
            ImagePopupFragment.Builder(first, second).apply {
                setFullScreen(true)
                setStartPosition(0)
            }.build().show(childFragmentManager, ImagePopupFragment::class.java.name)
        }
    }

    private fun showValvoriaDialog(k: Carrier, k1: Carrier, s: String, s1: String, s2: String) {
        val context = requireContext()
        // The saved sort order and subsidy filter default to "기본정렬순" (default order) and "전체"
        // (all) when unset.
        val t = PrefUtil.getString(context, "_RENEWAL_VALVORIA_COMPARE", "기본정렬순")
        val c = PrefUtil.getString(requireContext(), "_RENEWAL_VALVORIA_SUBSIDY", "전체")

        // The positional device pair maps to named arguments: s (device.first) becomes imei, s1
        // (device.second) becomes modelIdx, and s2 becomes the custom subsidy.
        ValvoriaFragment.newInstance(
            isRenewalPage = true,
            carrier = k,
            subCarrier = k1,
            transition = false,
            modelIdx = s1,
            imei = s,
            order = t!!,
            renewalPageChangeType = "",
            suppType = c!!,
            isChangePrice = false,
            model = "",
            customSupsidy = s2,
        ).run {
            setOnValvoriaSelectListener { n, m, d, a -> onValvoriaSelected(n, m, d, a) }
            show(this@MidaNoDetailFragment.childFragmentManager, ValvoriaFragment::class.java.name)
        }
    }

    private fun onValvoriaSelected(n: ProductDetail, m: List<*>, d: Boolean, a: AgreementType) {
        // Only the chosen product's modelIdx is used. The !! requires it to be non-null, and the
        // other callback arguments are ignored.
        val modelIdx = n.modelIdx
        viewModel.selectDevice(modelIdx!!)
    }

    private fun showTerminalDialog(e: SpecDetail?) {
        // With no spec or no model name, a "select a device" toast shows instead of the spec
        // dialog.
        if (e == null || StringUtils.isEmpty(e.modelName)) {
            ToastUtil.show(requireContext(), "단말기를 선택해주세요.")
        } else {
            SpecDialogFragment.newInstance(
                telecom = null,
                subTelecom = null,
                specIdx = e.idx,
                deviceName = e.modelName,
                detailSpecOpen = false,
            ).show(
                childFragmentManager,
                SpecDialogFragment::class.java.name,
            )
        }
    }

    private fun showSelectionSheet(s: String) {
        // Captured so the selection callback updates the binding that existed when the sheet
        // opened.
        val binding = binding
        TelecomSelectDialog.Builder().run {
            // The sheet offers sub carriers as well as main carriers.
            setIncludeSub(true)

            build().run {
                setOnTelecomSelectListener(object : TelecomSelectDialog.OnTelecomSelectListener {
                    override fun onSelected(n: DialogFragment?, k: Carrier?, k1: Carrier?) {
                        // A null carrier returns early, which leaves the sheet open.
                        if (k == null) return
                        // The sub icon is hidden first and shown again only when a sub carrier
                        // comes back, so a stale sub icon never remains.
                        binding.ivMidaNoDetailSubtel.hide()

                        binding.ivMidaNoDetailTel.setImageDrawable(ContextCompat.getDrawable(requireContext(), k.iconResId))

                        // The carrier is stored before selectDevice, so the device call runs with
                        // the new carrier set.
                        viewModel.setTelecom(k, k1)

                        if (k1 != null) {
                            binding.ivMidaNoDetailSubtel.setImageDrawable(ContextCompat.getDrawable(requireContext(), k1.subIconRes))
                            binding.ivMidaNoDetailSubtel.visible()
                        }

                        if (s.isNotEmpty()) {
                            viewModel.selectDevice(s)
                        }

                        n?.dismiss()
                    }
                })
                show(this@MidaNoDetailFragment.childFragmentManager, TelecomSelectDialog::class.java.name)
            }
        }
    }

    private fun showDevicePicker(k: Carrier, c: String) {
        val binding = binding

        // Inside the listener, k shadows this method's k. The picked carrier is stored, but the
        // main telecom icon is not changed here, and the dialog is not dismissed by this callback.
        TelecomSelectDialog.showSelectDialog(requireActivity(), k, object : TelecomSelectDialog.OnTelecomSelectListener {
            override fun onSelected(n: DialogFragment?, k: Carrier?, k1: Carrier?) {
                if (k == null) return
                viewModel.setTelecom(k, k1)

                // Only a picked sub carrier updates the sub icon and resets paging.
                if (k1 != null) {
                    binding.ivMidaNoDetailSubtel.setImageDrawable(ContextCompat.getDrawable(requireContext(), k1.subIconRes))
                    viewModel.resetPaging()
                }

                if (c.isNotEmpty()) {
                    viewModel.selectDevice(c)
                }
            }
        })
    }

    private fun updateSubtelIcons() {
        // With no main icon the method returns early, so the sub icon is also left as it is.
        val k = viewModel.telecomIconRes ?: return

        binding.ivMidaNoDetailTel.apply {
            setImageDrawable(ContextCompat.getDrawable(requireContext(), k))
        }
        // A sub icon resource shows the sub view; no resource hides it.
        viewModel.subTelecomIconRes?.let { n ->
            binding.ivMidaNoDetailSubtel.apply {
                setImageDrawable(ContextCompat.getDrawable(requireContext(), n))
                show()
            }
        } ?: run {
            binding.ivMidaNoDetailSubtel.hide()
        }
    }

    private fun handleTerminalSelection(s: String) {
        // An empty model index shows a "select a device" toast and does nothing else.
        if (StringUtils.isEmpty(s)) {
            ToastUtil.show(context, "단말기를 선택해주세요")
            return
        }

        viewModel.openCompareDetail()
    }
    // endregion

    fun showRevertDialog() {
        // Asks whether to go back to the change history. Confirming calls showDaily on the
        // activity-scoped view model; cancelling does nothing.
        NoticeDialogFragment.Builder().run {
            setMessage("변동내역으로 되돌아가시겠습니까?")
            setPositiveButton("확인") {
                priceChangeViewModel.showDaily()
            }
            setNegativeButton("취소", null)
            build().show(childFragmentManager, NoticeDialogFragment::class.java.name)
        }
    }

    fun resetCompareView() {
        // Clears the main image, hides the color name, shows the empty indicator and marks slot 0
        // selected, then hides the thumbnails and blanks every text. The info line shows "-"
        // rather than an empty string.
        selectCompareItem(0, "", "")

        with(binding.layoutCompare) {
            llCompareThumb.gone()
            tvCompareName.text = ""
            tvCompareInfo.text = "-"
            layoutCompareSpec.tvSpecDisplay.text = ""
            layoutCompareSpec.tvSpecProcessor.text = ""
            layoutCompareSpec.tvSpecMemory.text = ""
            layoutCompareSpec.tvSpecCamera.text = ""
            layoutCompareSpec.tvSpecBattery.text = ""
            layoutCompareSpec.tvSpecWeight.text = ""
            layoutCompareSpec.tvSpecStorage.text = ""
            layoutCompareSpec.tvSpecSize.text = ""
            tvCompareSummary.text = ""
            tvCompareRemark.text = ""
        }
    }
}
