/*
 * Builds one printable purchase confirmation page for a phone contract from data passed in its
 * arguments. newInstance packs the header, the current plan, an optional changed plan, extra
 * lists, notices, memo, signature form, precomputed display strings, the simple-mode flag, a
 * calendar and a phone number into a Bundle, and onCreate unpacks them into fields. setupViews
 * depends on those fields: it fills the header, installment section, fee discounts, price
 * summaries, extra details, notices, memo and footer, then sets border backgrounds. A print host
 * supplies the page count, page number and a callback through the NewPrintFragment setters; the
 * callback fires once the root view first lays out with a positive width. Several bind steps read
 * state that earlier steps leave behind, such as discount row visibility, so the order of steps in
 * setupViews matters.
 */
package app.purchase.confirm

import core.monkeysphone.R
import adapter.EtcDetailAdapter
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.newprint.NewPrintFragment
import app.product.Product
import app.product.RentalType
import app.telecom.Carrier
import app.ui.binding.IncludedRowBinding
import app.ui.binding.ItemEtcDetailBinding
import app.ui.binding.PurchaseConfirmBinding
import app.util.ImageLoader
import app.extensions.hide
import app.extensions.show
import app.extensions.gone
import app.model.ChangeType
import app.model.CustomerType
import app.model.DeferralPolicy
import app.model.ImageItem
import app.model.PhonePlan
import app.model.SelectedPlan
import app.model.ServicePlan
import app.model.PlanKind
import format.PriceFormatter
import app.option.OptionItem
import app.data.EtcDetailEntry as ConfirmDialog
import app.data.DeviceYogumjeData
import app.data.PurchaseConfirmHeaderData as GuideType
import app.data.EtcEntry as GuidebookAppUsageState
import app.data.UserFormData as GuidebookDataTransmissionState
import ui.base.fragment.ViewBindingFragment
import app.util.BorderDrawables
import util.DetailTextFormatter as NoticeFormatter
import app.util.PrefUtil
import app.util.StringUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Implements NewPrintFragment so a print host can pass the page count, the page number and a
 * layout-ready callback; the view binding is created with PurchaseConfirmBinding.inflate.
 */
class PurchaseConfirmFragment : ViewBindingFragment<PurchaseConfirmBinding>(
    PurchaseConfirmBinding::inflate,
), NewPrintFragment {

    /**
     * Argument keys shared by newInstance and restoreArguments; each value must be read back with
     * the getter family it was stored for: Parcelable, Parcelable list, String, Boolean or
     * Serializable.
     */
    companion object {
        /**
         * javaClass here is the companion object's class, so the suffix is the fragment's class
         * name followed by $Companion; it only has to stay stable between storing and reading.
         */
        private val keyPrefix = javaClass.name
        val headerDataKey = "PURCHASE_CONFIRM_HEADER_DATA_KEY_$keyPrefix"
        val detailMobileDataKey = "PURCHASE_CONFIRM_DETAIL_MOBLE_DATA_KEY_$keyPrefix"
        val subDetailMobileDataKey =
            "PURCHASE_CONFIRM_SUB_DETAIL_MOBILE_DATA_KEY_$keyPrefix"
        val etcListKey = "PURCHASE_CONFIRM_ETC_LIST_KEY_$keyPrefix"
        val etcDetailListKey = "PURCHASE_CONFIRM_ETC_DETAIL_LIST_KEY_$keyPrefix"
        val noticeListKey = "PURCHASE_CONFIRM_NOTICE_LIST_KEY_$keyPrefix"
        val memoKey = "PURCHASE_CONFIRM_MEMO_KEY_$keyPrefix"
        val userFormKey = "PURCHASE_CONFIRM_USER_FORM_DATA_KEY_$keyPrefix"
        val deviceYogumjeKey =
            "PURCHASE_CONFIRM_DEVICE_YOGUMJE_DATA_KEY_$keyPrefix"
        val sangdamModeKey =
            "PURCHASE_CONFIRM_DEVICE_SANGDAM_MODE_KEY_$keyPrefix"
        val calendarKey = "PURCHASE_CONFIRM_CALENDAR_KEY_$keyPrefix"
        val phoneNumberKey =
            "PURCHASE_CONFIRM_USER_PHONE_NUMBER_$keyPrefix"

        /**
         * The header, changed plan, calendar and phone number may be null; restoreArguments then
         * leaves the matching fields null, and the bind steps skip or substitute for them.
         * isSimpleMode is stored under sangdamModeKey.
         */
        fun newInstance(
            personInfo: GuideType?,
            detailMobileData: PhonePlan,
            subDetailMobileData: PhonePlan?,
            etcList: List<GuidebookAppUsageState>,
            etcDetailList: List<ConfirmDialog>,
            noticeDataList: List<ImageItem>,
            memo: String,
            userFormData: GuidebookDataTransmissionState,
            deviceYogumjeData: DeviceYogumjeData,
            isSimpleMode: Boolean,
            calendar: Calendar?,
            phoneNumber: String?,
        ) = PurchaseConfirmFragment().apply {
            arguments = bundleOf(
                headerDataKey to personInfo,
                detailMobileDataKey to detailMobileData,
                subDetailMobileDataKey to subDetailMobileData,
                etcListKey to etcList,
                etcDetailListKey to etcDetailList,
                noticeListKey to noticeDataList,
                memoKey to memo,
                userFormKey to userFormData,
                deviceYogumjeKey to deviceYogumjeData,
                sangdamModeKey to isSimpleMode,
                calendarKey to calendar,
                phoneNumberKey to phoneNumber,
            )
        }
    }

    /**
     * Header data; when it is null, buildHeaderTitle falls back to the current plan's transfer
     * type label.
     */
    private var personInfo: GuideType? = null
    /**
     * Signature form for the footer; when it is null, bindFooterInfo returns at once and the
     * header phone number view is not set.
     */
    private var userForm: GuidebookDataTransmissionState? = null
    /**
     * Current plan; it drives the device block, the installment section, the fee discounts and
     * most of the price texts.
     */
    private var detailMobileData: PhonePlan? = null
    /**
     * Plan the customer changes to, if any; its presence alone turns the change-price views on and
     * moves the highlight border to the change side.
     */
    private var subDetailMobileData: PhonePlan? = null
    /**
     * Strings computed before this page, such as installment, commission and monthly fee texts;
     * several are compared with noneText to decide whether a row exists.
     */
    private var deviceYogumjeData: DeviceYogumjeData? = null
    /**
     * Mutable because bindEtcList may append a blank filler. If there were no arguments, this and
     * the other lateinit fields stay unset, and the first read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var etcDataList: ArrayList<GuidebookAppUsageState>
    private lateinit var etcDetailDataList: List<ConfirmDialog>
    private lateinit var noticeDataList: ArrayList<ImageItem>
    private lateinit var memo: String

    /**
     * Set through setItemCount and read only in bindHeader, so both page values must arrive before
     * the header binds.
     */
    private var printPageNumber = 0
    private var printPageCount = 0
    /**
     * In simple mode the installment section is collapsed and the fee texts drop their monthly
     * installment part.
     */
    private var isSimpleMode = false

    /**
     * Date passed to StringUtils.calcPriceOnDate for the base price and the optional price;
     * bindPriceViews declares a local String of the same name that shadows this field there.
     */
    private var changeDate: Calendar? = null
    /**
     * Shown in the header title inside parentheses; the string template renders a null value as
     * the text null.
     */
    private var userPhoneNumber: String? = null

    /**
     * Stores the callback that addLayoutListener fires. It must be set before the first layout
     * with a positive width, because the listener removes itself after that layout whether or not
     * a callback was set.
     */
    override fun setListener(printCallback: (() -> Unit)?) {
        callback = printCallback
    }

    var callback: (() -> Unit)? = null

    /**
     * Arguments are unpacked here, so every field is set before the view is created and bound.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        restoreArguments()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The print callback waits for a measured root view, so the host is told only once the
        // page has a real width.
        addLayoutListener(view)
    }

    /**
     * Stores the total page count shown in the header.
     */
    override fun setTotalCount(i: Int) {
        printPageCount = i
    }

    /**
     * This setter stores the current page number, which bindHeader formats together with
     * printPageCount.
     */
    override fun setItemCount(i: Int) {
        printPageNumber = i
    }

    /**
     * bindDiscounts must run before bindPriceViews, whose changed-plan summary checks the
     * visibility of the rows bindDiscounts shows. refreshBackgrounds runs last.
     */
    override fun setupViews() = with(binding) {
        bindHeader()

        // Outside simple mode, an independent plan (see isIndependentPlan) collapses the
        // installment views and any other plan gets the full device details; with no current plan,
        // neither happens. Simple mode always collapses them.
        if (!isSimpleMode) {
            detailMobileData?.let { detailData ->
                if (isIndependentPlan(detailData)) {
                    hideHalbuViews()
                } else {
                    bindDetailMobileData(detailData)
                }
            }
        } else {
            hideHalbuViews()
        }

        // Fee discounts and price texts are bound in both modes, whether or not the installment
        // views were collapsed.
        bindDiscounts(detailMobileData)
        bindPriceViews()
        // Runs before bindNotices and bindMemo. It may pad etcDataList, which never changes
        // whether that list is empty, so their choice between the with-extras and without-extras
        // blocks is unaffected.
        bindEtcDetailList()
        bindNotices()
        bindMemo()
        bindFooterInfo(userForm)
        refreshBackgrounds()
    }

    /**
     * Colors and the none text are resolved lazily because requireContext() works only once the
     * fragment is attached; first use must come after that.
     */
    private val highlightColor by lazy { ContextCompat.getColor(requireContext(), 2131100627) }
    private val mutedColor by lazy { ContextCompat.getColor(requireContext(), R.color.gray) }

    private val pinkColor by lazy { ContextCompat.getColor(requireContext(), R.color.pink_fd) }
    private val borderColor by lazy { ContextCompat.getColor(requireContext(), R.color.default_bg) }
    private val lineColor by lazy { ContextCompat.getColor(requireContext(), R.color.section_title) }
    /**
     * Localized none text. A DeviceYogumjeData field equal to it means the value is absent; for
     * example, a subPlanName equal to it means there is no second installment section.
     */
    private val noneText by lazy { StringUtils.getString(requireContext(), R.string.none) }

    /**
     * Fills the device block: name, selected campaign option, contract fee and reference date,
     * then a row for each nonzero device-side discount, then one of three installment layouts.
     * selectedMethodsCount weighs the shown rows so that a long discount list moves the discount
     * container below its anchor.
     */
    private fun bindDetailMobileData(b: PhonePlan?) = with(binding.detail) {
        if (b == null) return@with

        tvPurchaseConfirmDeviceName.text = b.deviceTitle

        // selectedIndex must be a valid index into the campaign items, or the lookup throws
        // IndexOutOfBoundsException.
        tvPurchaseConfirmDeviceOption.text = b.campaign.items[b.campaign.selectedIndex].name

        tvPurchaseConfirmDevicePrice.text = "${StringUtils.formatNumber(b.contractFee)}원"
        // Takes characters 2 to 9 and swaps dashes for slashes, so a value shaped YYYY-MM-DD…
        // becomes YY/MM/DD. factoryRegDate is empty when the description is missing, and any value
        // shorter than ten characters makes substring throw.
        tvPurchaseConfirmDevicePriceDate.text = "(${b.factoryRegDate.substring(2, 10).replace("-", "/")} 기준)"

        // Counts visible lines rather than discounts: an info line under a row adds one, and the
        // installment card row adds two because it always carries an info line.
        var selectedMethodsCount = 0

        // takeIf turns a zero amount into null, so only a nonzero discount fills and shows its
        // row; the same pattern is used for each discount below.
        b.deviceDiscount.takeIf { it != 0 }?.let {
            with(rowDeviceDiscount) {
                tvItemPurchaseConfirmDiscountTitle.text =
                    PriceFormatter.formatCarrierDevice(b.telecom, b.previousCarrier).toString()
                tvItemPurchaseConfirmDiscountPrice.text = "-${StringUtils.formatNumber(it)}원"

                // The precomputed discount note appears in the highlight color under the device
                // discount and counts as one more row.
                deviceYogumjeData?.let { data ->
                    if (data.discountInfo.isNotEmpty()) {
                        tvItemPurchaseConfirmDiscountInfo.text = data.discountInfo
                        tvItemPurchaseConfirmDiscountInfo.setTextColor(highlightColor)
                        tvItemPurchaseConfirmDiscountInfo.show()
                        selectedMethodsCount++
                    }
                }

                root.show()
            }
            selectedMethodsCount++
        }

        // Installment card row: the title depends on the carrier, and the fee title goes in
        // parentheses under the amount.
        if (b.mainFeeCapped != 0 ||
            b.telecom == Carrier.SKT && b.telecom == Carrier.KT && b.telecom == Carrier.LG
        ) {
            with(rowInstallmentCard) {
                tvItemPurchaseConfirmDiscountTitle.text =
                    when (b.telecom) {
                        Carrier.SKT -> "라이트할부카드"
                        Carrier.KT -> "슈퍼할부카드"
                        else -> "장기할부카드"
                    }

                tvItemPurchaseConfirmDiscountPrice.text = "-${StringUtils.formatNumber(b.mainFeeCapped)}원"

                tvItemPurchaseConfirmDiscountInfo.text = "(${b.mainFeeTitle})"
                tvItemPurchaseConfirmDiscountInfo.show()

                root.show()
            }
            selectedMethodsCount += 2
        }

        // Additional support row titled with the carrier plan label. It reads detailMobileData,
        // which is the same plan that setupViews passes in as b.
        b.pointDiscount.takeIf { it != 0 }?.let {
            with(rowAdditionalSupport) {
                tvItemPurchaseConfirmDiscountTitle.text =
                    PriceFormatter.formatCarrierPlan(
                        detailMobileData?.telecom,
                        detailMobileData?.previousCarrier,
                    )
                tvItemPurchaseConfirmDiscountPrice.text = "-${StringUtils.formatNumber(it)}원"

                root.show()
            }
            selectedMethodsCount++
        }

        b.sharedDiscount.takeIf { it != 0 }?.let {
            with(rowUsedPhoneDiscount) {
                tvItemPurchaseConfirmDiscountTitle.text = "중고폰할인"
                tvItemPurchaseConfirmDiscountPrice.text = "-${StringUtils.formatNumber(it)}원"

                root.show()
            }
            selectedMethodsCount++
        }

        b.cashDiscount.takeIf { it != 0 }?.let {
            with(rowPrepayment) {
                tvItemPurchaseConfirmDiscountTitle.text = "선납금"
                tvItemPurchaseConfirmDiscountPrice.text = "-${StringUtils.formatNumber(it)}원"

                root.show()
            }
            selectedMethodsCount++
        }

        b.otherDiscount.takeIf { it != 0 }?.let {
            with(rowOtherSupport) {
                tvItemPurchaseConfirmDiscountTitle.text = "기타지원"
                tvItemPurchaseConfirmDiscountPrice.text = "-${StringUtils.formatNumber(it)}원"

                root.show()
            }
            selectedMethodsCount++
        }

        // The point row adds two amounts; for example, optionAmount 10000 and addonAmount 5000
        // show as minus the formatted 15000. The title depends on the carrier.
        b.takeIf { (it.optionAmount != 0) || (it.addonAmount != 0) }?.let {
            with(rowPointDiscount) {
                tvItemPurchaseConfirmDiscountTitle.text =
                    when (it.telecom) {
                        Carrier.SKT -> "T모아쿠폰"
                        Carrier.KT -> "포인트할인"
                        else -> "포인트파크"
                    }

                tvItemPurchaseConfirmDiscountPrice.text =
                    "-${StringUtils.formatNumber((it.optionAmount + it.addonAmount))}원"

                root.show()
            }
            selectedMethodsCount++
        }

        // Three installment layouts. A non-LG plan without discount info, or with a
        // non-compensation rental type, uses the computed principal. A plan reaching the second
        // branch has no discount info and is an LG plan, and gets the same figures without
        // deferral lines. All other plans have discount info and are either LG or a compensation
        // type; they show the precomputed strings and an optional second section.
        if (b.telecom != Carrier.LG &&
            (b.discountInfo == null || !RentalType.isCompensation(b.discountType))
        ) {
            // amount on the calculator input is its principal, per the extension at the end of
            // this file.
            val originalPrice = b.buildCalcInputSimple().amount
            // Only KT plans with discount info and a subscription or deferred-subscription type
            // show the deferral amount. The deferred type labels section one with the deferral
            // label, and the plain subscription type hides that label.
            if (b.telecom == Carrier.KT && b.discountInfo != null &&
                (
                    b.discountType == RentalType.TYPE_POSTPONE_SUBSCRIPT ||
                        b.discountType == RentalType.TYPE_SUBSCRIPT
                )
            ) {
                if (b.discountType == RentalType.TYPE_SUBSCRIPT) {
                    tvPurchaseConfirmHalbuOriginalPriceSection1.text = ""
                    tvPurchaseConfirmHalbuOriginalPriceSection1.hide()
                } else {
                    tvPurchaseConfirmHalbuOriginalPriceSection1.text = "유예구간 "
                    tvPurchaseConfirmHalbuOriginalPriceSection1.show()
                }

                tvPurchaseConfirmHalbuRespiteNotice.show()
                tvPurchaseConfirmHalbuRespite.show()

                // discountPeriod is the discount info's monthlyFee. With a percent unit it is a
                // rate applied to the contract fee and truncated, so a fee of 1000000 and a rate
                // of 30 give 300000; otherwise it is already a won amount.
                val value =
                    if (b.discountInfo.discountUnit == Product.DiscountUnit.PERCENT) {
                        (b.contractFee * (b.discountPeriod / 100.0f)).toInt()
                    } else {
                        b.discountPeriod
                    }
                tvPurchaseConfirmHalbuRespite.text = "${StringUtils.formatNumber(value)}원"
            } else {
                tvPurchaseConfirmHalbuOriginalPriceSection1.hide()
                tvPurchaseConfirmHalbuRespiteNotice.hide()
                tvPurchaseConfirmHalbuRespite.hide()
            }

            tvPurchaseConfirmHalbuOriginalPrice.text = "${StringUtils.formatNumber(originalPrice)}원"
            tvPurchaseConfirmHalbuMonth.text = getString(R.string.month_value, b.periodValue)
            // Commission strings come precomputed; without deviceYogumjeData these views get null
            // text.
            tvPurchaseConfirmHalbuCommissionPercent.text = deviceYogumjeData?.commissionPercent
            tvPurchaseConfirmHalbuCommission.text = deviceYogumjeData?.commission
        } else if (b.discountInfo == null) {
            tvPurchaseConfirmHalbuOriginalPrice.text =
                "${StringUtils.formatNumber(b.buildCalcInputSimple().amount)}원"
            tvPurchaseConfirmHalbuMonth.text = getString(R.string.month_value, b.periodValue)
            tvPurchaseConfirmHalbuCommissionPercent.text = deviceYogumjeData?.commissionPercent
            tvPurchaseConfirmHalbuCommission.text = deviceYogumjeData?.commission
        } else {
            // Precomputed path; when deviceYogumjeData is null, the installment values are left
            // untouched.
            deviceYogumjeData?.let { deviceYogumjeData ->
                tvPurchaseConfirmHalbuOriginalPrice.text = deviceYogumjeData.originalPrice
                tvPurchaseConfirmHalbuMonth.text =
                    if (deviceYogumjeData.monthText.contains("(")) {
                        deviceYogumjeData.monthText.substring(
                            0,
                            deviceYogumjeData.monthText.indexOf("(") - 1,
                        )
                    } else {
                        deviceYogumjeData.monthText
                    }
                tvPurchaseConfirmHalbuCommissionPercent.text = deviceYogumjeData.commissionPercent
                tvPurchaseConfirmHalbuCommission.text = deviceYogumjeData.commission

                tvPurchaseConfirmHalbuOriginalPriceSection1.text = "1구간"
                tvPurchaseConfirmHalbuOriginalPriceSection1.show()

                // A second installment section exists only when subPlanName holds a real value.
                if (deviceYogumjeData.subPlanName != noneText) {
                    tvPurchaseConfirmHalbuOriginalPrice2.text = deviceYogumjeData.subPlanName
                    tvPurchaseConfirmHalbuMonth2.text =
                        if (deviceYogumjeData.secondMonthText.contains("(")) {
                            deviceYogumjeData.secondMonthText.substring(
                                0,
                                deviceYogumjeData.secondMonthText.indexOf("(") - 1,
                            )
                        } else {
                            deviceYogumjeData.secondMonthText
                        }
                    tvPurchaseConfirmHalbuCommissionPercent2.text = deviceYogumjeData.secondCommissionPercent
                    tvPurchaseConfirmHalbuCommission2.text = deviceYogumjeData.secondCommission

                    tvPurchaseConfirmHalbuOriginalPriceSection1.show()

                    // When the discount info reports isCompensationFree, the second section shows
                    // only a compensation amount, labeled advance or immediate by discount type,
                    // and the month and commission cells and the section-one price notice are
                    // hidden. Otherwise the full second principal row is shown.
                    if (b.discountInfo.isCompensationFree) {
                        tvPurchaseConfirmHalbuOriginalPriceNotice2.text =
                            if (b.discountType == RentalType.TYPE_ADVANCE_COMPENSATION) {
                                "미리보상금"
                            } else {
                                "즉시보상금"
                            }
                        tvPurchaseConfirmHalbuOriginalPriceSection2.show()
                        tvPurchaseConfirmHalbuOriginalPriceNotice2.show()
                        tvPurchaseConfirmHalbuOriginalPrice2.show()

                        tvPurchaseConfirmHalbuMonthNotice2.hide()
                        tvPurchaseConfirmHalbuMonth2.hide()
                        tvPurchaseConfirmHalbuCommissionNotice2.hide()
                        tvPurchaseConfirmHalbuCommissionPercent2.hide()
                        tvPurchaseConfirmHalbuCommission2.hide()

                        tvPurchaseConfirmHalbuPriceNoticeSection1.hide()
                    } else {
                        tvPurchaseConfirmHalbuOriginalPriceNotice2.text = "할부원금"
                        tvPurchaseConfirmHalbuOriginalPriceSection2.show()
                        tvPurchaseConfirmHalbuOriginalPriceNotice2.show()
                        tvPurchaseConfirmHalbuOriginalPrice2.show()
                        tvPurchaseConfirmHalbuMonthNotice2.show()
                        tvPurchaseConfirmHalbuMonth2.show()
                        tvPurchaseConfirmHalbuCommissionNotice2.show()
                        tvPurchaseConfirmHalbuCommissionPercent2.show()
                        tvPurchaseConfirmHalbuCommission2.show()

                        tvPurchaseConfirmHalbuPriceNoticeSection1.show()
                    }
                }
            }
        }

        // More than five weighted rows trigger the relayout, but only when there is no second
        // installment section or no precomputed data. For example, a device discount with info
        // (2), the installment card (2) and two more rows give 6.
        if (selectedMethodsCount > 5) {
            deviceYogumjeData?.let {
                if (it.subPlanName == noneText) {
                    relayoutDiscountContainer()
                }
            } ?: run {
                relayoutDiscountContainer()
            }
        }

        // The first character, 월, is shrunk to font_12. The Spannable cast works only if the
        // TextView stores its text as spannable, which depends on its buffer type; a plain buffer
        // would throw ClassCastException. Every such cast in this class has the same requirement.
        tvPurchaseConfirmHalbuMonthlyPrice.text = "월 ${deviceYogumjeData?.monthlyFee}"
        (tvPurchaseConfirmHalbuMonthlyPrice.text as Spannable).setSpan(
            AbsoluteSizeSpan(requireContext().resources.getDimension(R.dimen.font_12).toInt()),
            0,
            1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
    }

    /**
     * Clears the keep-info background for a plan with no maker name or an independent plan. It
     * then draws a two-width highlight border on the change side when a changed plan exists, or on
     * the keep side otherwise.
     */
    private fun updateHighlightBackgrounds() {
        with(binding.detail) {
            // 독립시 월정산 info background 데코
            detailMobileData?.let {
                if (it.valvoriaMakerName == null || isIndependentPlan(it)) {
                    clPurchaseConfirmKeepInfo.background = null
                }
            }

            val highlightBackground =
                BorderDrawables.createBorderDrawable(
                    null, 2,
                    highlightColor, null,
                )

            // With a changed plan, the monthly price text is also resized using the font_18
            // dimension.
            subDetailMobileData?.let {
                viewPurchaseConfirmChangePinkBorderLine.background = highlightBackground
                val fontSize = requireContext().resources.getDimension(R.dimen.font_18)
                tvPurchaseConfirmMonthlyPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize)
            } ?: run {
                viewPurchaseConfirmKeepPinkBorderLine.background = highlightBackground
            }
        }
    }

    /**
     * Exactly one of the two pink border lines ends up visible: the change line here, the keep
     * line in hideChangePriceViews.
     */
    private fun showChangePriceViews() = with(binding.detail) {
        viewPurchaseConfirmChangePriceDivider.show()
        tvPurchaseConfirmChangePrice.show()
        tvPurchaseConfirmChangePriceProcess.show()
        tvPurchaseConfirmChangePriceResult.show()
        tvPurchaseConfirmChangeYogumjeName.show()
        tvPurchaseConfirmChangeYogumjeInfo.show()
        clPurchaseConfirmYogumjeNotice.show()
        clPurchaseConfirmPenaltyNotice.show()
        viewPurchaseConfirmChangePinkBorderLine.show()
        viewPurchaseConfirmKeepPinkBorderLine.hide()
    }

    private fun hideChangePriceViews() = with(binding.detail) {
        viewPurchaseConfirmChangePriceDivider.hide()
        tvPurchaseConfirmChangePrice.hide()
        tvPurchaseConfirmChangePriceProcess.hide()
        tvPurchaseConfirmChangePriceResult.hide()
        tvPurchaseConfirmChangeYogumjeName.hide()
        tvPurchaseConfirmChangeYogumjeInfo.hide()
        clPurchaseConfirmYogumjeNotice.hide()
        clPurchaseConfirmPenaltyNotice.hide()
        viewPurchaseConfirmChangePinkBorderLine.hide()
        viewPurchaseConfirmKeepPinkBorderLine.show()
    }

    /**
     * Collapses every installment label and value of both sections with gone, then applies side
     * margins through adjustContentMargin.
     */
    private fun hideHalbuViews() = with(binding.detail) {
        groupPurchaseConfirmDeviceContent.gone()
        tvPurchaseConfirmHalbuOriginalPriceNotice.gone()
        tvPurchaseConfirmHalbuOriginalPrice.gone()

        tvPurchaseConfirmHalbuMonthNotice.gone()
        tvPurchaseConfirmHalbuMonth.gone()
        tvPurchaseConfirmHalbuCommissionNotice.gone()
        tvPurchaseConfirmHalbuCommissionPercent.gone()
        tvPurchaseConfirmHalbuCommission.gone()

        tvPurchaseConfirmHalbuOriginalPriceSection2.gone()
        tvPurchaseConfirmHalbuOriginalPriceNotice2.gone()
        tvPurchaseConfirmHalbuOriginalPrice2.gone()

        tvPurchaseConfirmHalbuMonthNotice2.gone()
        tvPurchaseConfirmHalbuMonth2.gone()
        tvPurchaseConfirmHalbuCommissionNotice2.gone()
        tvPurchaseConfirmHalbuCommissionPercent2.gone()
        tvPurchaseConfirmHalbuCommission2.gone()

        tvPurchaseConfirmHalbuPriceNoticeSection1.gone()
        tvPurchaseConfirmHalbuPriceNotice.gone()

        adjustContentMargin()
    }

    /**
     * Hides the without-extras notice and memo blocks; bindEtcDetailList pairs this with
     * showEtcContainers when an extras list exists.
     */
    private fun hideDeviceRootViews() {
        with(binding) {
            noticeNoEtc.root.hide()
            memoNoEtc.root.hide()
        }
    }

    /**
     * API 33 and higher use the typed getters, and older releases the untyped ones. Missing lists
     * fall back to empty ArrayLists so later isNotEmpty checks work, and missing Parcelables stay
     * null. With no arguments at all, nothing is assigned.
     */
    private fun restoreArguments() {
        arguments?.let { b ->
            val sdk = Build.VERSION.SDK_INT
            personInfo =
                if (sdk >= Build.VERSION_CODES.TIRAMISU) {
                    b.getParcelable(headerDataKey, GuideType::class.java)
                } else {
                    b.getParcelable<GuideType>(headerDataKey)
                }
            detailMobileData =
                if (sdk >= Build.VERSION_CODES.TIRAMISU) {
                    b.getParcelable(detailMobileDataKey, PhonePlan::class.java)
                } else {
                    b.getParcelable<PhonePlan>(detailMobileDataKey)
                }
            subDetailMobileData =
                if (sdk >= Build.VERSION_CODES.TIRAMISU) {
                    b.getParcelable(subDetailMobileDataKey, PhonePlan::class.java)
                } else {
                    b.getParcelable<PhonePlan>(subDetailMobileDataKey)
                }

            etcDataList =
                (
                    if (sdk >= Build.VERSION_CODES.TIRAMISU) {
                        b.getParcelableArrayList(etcListKey, GuidebookAppUsageState::class.java)
                    } else {
                        b.getParcelableArrayList<GuidebookAppUsageState>(etcListKey)
                    }
                ) ?: ArrayList()
            etcDetailDataList =
                (
                    if (sdk >= Build.VERSION_CODES.TIRAMISU) {
                        b.getParcelableArrayList(etcDetailListKey, ConfirmDialog::class.java)
                    } else {
                        b.getParcelableArrayList<ConfirmDialog>(etcDetailListKey)
                    }
                ) ?: ArrayList()
            noticeDataList =
                (
                    if (sdk >= Build.VERSION_CODES.TIRAMISU) {
                        b.getParcelableArrayList(noticeListKey, ImageItem::class.java)
                    } else {
                        b.getParcelableArrayList<ImageItem>(noticeListKey)
                    }
                ) ?: ArrayList()
            // A missing memo becomes an empty string.
            memo = b.getString(memoKey, "")

            userForm =
                if (sdk >= Build.VERSION_CODES.TIRAMISU) {
                    b.getParcelable(userFormKey, GuidebookDataTransmissionState::class.java)
                } else {
                    b.getParcelable<GuidebookDataTransmissionState>(userFormKey)
                }
            deviceYogumjeData =
                if (sdk >= Build.VERSION_CODES.TIRAMISU) {
                    b.getParcelable(deviceYogumjeKey, DeviceYogumjeData::class.java)
                } else {
                    b.getParcelable<DeviceYogumjeData>(deviceYogumjeKey)
                }

            // A missing flag reads as false, which means full mode.
            isSimpleMode = b.getBoolean(sangdamModeKey)

            changeDate =
                if (sdk >= Build.VERSION_CODES.TIRAMISU) {
                    b.getSerializable(calendarKey, Calendar::class.java)
                } else {
                    // as? yields null instead of throwing when the stored value is not a Calendar.
                    b.getSerializable(calendarKey) as? Calendar
                }

            userPhoneNumber = b.getString(phoneNumberKey)
        }
    }

    /**
     * Fires the print callback on the first global layout in which the root has a positive
     * measured width, then unregisters, so each registration fires at most once; layouts with zero
     * width are ignored.
     */
    private fun addLayoutListener(view: View) {
        view.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val currentWidth = view.measuredWidth
                    if (currentWidth > 0) {
                        callback?.invoke()
                        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            },
        )
    }

    /**
     * Fills the current plan's fee block: model, plan name and raw monthly fee, the deferral extra
     * fee, then one row per nonzero fee discount, promotion and life service, ending with the
     * discounted total. buildMonthlyFeeSummary later reads which of these rows are visible.
     */
    private fun bindDiscounts(b: PhonePlan?) = with(binding.detail) {
        if (b == null) return@with

        tvPurchaseConfirmKeepYogumjeName.text = b.deviceModelName
        tvPurchaseConfirmKeepYogumjeInfo.text = b.plan.displayName
        tvPurchaseConfirmKeepYogumjePrice.text = "${StringUtils.formatNumber(b.getRawFee(true))}원"

        // With a zero extraFee, this view keeps whatever text the layout gives it.
        if (b.extraFee != 0) {
            tvPurchaseConfirmKeepYogumjeExtraFee.text = "+ ${DeferralPolicy.label(b.telecom)} ${StringUtils.formatPrice(
                b.extraFee,
                false
            )}"
        }

        b.calcDiscountBase(true).takeIf { it != 0 }?.let { v ->
            with(rowFeeContract) {
                tvItemPurchaseConfirmDiscountTitle.text = "요금약정"
                tvItemPurchaseConfirmDiscountPrice.text = "-${StringUtils.formatNumber(v)}원"
                root.show()
            }
        }

        // The selective contract row shows the monthly amount and a total of that amount times
        // targetValue; for example, 12000 and 24 give 288000.
        b.calcLineDiscount(true).takeIf { it != 0 }?.let { v ->
            with(rowSelectContract) {
                tvItemPurchaseConfirmDiscountTitle.text = "선택약정"
                tvItemPurchaseConfirmDiscountPrice.text = "-${StringUtils.formatNumber(v)}원"
                tvItemPurchaseConfirmDiscountTotalPrice.text =
                    "(총 -${StringUtils.formatNumber((v * b.targetValue))}원)"
                tvItemPurchaseConfirmDiscountTotalPrice.show()
                root.show()
            }
        }

        // Each promotion's index goes to calcItemDiscount, so promotionDataList order must match
        // the plan's own item order. Rows are inflated with the discount content as parent, for
        // layout params only, and then added to the promotion list.
        if (b.promotionDataList.isNotEmpty()) {
            llPurchaseConfirmDiscountPromotion.show()
            for ((i, item) in b.promotionDataList.withIndex()) {
                b.calcItemDiscount(i, true).takeIf { it != 0 }?.let {
                    val row = IncludedRowBinding.inflate(
                        LayoutInflater.from(requireContext()),
                        clPurchaseConfirmSectionYogumjeDiscountContent,
                        false
                    )

                    // A hand-entered promotion, one without an index, gets the manual promotion
                    // label instead of its name.
                    val name = if (item.isCompensationFree) "수기 프로모션" else item.name
                    row.tvItemPurchaseConfirmDiscountTitle.text = name
                    row.tvItemPurchaseConfirmDiscountPrice.text = StringUtils.formatPrice(it, true)

                    row.tvItemPurchaseConfirmDiscountInfo.text = getPromotionNote(detailMobileData, item)

                    // Only the carrier and name matches in getPromotionNote produce a note; an
                    // empty note keeps the info line hidden.
                    if (row.tvItemPurchaseConfirmDiscountInfo.text.isNotEmpty()) {
                        row.tvItemPurchaseConfirmDiscountInfo.setTextColor(highlightColor)
                        row.tvItemPurchaseConfirmDiscountInfo.show()
                    }

                    llPurchaseConfirmDiscountPromotion.addView(row.root)
                }
            }
        }

        b.calcDiscountAmount(true).takeIf { it != 0 }?.let {
            with(rowCombinedDiscount) {
                tvItemPurchaseConfirmDiscountTitle.text = "결합할인"
                tvItemPurchaseConfirmDiscountPrice.text = "-${StringUtils.formatNumber(it)}원"

                tvItemPurchaseConfirmDiscountInfo.text = "(${b.benefitLabel})"
                tvItemPurchaseConfirmDiscountInfo.show()

                root.show()
            }
        }

        // The welfare row shows the customer type in parentheses under the amount.
        b.calcDiscountedPrice(true).takeIf { it != 0 }?.let {
            with(rowWelfareDiscount) {
                tvItemPurchaseConfirmDiscountTitle.text = "복지할인"
                tvItemPurchaseConfirmDiscountPrice.text = "-${StringUtils.formatNumber(it)}원"

                tvItemPurchaseConfirmDiscountInfo.text = "(${b.customerType})"
                tvItemPurchaseConfirmDiscountInfo.show()

                root.show()
            }
        }

        b.subFeeCount.takeIf { it != 0 }?.let {
            with(rowBillingCard) {
                tvItemPurchaseConfirmDiscountTitle.text = "청구할인카드"
                tvItemPurchaseConfirmDiscountPrice.text = "-${StringUtils.formatNumber(it)}원"

                tvItemPurchaseConfirmDiscountInfo.text = "(${b.subFeeDetail})"
                tvItemPurchaseConfirmDiscountInfo.show()

                root.show()
            }
        }

        // Life service rows are added when sumExtraFee, which returns extraFee, is nonzero. Each
        // service with a nonzero count gets a row with its plan amount and a note built by
        // formatLifeServiceItem. The container is shown even if no row was added.
        if (b.sumExtraFee(true) != 0 || b.telecom == Carrier.KT && b.telecom == Carrier.LG) {
            for (w in b.lifeServiceList) {
                if (w.count != 0) {
                    val row = IncludedRowBinding.inflate(
                        LayoutInflater.from(requireContext()),
                        clPurchaseConfirmSectionYogumjeDiscountContent,
                        false
                    )

                    row.tvItemPurchaseConfirmDiscountTitle.text = w.plan.displayName
                    row.tvItemPurchaseConfirmDiscountPrice.text = StringUtils.formatPrice(w.plan.amount, true)

                    row.tvItemPurchaseConfirmDiscountInfo.text = formatLifeServiceItem(w)
                    row.tvItemPurchaseConfirmDiscountInfo.setTextColor(highlightColor)
                    row.tvItemPurchaseConfirmDiscountInfo.show()

                    llPurchaseConfirmDiscountLifeService.addView(row.root)
                }
            }
            llPurchaseConfirmDiscountLifeService.show()
        }

        // The total comes from getDiscountTotalFor(true), the same figure the monthly fee texts
        // use.
        tvPurchaseConfirmKeepYogumjeTotal.text = StringUtils.formatPrice(b.getDiscountTotalFor(true), false)
    }

    /**
     * Fills the keep-price box from precomputed strings. When a changed plan exists, it also fills
     * the change-price box and its notices; otherwise it hides the change views.
     */
    private fun bindPriceViews() = with(binding.detail) {
        deviceYogumjeData?.let { data ->
            tvPurchaseConfirmMonthlyFee.text = buildMonthlyFeeText()
            tvPurchaseConfirmEndPrice.text = data.endPriceText

            tvPurchaseConfirmSubMonthlyFee.text = buildSubMonthlyFeeText()
            tvPurchaseConfirmMonthlyPrice.text = data.monthlyPriceText

            // The two sizes move in opposite directions: with no keep price, the keep text uses
            // font_20 and the monthly price font_15; otherwise they use font_18 and font_14. The
            // keep text itself is only resized here, never set.
            val digunTextSize = if (data.keepPrice == noneText) {
                requireContext().resources.getDimension(R.dimen.font_20)
            } else {
                requireContext().resources.getDimension(R.dimen.font_18)
            }
            (tvPurchaseConfirmKeepPrice.text as Spannable).apply {
                setSpan(AbsoluteSizeSpan(digunTextSize.toInt()), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            val amountTextSize = if (data.keepPrice != noneText) {
                requireContext().resources.getDimension(R.dimen.font_14)
            } else {
                requireContext().resources.getDimension(R.dimen.font_15)
            }
            (tvPurchaseConfirmMonthlyPrice.text as Spannable).apply {
                setSpan(AbsoluteSizeSpan(amountTextSize.toInt()), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            // With a keep result, the monthly price's bottom is chained to the result's top;
            // without one, it is pinned to the parent's bottom. Each clone, connect and applyTo
            // rewrites the layout's constraints.
            if (data.keepPriceResult != noneText) {
                tvPurchaseConfirmKeepPriceResult.text = data.keepPriceResult
                groupPurchaseConfirmKeepPriceResult.show()

                ConstraintSet().apply {
                    clone(clPurchaseConfirmKeepPriceContent)
                    connect(
                        tvPurchaseConfirmMonthlyPrice.id,
                        ConstraintSet.BOTTOM,
                        tvPurchaseConfirmKeepPriceResult.id,
                        ConstraintSet.TOP,
                    )
                    applyTo(clPurchaseConfirmKeepPriceContent)
                }
            } else {
                ConstraintSet().apply {
                    clone(clPurchaseConfirmKeepPriceContent)
                    connect(
                        tvPurchaseConfirmMonthlyPrice.id,
                        ConstraintSet.BOTTOM,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.BOTTOM,
                    )
                    applyTo(clPurchaseConfirmKeepPriceContent)
                }
            }
        }

        subDetailMobileData?.let { subData ->
            deviceYogumjeData?.let { data ->
                tvPurchaseConfirmChangePriceProcess.text = buildMonthlyFeeSummary()

                // Both spans cover the text up to and including the first ), enlarging and
                // recoloring that leading part of keepPrice.
                tvPurchaseConfirmChangePriceResult.text = data.keepPrice
                (tvPurchaseConfirmChangePriceResult.text as Spannable).apply {
                    setSpan(
                        AbsoluteSizeSpan(requireContext().resources.getDimension(2131165388).toInt()),
                        0,
                        indexOf(")") + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                    setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.default_bg,
                            ),
                        ),
                        0,
                        indexOf(")") + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }

                // A change note shows its group; otherwise the result is pinned to the parent's
                // bottom.
                if (data.changeNote != noneText) {
                    tvPurchaseConfirmChangePriceNote.text = data.changeNote
                    groupPurchaseConfirmChangePriceResult.show()
                } else {
                    ConstraintSet().apply {
                        clone(clPurchaseConfirmChangePriceContent)
                        connect(
                            tvPurchaseConfirmChangePriceResult.id,
                            ConstraintSet.BOTTOM,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.BOTTOM,
                        )
                        applyTo(clPurchaseConfirmChangePriceContent)
                    }
                }
            }

            tvPurchaseConfirmChangeYogumjeName.text = subData.deviceModelName
            tvPurchaseConfirmChangeYogumjeInfo.text = subData.plan.displayName

            // Empty strings make buildChangeNotice insert placeholders, and the spans below use
            // the muted color for a placeholder and the highlight color for a real value.
            val changeDate = deviceYogumjeData?.changeDate ?: ""
            val changeMethod = deviceYogumjeData?.changeMethod ?: ""
            tvPurchaseConfirmYogumjeNotice.text = buildChangeNotice(changeDate, changeMethod)
            (tvPurchaseConfirmYogumjeNotice.text as Spannable).apply {
                // The first parenthesis pair holds the date and the last pair the method. Each
                // span starts just after ( and ends before the padding character that precedes ).
                setSpan(
                    ForegroundColorSpan(
                        if (changeDate.isEmpty()) {
                            mutedColor
                        } else {
                            highlightColor
                        },
                    ),
                    indexOf("(") + 1,
                    indexOf(")") - 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                setSpan(
                    ForegroundColorSpan(
                        if (changeMethod.isEmpty()) {
                            mutedColor
                        } else {
                            highlightColor
                        },
                    ),
                    lastIndexOf("(") + 1,
                    lastIndexOf(")") - 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }

            // Length of the carrier plan label; it lets the highlight below skip past the label
            // and the five characters 차액은 ( that follow it.
            val size =
                PriceFormatter
                    .formatCarrierPlan(detailMobileData?.telecom, detailMobileData?.previousCarrier).length

            detailMobileData?.let { b ->
                when (b.isGongsiMode) {
                    true -> {
                        val baesanggum = deviceYogumjeData?.compensationNote ?: ""
                        // The leading ※ is stripped because the built sentence already starts with
                        // one.
                        val penaltyInfo = deviceYogumjeData?.penaltyNote?.replace("※ ", "")

                        var compareStr = ""
                        if (b.pointDiscount > 0) {
                            val carr =
                                PriceFormatter.formatCarrierPlan(
                                    b.telecom,
                                    b.previousCarrier,
                                )

                            compareStr = ",  ${carr}차액은 (  ${deviceYogumjeData?.amountDetail}  )"
                        }

                        tvPurchaseConfirmPenaltyNotice.text =
                            if (penaltyInfo?.isEmpty()!!) {
                                "※ ${PriceFormatter.formatCarrierDevice(
                                    b.telecom,
                                    b.previousCarrier,
                                )}차액은 (  $baesanggum  ) ${compareStr}입니다."
                            } else {
                                "※ ${PriceFormatter.formatCarrierDevice(
                                    b.telecom,
                                    b.previousCarrier,
                                )}차액은 (  $baesanggum  ) ${compareStr}이며,  $penaltyInfo"
                            }

                        (tvPurchaseConfirmPenaltyNotice.text as Spannable).apply {
                            setSpan(
                                ForegroundColorSpan(highlightColor),
                                indexOf("(") + 1,
                                indexOf(")") - 1,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                            )
                            // The second highlight needs the plan clause, found after index 0, and
                            // )이며, which appears only when the plan clause sits directly before
                            // 이며, that is, with both a point discount and a penalty note. The
                            // start is the clause index plus size plus 5; a four-character label
                            // gives the index plus 9.
                            if (indexOf(
                                    "${PriceFormatter.formatCarrierPlan(
                                        b.telecom,
                                        b.previousCarrier,
                                    )}차액은 (",
                                ) >
                                0 &&
                                indexOf(")이며") > 0
                            ) {
                                setSpan(
                                    ForegroundColorSpan(highlightColor),
                                    indexOf(
                                        "${PriceFormatter.formatCarrierPlan(
                                            b.telecom,
                                            b.previousCarrier,
                                        )}차액은 (",
                                    ) +
                                        (size + 5),
                                    indexOf(")이며") - 1,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                                )
                            }
                        }
                    }
                    else -> {
                        // Otherwise only a plan-difference clause is built, and only when there is
                        // a point discount. Without one, the notice is hidden and its existing
                        // text is left as it was.
                        val baesanggum = deviceYogumjeData?.compensationNote
                        val penaltyInfo =
                            if (b.pointDiscount > 0) {
                                deviceYogumjeData?.penaltyNote ?: ""
                            } else {
                                ""
                            }

                        var carrier = ""
                        if (b.pointDiscount > 0) {
                            carrier = PriceFormatter.formatCarrierPlan(b.telecom, b.previousCarrier)
                            val amountDetail = deviceYogumjeData?.amountDetail
                            carrier = " ${carrier}차액은 (  $amountDetail  )"
                        }

                        if (carrier.isNotEmpty()) {
                            tvPurchaseConfirmPenaltyNotice.text =
                                if (penaltyInfo.isEmpty()) {
                                    "※ ${carrier}입니다."
                                } else {
                                    "※ ${carrier}이며,  $penaltyInfo"
                                }
                            tvPurchaseConfirmPenaltyNotice.show()
                        } else {
                            tvPurchaseConfirmPenaltyNotice.hide()
                        }

                        (tvPurchaseConfirmPenaltyNotice.text as Spannable).apply {
                            // Both parentheses are checked because the notice may hold no clause
                            // on this path.
                            if (indexOf("(") >= 0 &&
                                indexOf(")") >= 0
                            ) {
                                setSpan(
                                    ForegroundColorSpan(highlightColor),
                                    indexOf("(") + 1,
                                    indexOf(")") - 1,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                                )
                            }

                            // Same plan-difference highlight with a fixed offset of 9, which
                            // equals size plus 5 when the label has four characters.
                            if (indexOf(
                                    "${PriceFormatter.formatCarrierPlan(
                                        b.telecom,
                                        b.previousCarrier,
                                    )}차액은 (",
                                ) >
                                0 &&
                                indexOf(")이며") > 0
                            ) {
                                setSpan(
                                    ForegroundColorSpan(highlightColor),
                                    indexOf(
                                        "${PriceFormatter.formatCarrierPlan(
                                            b.telecom,
                                            b.previousCarrier,
                                        )}차액은 (",
                                    ) + 9,
                                    indexOf(")이며") - 1,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                                )
                            }
                        }
                    }
                }
            }
            // Reached only with a changed plan; without one, the run block hides all the change
            // views.
            showChangePriceViews()
        } ?: run {
            hideChangePriceViews()
        }
    }

    /**
     * Footer: agreement sentence with the salesperson's name padded inside parentheses, customer
     * name, signing date, signature bitmap and an optional hand-entry note. Without a form,
     * nothing in the footer is set.
     */
    private fun bindFooterInfo(form: GuidebookDataTransmissionState?) = with(binding.footer) {
        if (form == null) return@with

        tvPurchaseConfirmFooterAgreement.text =
            "판매직원 (                      ${form.salesPersonName}" +
                "                      )으로부터 위 견적에 대해 충분한 설명을 듣고 개통하는 것에 동의합니다."

        (tvPurchaseConfirmFooterAgreement.text as Spannable).apply {
            // Text before ( and after the first ) takes the border color, so the padded name keeps
            // the default color; a ) inside the name would move the second span's start.
            val color = ContextCompat.getColor(requireContext(), R.color.border)
            setSpan(ForegroundColorSpan(color), 0, indexOf("("), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            setSpan(
                ForegroundColorSpan(color),
                indexOf(")") + 1,
                tvPurchaseConfirmFooterAgreement.text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }

        tvPurchaseConfirmFooterCustomerName.text = form.customerName

        tvPurchaseConfirmFooterSignDate.text = form.signDate

        ivPurchaseConfirmFooterSignature.setImageBitmap(form.signature)

        // The hand-entry note appears for a changed factory price, or for a changed subsidy in
        // isGongsiMode unless standard support and monthlyAmount are both 18. && binds tighter
        // than ||, so the 18 check applies only to the subsidy case.
        detailMobileData?.let { b ->
            val isChangedPrice = b.originalFactoryPrice != b.contractFee
            val isChangedPenaltyPrice =
                b.isGongsiMode && b.standardFee != b.deviceDiscount
            val isHalbuChanged = b.standardFee == 18 && b.halbuPeriod == 18

            if (isChangedPrice || isChangedPenaltyPrice && !isHalbuChanged) {
                val changeReasonBools =
                    booleanArrayOf(
                        isChangedPrice,
                        isChangedPenaltyPrice,
                        false,
                    )

                val changeReason =
                    arrayOf(
                        "출고가",
                        "${PriceFormatter.formatCarrierDevice(b.telecom, b.previousCarrier)}금",
                        "프로모션",
                    )

                // Reasons are joined with commas and end with the hand-entry suffix; both flags
                // set give 출고가, then the device label plus 금, then 수기 입력.
                val changePriceReason = StringBuilder()
                for (i in changeReasonBools.indices) {
                    if (changeReasonBools[i]) {
                        if (changePriceReason.isNotEmpty()) {
                            changePriceReason.append(", ")
                        }
                        changePriceReason.append(changeReason[i])
                    }
                }
                changePriceReason.append(" 수기 입력")

                if (changePriceReason.isNotEmpty()) {
                    tvPurchaseConfirmFooterHandWrite.text = changePriceReason.toString()
                    tvPurchaseConfirmFooterHandWrite.show()
                    clPurchaseConfirmFooterContent.setPadding(0, 0, 0, 0)
                }
            }
        }
    }

    /**
     * One row per extra detail entry. When the plan has a nonempty feeList, the title is
     * highlighted from its first - to the end, so such a title must contain -, or the span start
     * is -1 and setSpan throws.
     */
    private fun bindEtcDetailList() = with(binding.etc) {
        etcDetailDataList.forEach { data ->
            val item = ItemEtcDetailBinding.inflate(LayoutInflater.from(requireContext()), detailList, false)
            item.tvEtcDetailTitle.text = data.title
            detailMobileData?.let { detailData ->
                if (detailData.serviceCardDiscountDataList != null &&
                    detailData.serviceCardDiscountDataList.isNotEmpty()
                ) {
                    (item.tvEtcDetailTitle.text as Spannable).setSpan(
                        ForegroundColorSpan(highlightColor),
                        item.tvEtcDetailTitle.text.indexOf("-"),
                        item.tvEtcDetailTitle.text.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
            }
            item.tvEtcDetailValue.text = data.value
            // The note's first eight characters get one size and the characters from index 9 get
            // font_4, leaving index 8 unspanned. A note shorter than nine characters makes setSpan
            // throw.
            item.tvEtcDetailNote.text =
                SpannableString.valueOf(data.note).apply {
                    setSpan(
                        AbsoluteSizeSpan(
                            resources.getDimensionPixelSize(2131166428),
                        ),
                        0,
                        8,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE,
                    )
                    setSpan(
                        AbsoluteSizeSpan(
                            resources.getDimensionPixelSize(R.dimen.font_4),
                        ),
                        9,
                        this.length,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE,
                    )
                }
            detailList.addView(item.root)
        }

        // An extras list switches the page to the with-extras layout: the list is bound, the
        // without-extras notice and memo are hidden, and the with-extras ones are shown.
        if (etcDataList.isNotEmpty()) {
            bindEtcList()
            hideDeviceRootViews()
            showEtcContainers()
        }
    }

    /**
     * Header: customer line, title from the stored mName preference and the phone number, page
     * text, carrier logos, a telecom label and the print date.
     */
    private fun bindHeader() = with(binding.summary) {
        tvNewPrintHeaderCustomerType.text = buildHeaderTitle(personInfo)

        tvNewPrintHeaderTitle.text =
            "${PrefUtil.getPref(requireContext(), "mName")}($userPhoneNumber) 구매 확인서"
        // page_value receives the page count first and the page number second.
        tvNewPrintHeaderPage.text = getString(R.string.page_value, printPageCount, printPageNumber)

        detailMobileData?.let { b ->
            b.previousCarrier?.let {
                ImageLoader.load(ivNewPrintHeaderLogo, b.telecom.logoUrl)
                ImageLoader.load(ivNewPrintHeaderSubLogo, it.subLogoUrl)
                ivNewPrintHeaderSubLogo.show()
            } ?: run {
                ImageLoader.load(ivNewPrintHeaderLogo, b.telecom.logoUrl)
            }
        }

        // The telecom label is set only for a device with a maker name not marked 미구매, outside
        // simple mode; in every other case it keeps its layout text.
        detailMobileData?.let { detailData ->
            if (detailData.valvoriaMakerName != null &&
                !detailData.valvoriaMakerName.contains("미구매") &&
                !isSimpleMode
            ) {
                tvNewPrintHeaderTelecom.text = if (detailData.isGongsiMode) {
                    if (Carrier.isMvno(detailData.telecom)) {
                        "${PriceFormatter.formatCarrierDevice(
                            detailData.telecom,
                            detailData.previousCarrier,
                        )} / ${detailData.planType.label}"
                    } else if (detailData.telecom == Carrier.UMobi) {
                        // The threshold uses the tax-inclusive price: totalFee 40000 gives 40000 +
                        // 4000 = 44000 and takes the first label, while 39990 gives 43989 and
                        // takes the second.
                        if (detailData.plan.getPriceAmount(true) >= 44000) {
                            "${PriceFormatter.formatCarrierDevice(
                                detailData.telecom,
                                detailData.previousCarrier,
                            )} / ${"식스플랜"}"
                        } else {
                            "${PriceFormatter.formatCarrierDevice(
                                detailData.telecom,
                                detailData.previousCarrier,
                            )} / ${"베이직플랜"}"
                        }
                    } else {
                        PriceFormatter.formatCarrierDevice(
                            detailData.telecom,
                            detailData.previousCarrier,
                        )
                    }
                } else {
                    "선택약정"
                }
            }
        }

        userForm?.let { tvNewPrintHeaderPhoneNumber.text = it.phoneNumber }

        // The printed date is the current time, not changeDate.
        tvNewPrintHeaderDate.text =
            SimpleDateFormat(getString(R.string.date_format_1), Locale.getDefault()).format(
                Calendar.getInstance().time,
            )
    }

    /**
     * The memo goes to whichever memo block matches the layout that bindEtcDetailList chose.
     */
    private fun bindMemo() = with(binding) {
        if (etcDataList.isNotEmpty()) {
            memoWithEtc.tvMemo.text = memo
        } else {
            memoNoEtc.tvMemo.text = memo
        }
    }

    private fun bindNotices() = with(binding) {
        // All notice texts become one formatted block; without extras, the notice view's height is
        // first changed to wrap its content.
        val imageFormatter = NoticeFormatter(
            requireContext().applicationContext,
            3,
            8,
            true,
            2131099781,
        )
        val messages = noticeDataList.map { data -> data.text }.toTypedArray()

        if (etcDataList.isNotEmpty()) {
            noticeWithEtc.tvNotice.text = imageFormatter.format(messages)
        } else {
            noticeNoEtc.tvNotice.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            noticeNoEtc.tvNotice.text = imageFormatter.format(messages)
        }
    }

    /**
     * Without header data, the title is the current plan's transfer type label; the !! throws
     * NullPointerException when that label is unavailable, including when there is no current
     * plan.
     */
    private fun buildHeaderTitle(f: GuideType?): String {
        if (f == null) return detailMobileData?.transferType?.label!!

        return formatPersonInfo(f.customerType, f.changeType, f.name)
    }

    /**
     * Adult types map to 성인, youth types to 청소년 and any other type to an empty string. The name
     * and the change label follow with no space between them, and a null change type appears as
     * null.
     */
    private fun formatPersonInfo(
        person: CustomerType?,
        changeType: ChangeType?,
        name: String?,
    ): String {
        val typeStr =
            when (person) {
                CustomerType.ADULT, CustomerType.CHANGE -> "성인"
                CustomerType.YOUTH, CustomerType.YOUTH_CHANGE -> "청소년"
                else -> ""
            }

        return "$typeStr ${name ?: ""}${changeType?.label}"
    }

    /**
     * A single rounded, two-width border drawable in the line color is shared by all four header
     * sections.
     */
    private fun updateHeaderBackgrounds() = with(binding.summary) {
        val borderDrawable =
            BorderDrawables.createRoundedDrawable(
                requireContext().resources.getDimension(R.dimen.border),
                2,
                lineColor,
                null,
            )

        clNewPrintHeaderSection1.background = borderDrawable
        clNewPrintHeaderSection2.background = borderDrawable
        clNewPrintHeaderSection3.background = borderDrawable
        clNewPrintHeaderSection4.background = borderDrawable
    }

    private fun bindEtcList() = with(binding) {
        etc.root.show()
        val adapter = EtcDetailAdapter()
        etc.recycler.adapter = adapter

        // The detail container is visible only when detail entries exist.
        if (etcDetailDataList.isEmpty()) {
            etc.clPurchaseConfirmEtcDetailContainer.hide()
        } else {
            etc.clPurchaseConfirmEtcDetailContainer.show()
        }

        // The list is laid out in pairs, so an odd count gets an empty filler item
        if (etcDataList.size % 2 == 1) {
            // The list stays even afterwards, so a repeated bind adds no second filler.
            etcDataList.add(GuidebookAppUsageState())
        }

        adapter.submitList(etcDataList)
    }

    private fun showEtcContainers() = with(binding) {
        noticeWithEtc.root.show()
        memoWithEtc.root.show()
    }

    private fun updateEtcBackground() = with(binding.etc) {
        val detailBackground =
            BorderDrawables.createBorderDrawable(
                null, 2,
                borderColor, null,
            )

        detailBorder.background = detailBackground
    }

    /**
     * The extras background is skipped when there are no detail entries.
     */
    private fun refreshBackgrounds() {
        updateHeaderBackgrounds()
        updateHighlightBackgrounds()
        if (etcDetailDataList.isNotEmpty()) {
            updateEtcBackground()
        }
        updateNoticeBackground()
    }

    private fun updateNoticeBackground() = with(binding.footer) {
        val amountDrawable =
            BorderDrawables.createBorderDrawable(
                null, 4,
                pinkColor, null,
            )

        viewPurchaseConfirmFooterBorder.background = amountDrawable
    }

    /**
     * Converts the change date to the month_format_2 pattern and builds a sentence with two
     * space-padded parenthesised slots, date first and method second; the spans in bindPriceViews
     * depend on exactly these two pairs.
     */
    private fun buildChangeNotice(
        changeDate: String,
        changeMethod: String,
    ): String {
        var changeMonth = changeDate

        val sdf = SimpleDateFormat(getString(R.string.month_format_2), Locale.getDefault())
        when {
            // An empty value gets the date placeholder, and a value containing 유지 is used as is.
            changeMonth.isEmpty() -> changeMonth = "변경날짜"
            changeMonth.contains("유지") -> {}
            // Year form: the first 11 characters split on spaces into three parts, and the first
            // two characters of each are year, month and day, so YY년 MM월 DD일 gives 20YY, MM and
            // DD. Each field must have two digits; a one-digit field keeps its unit character, and
            // toInt throws NumberFormatException.
            changeMonth.contains("년") -> {
                changeMonth
                    .substring(
                        0,
                        11,
                    ).split(" ")
                    .map { it.substring(0, 2) }
                    .let { dates ->
                        Calendar.getInstance().let { calendar ->
                            calendar.set(
                                (
                                    "20" + dates[0]
                                ).toInt(),
                                dates[1].toInt() - 1,
                                dates[2].toInt(),
                                0,
                                0,
                                0,
                            )
                            changeMonth = sdf.format(calendar.time)
                        }
                    }
            }
            else -> {
                // Month-day form: the first 7 characters, MM월 DD일, are placed in the current year
                // under the same two-digit rule.
                changeMonth
                    .substring(
                        0,
                        7,
                    ).split(" ")
                    .map { it.substring(0, 2) }
                    .let { dates ->
                        Calendar.getInstance().let { calendar ->
                            calendar.set(
                                calendar.get(Calendar.YEAR),
                                dates[0].toInt() - 1,
                                dates[1].toInt(),
                                0,
                                0,
                                0,
                            )
                            changeMonth = sdf.format(calendar.time)
                        }
                    }
            }
        }

        // An empty method gets the method placeholder.
        var methodStr = changeMethod
        if (changeMethod.isEmpty()) {
            methodStr = "변경방법"
        }

        return " 요금제는 (                      $changeMonth                      ) 이후 (                      $methodStr                      )을 통해 변경 가능합니다."
    }

    // Places the discount container below the anchor view and stretches the halbu content down to it
    private fun relayoutDiscountContainer() = with(binding.detail) {
        // Assigning fresh LayoutParams before cloning drops the container's old constraints, so
        // the clone starts from width 0, which matches constraints, and wrap-content height. The
        // bottom is then cleared, and top, start and end attach to the anchor.
        val containerSet = ConstraintSet()
        clPurchaseConfirmDiscountContainer.layoutParams =
            ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
        containerSet.clone(root)
        containerSet.clear(clPurchaseConfirmDiscountContainer.id, ConstraintSet.BOTTOM)
        containerSet.connect(
            clPurchaseConfirmDiscountContainer.id,
            ConstraintSet.TOP,
            viewPurchaseConfirmDiscountAnchor.id,
            ConstraintSet.BOTTOM,
        )
        containerSet.connect(
            clPurchaseConfirmDiscountContainer.id,
            ConstraintSet.START,
            viewPurchaseConfirmDiscountAnchor.id,
            ConstraintSet.START,
        )
        containerSet.connect(
            clPurchaseConfirmDiscountContainer.id,
            ConstraintSet.END,
            viewPurchaseConfirmDiscountAnchor.id,
            ConstraintSet.END,
        )
        containerSet.applyTo(root)

        // A second clone picks up what the first set applied. The halbu content's bottom then
        // follows the container's bottom, and a height of 0 lets the constraints size it.
        val contentSet = ConstraintSet()
        contentSet.clone(root)
        contentSet.connect(
            clPurchaseConfirmHalbuContent.id,
            ConstraintSet.BOTTOM,
            clPurchaseConfirmDiscountContainer.id,
            ConstraintSet.BOTTOM,
        )
        contentSet.constrainHeight(clPurchaseConfirmHalbuContent.id, 0)
        contentSet.constrainDefaultHeight(clPurchaseConfirmHalbuContent.id, 0)
        contentSet.applyTo(root)
    }

    /**
     * Puts margin_4 on the left and right of the halbu content and zero on top and bottom.
     */
    private fun adjustContentMargin() {
        val requestedMargin = requireContext().resources.getDimensionPixelSize(R.dimen.margin_4)
        val contentParams = binding.detail.clPurchaseConfirmHalbuContent.layoutParams as ConstraintLayout.LayoutParams
        contentParams.setMargins(requestedMargin, 0, requestedMargin, 0)
    }

    /**
     * Returns an age-limit note for two carrier and name combinations; every other case returns an
     * empty string.
     */
    private fun getPromotionNote(
        b: PhonePlan?,
        c: OptionItem,
    ): String {
        var note = ""
        b?.let {
            if (it.telecom == Carrier.KT && c.name.contains("우리아이")) {
                note = "(만 13세 도래 시까지 할인)"
            } else if (it.telecom == Carrier.LG && c.name.contains("시그니처")) {
                note = "(만 20세 도래 시까지 할인)"
            }
        }

        return note
    }

    /**
     * Monthly fee line for the current plan: a section-one prefix for an LG plan with a second
     * section, the monthly installment unless in simple mode, the discounted monthly fee, and the
     * date-adjusted optional price when it rounds to a nonzero value.
     */
    private fun buildMonthlyFeeText() =
        StringBuilder()
            .apply {
                if (deviceYogumjeData?.let { d ->
                        d.subPlanName != noneText && detailMobileData?.telecom == Carrier.LG
                    } == true) {
                    append("1구간 ")
                }

                if (!isSimpleMode) {
                    detailMobileData?.let {
                        append("월 할부금 ${formatMonthlyDiscount(it)} + ")
                    }
                }

                append("월 요금 ${StringUtils.formatNumber(detailMobileData?.monthlyFee ?: 0)}원")
                // Optional price rounded to the nearest ten won
                ((optionalPriceValue() + 5) / 10 * 10).takeIf { it != 0 }?.also {
                    // The optional amount is rounded to ten: 12345 gives 12350, 12344 gives 12340,
                    // and 0 to 4 become 0 and are omitted. The label is the discount info brand
                    // when present, else the carrier category label.
                    append(
                        " + ${detailMobileData?.discountInfo?.brand.takeIf {
                            !StringUtils.isNullOrEmpty(
                                it,
                            )
                        } ?: Product.categoryLabel(detailMobileData?.telecom)} ${StringUtils.formatPrice(
                            it,
                            false,
                        )}",
                    )
                }
            }.toString()

    /**
     * Same structure as buildMonthlyFeeText, but the installment part uses the precomputed
     * monthlyFee string, and the optional price is the raw amount from formatOptionalPriceText,
     * without date adjustment or rounding.
     */
    private fun buildSubMonthlyFeeText() =
        StringBuilder()
            .apply {
                if (deviceYogumjeData?.let { d ->
                        d.subPlanName != noneText && detailMobileData?.telecom == Carrier.LG
                    } == true) {
                    append("1구간 ")
                }

                if (!isSimpleMode) {
                    append("월 할부금 ${deviceYogumjeData?.monthlyFee} + ")
                }

                append("월 요금 ${StringUtils.formatPrice(
                    detailMobileData?.getDiscountTotalFor(true) ?: 0,
                    false,
                )}")

                detailMobileData?.let { b ->
                    if (b.isRental &&
                        b.discountInfo != null &&
                        b.discountInfo.optionalPriceArr != null &&
                        b.discountInfo.optionalPriceArr.isEmpty().not()
                    ) {
                        append(" + " + formatOptionalPriceText(b))
                    }
                }
            }.toString()

    /**
     * Changed-plan line: same prefix and installment part, the changed plan's own discounted fee,
     * an itemized breakdown in parentheses, and an optional price.
     */
    private fun buildMonthlyFeeSummary() =
        StringBuilder()
            .apply {
                if (deviceYogumjeData?.let { d ->
                        d.subPlanName != noneText && detailMobileData?.telecom == Carrier.LG
                    } == true) {
                    append("1구간 ")
                }

                if (!isSimpleMode) {
                    append("월 할부금 ${deviceYogumjeData?.monthlyFee} + ")
                }

                append("월 요금 ${StringUtils.formatPrice(
                    subDetailMobileData?.getDiscountTotalFor(true) ?: 0,
                    false,
                )}")

                subDetailMobileData?.let { b ->
                    // The breakdown is shown when there is an extra fee or any visible discount row
                    var hasDiscount = b.extraFee != 0
                    // Visibility is read from the current plan's discount content as bindDiscounts
                    // left it, not from the changed plan's amounts.
                    val discountContent = binding.detail.clPurchaseConfirmSectionYogumjeDiscountContent
                    for (index in 0 until discountContent.childCount) {
                        if (discountContent.getChildAt(index).visibility == View.VISIBLE) {
                            hasDiscount = true
                        }
                    }

                    if (hasDiscount) {
                        append(" (")

                        // Each term strips - from its formatted amount so the sign comes only from
                        // the separator, giving a shape like (월정액 raw원 - 요금약정 amount원 + deferral
                        // label extra원).
                        append("월정액 ${StringUtils.formatNumber(b.getRawFee(true))}원")

                        b.calcDiscountBase(true).takeIf { it != 0 }?.also {
                            append(" - 요금약정 ${StringUtils.formatNumber(it).replace("-", "")}원")
                        }

                        b.extraFee.takeIf { it != 0 }?.also { add ->
                            append(
                                " + ${DeferralPolicy.label(b.telecom)} ${StringUtils.formatNumber(add).replace(
                                    "-",
                                    "",
                                )}원",
                            )
                        }

                        b.calcLineDiscount(true).takeIf { it != 0 }?.also {
                            append(" - 선택약정 ${StringUtils.formatNumber(it).replace("-", "")}원")
                        }

                        for ((index, item) in b.promotionDataList.withIndex()) {
                            b.calcItemDiscount(index, true).takeIf { it != 0 }?.also {
                                val name = if (item.isCompensationFree) "수기 프로모션" else item.name
                                append(
                                    " - $name ${StringUtils.formatPrice(it, false).replace("-", "")}",
                                )
                            }
                        }

                        b.calcDiscountAmount(true).takeIf { it != 0 }?.also {
                            append(" - 결합할인 ${StringUtils.formatNumber(it).replace("-", "")}원")
                        }

                        b.calcDiscountedPrice(true).takeIf { it != 0 }?.also {
                            append(" - 복지할인 ${StringUtils.formatNumber(it).replace("-", "")}원")
                        }

                        b.subFeeCount.takeIf { it != 0 }?.also {
                            append(" - 청구할인카드 ${StringUtils.formatNumber(it).replace("-", "")}원")
                        }

                        // Life services are itemized only for KT and LG, each carrier with its own
                        // label.
                        b.sumExtraFee(true).takeIf {
                            (it != 0) && (b.telecom == Carrier.KT || b.telecom == Carrier.LG)
                        }?.also {
                            append(
                                " - ${when (b.telecom) {
                                    Carrier.KT -> "교원라이프/보람"
                                    else -> "대명U라이프"
                                }} ${StringUtils.formatNumber(it).replace("-", "")}원",
                            )
                        }

                        append(")")
                    }
                }

                subDetailMobileData?.let { b ->
                    if (b.isRental &&
                        b.discountInfo != null &&
                        b.discountInfo.optionalPriceArr != null &&
                        b.discountInfo.optionalPriceArr.isEmpty().not()
                    ) {
                        append(" + " + formatOptionalPriceText(b))
                    }
                }
            }.toString()

    /**
     * A plan of 24 months named N with count 2 gives (24개월 N, 2구좌); a count of 1 omits the count
     * part.
     */
    private fun formatLifeServiceItem(w: SelectedPlan): String {
        var lifeServiceItem = "(${w.plan.months}개월 ${w.plan.planName}"
        if (w.count > 1) {
            lifeServiceItem += ", ${w.count}구좌"
        }
        lifeServiceItem += ")"

        return lifeServiceItem
    }

    /**
     * Independent means no maker name, or one containing 미구매 or 단독.
     */
    private fun isIndependentPlan(b: PhonePlan) =
        (
            b.valvoriaMakerName == null ||
                b.valvoriaMakerName.contains("미구매") ||
                b.valvoriaMakerName.contains("단독")
        )

    /**
     * Returns the brand, or the carrier category label when the brand is empty, followed by the
     * raw inventoryCount. A non-rental plan, missing discount info, or null or empty addons give
     * an empty string.
     */
    private fun formatOptionalPriceText(b: PhonePlan?): String {
        if (b == null || !b.isRental || b.discountInfo == null || b.discountInfo.optionalPriceArr == null) {
            return ""
        }

        if (b.discountInfo.optionalPriceArr.isEmpty().not()) {
            val brand =
                if (StringUtils.isNullOrEmpty(b.discountInfo.brand)) {
                    Product.categoryLabel(b.telecom)
                } else {
                    b.discountInfo?.brand
                }
            return "$brand ${StringUtils.formatNumber(b.discountInfo.inventoryCount)}원"
        }

        return ""
    }

    /**
     * SKT plans, and Hello plans whose previous carrier is KT (&& binds first), recompute the base
     * price for changeDate and round it to ten; all other plans use the precomputed monthly fee
     * string.
     */
    private fun formatMonthlyDiscount(b: PhonePlan): String {
        val sb = StringBuilder()
        val carrier = b.telecom
        val previousCarrier = b.previousCarrier

        if (carrier == Carrier.SKT || carrier == Carrier.Hello && previousCarrier == Carrier.KT) {
            val currentPrice =
                StringUtils.calcPriceOnDate(b.basePrice, false, changeDate).toString().toDouble()
            // Math.rint rounds halves to even: 12345 gives 1234.5 and then 12340, while 12355
            // gives 1235.5 and then 12360.
            val roundBaesigPrice = Math.rint(currentPrice / 10) * 10

            sb.append(StringUtils.formatPrice(roundBaesigPrice.toInt(), false))
        } else {
            sb.append(deviceYogumjeData?.monthlyFee)
        }

        return sb.toString()
    }

    /**
     * Returns the date-adjusted inventoryCount for a rental plan with addons, otherwise 0, which
     * makes buildMonthlyFeeText omit the optional term.
     */
    private fun optionalPriceValue(): Int {
        detailMobileData?.let { b ->
            if (b.isRental && b.discountInfo != null && b.discountInfo.optionalPriceArr != null) {
                if (b.discountInfo.optionalPriceArr.isEmpty().not()) {
                    return StringUtils
                        .calcPriceOnDate(
                            b.discountInfo.inventoryCount,
                            false,
                            changeDate,
                        ).toInt()
                }
            }
        }

        return 0
    }
}

// The purchase confirmation's names for the values the consultation (PhonePlan) holds.
private val PhonePlan.valvoriaMakerName
    get() = manufacturer
/**
 * A null planItems becomes an empty list. The cast is unchecked, so a wrongly typed element
 * surfaces only when it is read.
 */
@Suppress("UNCHECKED_CAST")
private val PhonePlan.promotionDataList: List<OptionItem>
    get() = (planItems ?: ArrayList<OptionItem>()) as List<OptionItem>
/**
 * Ignores withTax and returns extraFee unchanged.
 */
private fun PhonePlan.sumExtraFee(withTax: Boolean): Int = extraFee
private val PhonePlan.standardFee: Int
    get() = standardSupport
private val PhonePlan.halbuPeriod: Int
    get() = monthlyAmount
private val PhonePlan.originalFactoryPrice: Int
    get() = contractPrice
private val PhonePlan.serviceCardDiscountDataList
    get() = feeList
/**
 * Zero when the plan has no discount info.
 */
private val PhonePlan.discountPeriod: Int
    get() = discountInfo?.monthlyFee ?: 0
/**
 * Same value as getDiscountTotalFor(true).
 */
private val PhonePlan.monthlyFee: Int
    get() = getDiscountTotalFor(true)
/**
 * Copies extras into a list; null extras give an empty list.
 */
private val PhonePlan.lifeServiceList: List<SelectedPlan>
    get() = extras?.toList() ?: emptyList()
/**
 * Empty when the contract description is missing, which makes the date substring in
 * bindDetailMobileData throw.
 */
private val PhonePlan.factoryRegDate: String
    get() = contractDescription ?: ""
private val PhonePlan.deviceTitle: String?
    get() = phoneName
private val PlanKind.label: String
    get() = title
/**
 * Tax adds a tenth by integer division: 40000 gives 44000, and 40005 gives 44005.
 */
private fun app.model.PlanDetail.getPriceAmount(withTax: Boolean): Int = if (withTax) totalFee + totalFee / 10 else totalFee
private val app.model.ItemDetail.items
    get() = entries
/**
 * Index into entries that selects the campaign option shown in the device block.
 */
private val app.model.ItemDetail.selectedIndex: Int
    get() = level
private val app.model.DetailEntry.name: String?
    get() = caption
private val ServicePlan.planName: String
    get() = fullName
/**
 * Same URL as logoUrl; the header loads it for the previous carrier.
 */
private val Carrier.subLogoUrl: String?
    get() = logoUrl
// A promotion entered by hand has no server index.
private val OptionItem.isCompensationFree: Boolean
    get() = StringUtils.isEmpty(idx)
/**
 * A rental plan counts as having an optional price only when addons is non-null and nonempty.
 */
private val app.product.Product.optionalPriceArr
    get() = addons
private val ImageItem.text: String?
    get() = content
private val ServicePlan.displayName: String
    get() = getDisplayName(false)
// A life service's monthly fee discount.
private val ServicePlan.amount: Int
    get() = initialFee
// The installment principal.
private val app.util.FeeCalculator.amount: Int
    get() = principal

