/*
 * Drives the print-and-share menu of a consultation: five items whose selected view state decides
 * what gets printed. Before the fragment starts, hosting screens pass in previews, card popups,
 * URLs, services and the consultation itself through the setters. onStart rebuilds the consult
 * form list, reloads application and join forms chosen earlier from the server, and restores each
 * item's state. A click on an item opens its picking dialog, whose callback writes the chosen
 * Product list into a field and marks the item. onActionSelected fetches font settings when join
 * forms exist; startPrint then passes the selected lists to ReceiptPdfGenerator, and logPrint
 * reports the print and dismisses the menu.
 */
package app.dialog

import core.monkeysphone.R
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import analytics.Analytics
import app.api.response.ApiRequest
import app.api.response.FormNameLogTask
import app.api.response.PopularKind as PopularCountRequest
import app.api.response.FormPrintTask as PrintLogRequest
import app.api.response.FptSettingResponseParser
import app.api.response.ReceiptRequestTask
import app.api.response.ApiResponse2
import card.CardInfo as CardGuide
import app.dialog.ScreenCaptureFragment
import app.dialog.ScreenCaptureFragment as CardPopupDialog
import app.dialog.ScreenCaptureFragment as PaymentCardDialog
import app.coupon.BaseCoupon as CountedCombineInfo
import app.event.EventForm
import app.api.response.ApiResponse2 as ResultData
import app.model.PortRequest
import app.model.PhonePlan
import app.model.ProductDetail
import app.model.PlanCondition
import app.dialog.BaseFormFragment as PrintFormAutoDialog
import app.dialog.BaseTelecomFragment as JoinFormDialog
import app.dialog.ReceiptFormFragment as SubFormDialog
import app.dialog.FormPickDialog as ConsultFormDialog
import app.dialog.TelecomApplyFragment as ApplicationFormDialog
import app.guide.TelecomGuide
import app.guidebook.GuideType
import guidebook.GuidebookSelectedData
import app.guidebook.ServiceType
import app.guidebook2.GuidebookDialog
import app.data.PurchaseConfirmHeaderData as JoinFormSelection
import app.model.AgreementType
import app.model.OrderBuilder
import app.model.Product2 as CableItem
import app.model.CartItem
import app.model.CustomerType as FormGroupType
import app.model.CalendarTerm as InsuranceTerm
import app.model.ChangeType as JoinType
import app.model.DeviceType as MobileGrade
import app.model.ApplyInfo as PrintCableData
import app.model.PlanCondition as PrintPhoneData
import app.model.FontSettings
import app.model.SelectedPlan as RentalService
import app.model.ServicePlan as RentalType
import app.newprint.NewPrintDialogFragment
import app.newprint.PageType as NewPrintForm
import app.contract.form.ReceiptPdfGenerator
import data.ImageSet
import app.telecom.Carrier
import app.util.CablePrintRequest as CableFormLoader
import app.util.PrintCheckRequest as ConsultFormLoader
import app.util.BaseApplyForm as FormLoader
import app.util.PhonePrintRequest as PhoneFormLoader
import app.util.PrefUtil
import app.util.PreviewHost
import app.util.TextUtil
import app.util.ToastUtil
import app.util.StringUtils
import app.di2.NetworkModule
import data.network.api.ApiService
import sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareSpec
import sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareTotal
import sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareDalmelin
import sjw.core.monkeysphone.ui.screen.main.MainActivity
import java.util.Calendar
import java.util.Objects
import android.content.Context
import app.api.response.FormKind
import app.model.CustomerType
import app.model.Product
import app.util.CablePrintRequest
import app.util.PhonePrintRequest
import app.util.BaseApplyForm
import app.util.BaseRequest
import app.api.response.ItemClickListener

/**
 * Print menu with five items: consult, application, join form, form and guidebook. It keeps each
 * selection and hands the selected lists to ReceiptPdfGenerator.
 */
class PrintFragment : BaseTelecomFragment2() {
    /**
     * Every printData cast in the class follows this flag: true means PrintPhoneData and false
     * means PrintCableData. A host must therefore pass data that matches its mode, or the casts
     * throw.
     */
    private val isWireless: Boolean
        get() = mobileMode

    /**
     * The consultation printed from, as the hosting screen hands it over: a PlanCondition for a
     * phone consultation, an ApplyInfo for a wired one.
     */
    private val printData
        get() = listener

    /**
     * Set by the consultation screen; in consult mode the consult forms are confirmed in their
     * dialog before the new-print pages are attached.
     */
    var isConsultMode: Boolean = false
    /**
     * Set on the first onResume, so the title heights are equalized only once per instance.
     */
    private var viewsInitialized: Boolean = false


    /**
     * A FormKind request whose response starts a second load: an adult PhonePrintRequest or
     * CablePrintRequest for the fragment's carrier and consultation. Depending on both results it
     * either opens the application dialog or settles the application item from the FormKind
     * status. autoCard decides what happens when the load finds no forms: the item is deselected,
     * or the first FormKind item becomes the pre-application form.
     */
    class FormSelectCallback(
        private val printFragment: PrintFragment,
        private val autoCard: Boolean,
        context: Context,
        isWireless: Boolean,
        type: FormKind.FormType
    ) : FormKind(context, isWireless, type) {
        /**
         * requestData is the FormKind response, and it is read again inside the callback of the
         * form load.
         */
        override fun onResponse(resultCode: Int, requestData: ApiResponse2) {
            val printRequest: BaseApplyForm
            if (printFragment.isWireless) printRequest = PhonePrintRequest(
                context,
                printFragment.telecom,
                CustomerType.ADULT,
                printFragment.listener,
                null
            ) else printRequest = CablePrintRequest(
                context,
                printFragment.telecom,
                CustomerType.ADULT,
                printFragment.listener,
                null
            )
            printRequest.setForPreApp(true)
            // The application dialog opens only when the form load returned items and the FormKind
            // status is "Y". Every other combination takes the else branch.
            printRequest.createForm(context) { i, a: ApiResponse2 ->
                if (a.getItems<Any>() != null && a.getItems<Any>().size > 0 && requestData.status == "Y") {
                    // With no application form chosen yet, the item is deselected before the
                    // dialog opens. The dialog's select listener selects it again when a non-empty
                    // list is confirmed.
                    if (printFragment.applicationForms.isEmpty()) {
                        if (printFragment.isAdded) printFragment.setItemSelected(printFragment.binding.itemApplication.root, false)
                    }
                    printFragment.showApplicationDialog()
                } else {
                    printFragment.applicationForms.clear()
                    if (!autoCard) {
                        if (printFragment.isAdded) {
                            printFragment.setItemSelected(printFragment.binding.itemApplication.root, false)
                        }
                        printFragment.isApplicationSelected = false
                    } else {
                        // In autoCard mode, the first item of the FormKind response becomes the
                        // only application form, marked selected with status 1, and no dialog is
                        // shown. That item must be a Product, or the cast throws.
                        if (requestData.status == "Y") {
                            val p: Product = requestData.getItems<Any>()!![0]!! as Product
                            p.setSummary("사전 양식지")
                            p.setSelected(true)
                            p.setStatus(1)
                            printFragment.applicationForms.add(p)
                        } else {
                            ToastUtil.show(context,
                                "등록된 " + printFragment.getApplicationName(printFragment.isWireless)
                                    .replace("\n", " ") + "가 없습니다.")
                        }
                    }
                    // Whichever branch ran above, the item's selected state and
                    // isApplicationSelected both end up equal to whether the FormKind status is
                    // "Y".
                    printFragment.setItemSelected(printFragment.binding.itemApplication.root, requestData.status == "Y")
                    printFragment.isApplicationSelected = requestData.status == "Y"
                }
            }.execute(true, true)
        }
    }

    private var afterCardDialog: CardPopupDialog? = null
    private var paymentCardDialog: PaymentCardDialog? = null
    private var serviceCardDialogs: ArrayList<ScreenCaptureFragment>? = null
    private var serviceCardUrls: ArrayList<String>? = null
    private var specPreview: PreviewHost? = null
    private var planDetailPreview: PreviewHost? = null
    private var rankingTitle: String? = null
    private var rankingPreview: PreviewHost? = null
    private var telecomGuideUrl: String? = null
    private var cashReceiptUrl: String? = null
    private var allCardUrl: String? = null
    private var tvChannels: Array<String>? = null
    private var rentalServices: Array<RentalService>? = null
    /**
     * Set when the consult item is toggled while there is no consultation data. onDestroyView then
     * resets isConsultChecked to true, so the next view starts with consult checked.
     */
    private var consultClickedWithoutData: Boolean = false
    private var extraList: ArrayList<Any>? = null
    private var telecomGuide: TelecomGuide? = null
    private var extraFormName: String? = null
    private var extraFormUrl: String? = null
    /**
     * The consult forms offered for this print, rebuilt by loadConsultForms with fixed index names
     * counting down from "999999". onDestroyView sets it to null for an unconfirmed wireless
     * consultation, so the next onStart starts from scratch.
     */
    private var consultForms: ArrayList<Product>? = null
    var subPlanName: String? = null
    private var subPlanPrice: Int = 0
    private var calendar: Calendar? = null
    private var newPrintDialog: ScreenCaptureFragment? = null
    /**
     * Only set in consult mode: true once the consult dialog has returned a list. For wireless
     * data, onDestroyView keeps the consult lists only while this is true.
     */
    private var consultConfirmed: Boolean = false
    private var isSpecOnly: Boolean = false
    private var hideSpec: Boolean = false
    /**
     * Outside spec-only mode, the spec form joins the new-print forms only when showSpec is true
     * and hideSpec is false. In spec-only mode it is added whatever these two flags say.
     */
    private var showSpec: Boolean = false
    /**
     * Stays 0 until an application with the card is confirmed; onStart reads 0 as not yet answered.
     */
    private var preCardAmount: Int = 0
    private var isApplicationSelected: Boolean = false
    private var joinFormDialog: JoinFormDialog? = null
    private var joinForms: ArrayList<Product>? = null
    private var subFormDialog: SubFormDialog? = null
    private var subForms: ArrayList<Product>? = null
    private var receiptInfo: ImageSet? = null
    private var receiptForm: Product? = null
    private var guidebookForms: ArrayList<Product>? = null
    private var guidebookNames: String? = null
    private var transmissions: List<Any>? = null
    private var bugaServices: List<Any>? = null
    private var etcs: List<Any>? = null
    /**
     * These lists hold the forms that each service added to guidebookForms through
     * addGuidebookForms. removeGuidebookForms matches guidebook entries against them by summary.
     * Null means the service has added nothing yet.
     */
    private var bugaServiceForms: ArrayList<Product>? = null
    private var rentalForms: ArrayList<Product>? = null
    private var purchasePreview: PreviewHost? = null
    private var discountCardUrl: String? = null
    private var afterCardUrl: String? = null
    private var paymentCardUrl: String? = null
    private var discountCardDialog: CardPopupDialog? = null
    /**
     * Holds separate Product objects whose printCount marks what gets printed; mergeSelectedForms
     * rebuilds it.
     */
    private val selectedConsultForms: ArrayList<Product> = ArrayList()
    /**
     * Whether consult sheets print. It starts true, so the consult item is checked on first show.
     * getSummaryText and isConsultSelected read it, while startPrint reads the item's view state
     * instead.
     */
    private var isConsultChecked: Boolean = true
    /**
     * Chooses integrated or split consult sheets. loadConsultSetting reads it from the
     * "_SETTING_CONSULTING" preference, with "Y" as default, but only before any consult form is
     * selected. In consult mode the consult dialog passes back a new value.
     */
    private var isIntegrated: Boolean = true
    private var applicationForms: ArrayList<Product> = ArrayList()
    /**
     * Starts as an empty OrderBuilder. The application dialog replaces it on a non-empty confirm
     * and sets it to null on an empty one, so readers check for null.
     */
    private var applicationInfo: OrderBuilder? = OrderBuilder()
    private var guideType: GuideType = GuideType.TRANSMISSION
    /**
     * Filled in onStart from the fragment arguments. loadConsultForms empties it only when a
     * purchase preview exists.
     */
    private val eventForms: ArrayList<EventForm> = ArrayList()
    /**
     * Index names of event forms created without auto-check. The consult dialog receives them
     * together with its default indexes.
     */
    private val uncheckedEventIdxes: ArrayList<String> = ArrayList()

    /**
     * Reports one use of a card to the popularity endpoint under the current carrier index,
     * without waiting for the answer. logPrint passes the stored card URL values as the card
     * index.
     */
    private fun sendCardPopular(cardIdx: String, cardType: String) {
        val request: ApiRequest = PopularCountRequest(requireContext(), PopularCountRequest.PopularAction.POPULAR)
        request.addParam("tk_idx", Carrier.getTelecomIdx(telecom, subTelecom))
        request.addParam("dcd_idx", cardIdx)
        request.addParam("dcd_type", cardType)
        request.execute(true, false)
    }

    /**
     * Sends all print logging and then dismisses the menu. The first try block covers the carrier
     * print log, card popularity, the form-name log and receipt requests. An exception there skips
     * the rest of that block, but the analytics events after it still run. Every check here reads
     * the items' view state, the same state startPrint used just before.
     */
    private fun logPrint(printMode: ReceiptPdfGenerator.OutputTarget, setting: FontSettings?) {
        try {
            val allCard: CharSequence? = allCardUrl
            if (allCard != null && allCard.length > 0) {
                Analytics.logEvent(context, "\uc804\uc81c \uc81c\ud734\uce74\ub4dc \ucd9c\ub825")
            }
            // Marks which of two SKT forms is printed: "N" when neither, otherwise "A" or "F"
            // depending on which of two summary texts a form with status above 0 contains. Later
            // forms overwrite earlier ones, and the join loop runs after the application loop. So
            // an "A" application form and an "F" join form send "F".
            var tallcareForm = "N"
            if (binding.itemApplication.root.isSelected || binding.itemJoinForm.root.isSelected) {
                if (binding.itemApplication.root.isSelected) {
                    val size = applicationForms.size
                    for (i in 0 until size) {
                        if (telecom == Carrier.SKT) {
                            if (applicationForms[i].summary.contains("\ubcf4\ud5d8 \uc548\ub0b4 \ud655\uc778")
                                && applicationForms[i].status > 0
                            ) {
                                tallcareForm = "A"
                            } else if (applicationForms[i].summary.contains("\ubcf4\ud5d8\uc0c1\ud488 \uc774\uc6a9\uc548\ub0b4")
                                && applicationForms[i].status > 0
                            ) {
                                tallcareForm = "F"
                            }
                        }
                    }
                }
                if (binding.itemJoinForm.root.isSelected) {
                    val forms = joinForms
                    if (forms != null) {
                        val size = forms.size
                        for (i in 0 until size) {
                            if (telecom == Carrier.SKT) {
                                if (forms[i].summary.contains("\ubcf4\ud5d8 \uc548\ub0b4 \ud655\uc778\uc11c")
                                    && forms[i].status > 0
                                ) {
                                    tallcareForm = "A"
                                } else if (forms[i].summary.contains("\ubcf4\ud5d8\uc0c1\ud488 \uc774\uc6a9\uc548\ub0b4\uc11c")
                                    && forms[i].status > 0
                                ) {
                                    tallcareForm = "F"
                                }
                            }
                        }
                    }
                }
            }

            // The carrier print log goes out only with consultation data and at least one of the
            // consult, application or join items selected. The parameters for wired and wireless
            // data are entirely different.
            if (printData != null && (binding.itemApplication.root.isSelected
                        || binding.itemConsult.root.isSelected || binding.itemJoinForm.root.isSelected)
            ) {
                val request: ApiRequest = PrintLogRequest(context, PrintLogRequest.TelecomType.ADD, isWireless)
                if (!isWireless) {
                    // Wired logging needs the cable selection; with a null cable the request
                    // carries only m_idx.
                    val cable = (printData as PrintCableData).cable
                    if (cable != null) {
                        request.addParam("lccp_etong", telecom.code)
                        request.addParam("lccp_gyeolhabName", if (cable.combination == null) "" else cable.combination.planName)
                        // Counts consultation lines that have a phone number, then takes the
                        // larger of that count and a counted combination's valid count. Two
                        // numbered lines and a countValid of 3 send "3".
                        var lineCount = 0
                        if ((printData as PrintCableData).lines != null) {
                            for (line in (printData as PrintCableData).lines) {
                                if (line != null && !StringUtils.isEmpty(line.phoneNumber)) {
                                    lineCount++
                                }
                            }
                        }
                        if (cable.combineInfo != null && cable.combineInfo is CountedCombineInfo) {
                            lineCount = maxOf(lineCount.toDouble(), cable.combineInfo.countValid().toDouble()).toInt()
                        }
                        request.addParam("lccp_gyeolhabCnt", lineCount.toString())
                        val types = StringBuilder()
                        val names = StringBuilder()
                        // selectedFlags and itemGroups are parallel arrays: index i pairs a
                        // product category's selected flag with its items. Both must keep the same
                        // order and hold 8 entries for the loop below.
                        val selectedFlags = booleanArrayOf(
                            cable.isInternetSelected, cable.isTvSelected, cable.isPhoneSelected,
                            cable.isWifiSelected, cable.isCctvSelected, cable.isEtcSelected,
                            cable.isIotDalmelinSelected, cable.isIotValvoriaSelected
                        )
                        val itemGroups = arrayOf<Array<CableItem?>>(
                            cable.internetItems,
                            cable.tvItems,
                            cable.phoneItems,
                            cable.wifiItems,
                            cable.cctvItems,
                            cable.etcItems,
                            cable.getIOTDalmelinDataList().toTypedArray(),
                            cable.getIOTValvoriaDataList().toTypedArray()
                        )
                        // In each selected category, every item with a code adds its type name to
                        // TYPE_ARR and its name to NAME_ARR at the same position, separated by
                        // commas. A selected TV category with two coded items adds two entries to
                        // each string, and items without a code add nothing.
                        for (i in 0 until 8) {
                            if (selectedFlags[i]) {
                                for (item in itemGroups[i]) {
                                    if (item != null && !StringUtils.isEmpty(item.code)) {
                                        if (types.length > 0) {
                                            types.append(",")
                                            names.append(",")
                                        }
                                        types.append(item.type.name)
                                        names.append(item.name)
                                    }
                                }
                            }
                        }
                        request.addParam("TYPE_ARR", types.toString())
                        request.addParam("NAME_ARR", names.toString())
                        request.addParam("lccp_printType_kind", printMode.name)
                    }
                } else {
                    // Wireless logging reports the device, plan and discount figures of the
                    // consultation's phone plan. Numbers are sent as strings, so 0 is sent as "0".
                    val phone = (printData as PrintPhoneData).phone
                    var installmentSupport = "\ubbf8\uc120\ud0dd"
                    // All ldcp_ device parameters are sent only when a phone name is set. Without
                    // one the request carries only m_idx, and the analytics below still run.
                    if (!StringUtils.isEmpty(phone.phoneName)) {
                        request.addParam("ldcp_etong", telecom.code)
                        val sub = subTelecom
                        if (sub != null) {
                            request.addParam("ldcp_subEtong", sub.code)
                        }
                        request.addParam("ldcp_maker", phone.valvoriaMakerName)
                        request.addParam("ldcp_name", phone.phoneName)
                        request.addParam("ldcp_model", if (phone.model == null) "" else phone.model.modelCode)
                        request.addParam(
                            "ldcp_agreementType",
                            if (phone.agreementType == AgreementType.CHOICE) "CHOICE" else "GONGSI"
                        )
                        request.addParam("ldcp_planName", phone.getPlanName(true))
                        request.addParam("ldcp_planAgeType", phone.ageType.name)
                        request.addParam(
                            "ldcp_printType_subscription",
                            if (binding.itemApplication.root.isSelected) "Y" else "N"
                        )
                        request.addParam(
                            "ldcp_printType_form_join",
                            if (binding.itemJoinForm.root.isSelected) "Y" else "N"
                        )
                        request.addParam("ldcp_printType_capture", if (binding.itemConsult.root.isSelected) "Y" else "N")
                        request.addParam(
                            "ldcp_mobileGrade",
                            if (phone.model != null && phone.model.grade != MobileGrade.NULL) phone.model.grade.name else ""
                        )
                        request.addParam("ldcp_factory_price", "" + phone.factoryPrice)
                        // The support price is read for the plan's own support kind, without
                        // excluding special support.
                        request.addParam("ldcp_gongsi_price", "" + phone.getGongsiPrice(phone.supportKind, false))
                        request.addParam("ldcp_contract_type", "" + phone.contractType)
                        request.addParam("LDCP_gongsi_type", phone.gongsiType.label)
                        request.addParam("ldcp_point", "" + phone.point)
                        request.addParam("ldcp_etcDiscount", "" + phone.etcDiscount)
                        request.addParam("ldcp_usedDiscount", "" + phone.usedDiscount)
                        request.addParam("ldcp_pointPark", "" + phone.pointPark)
                        request.addParam("ldcp_familyPoint", "" + phone.familyPoint)
                        request.addParam("ldcp_beforeCard", "" + phone.preCardAmount)
                        request.addParam("ldcp_cash", "" + phone.cash)
                        // The installment value is the plan's period, wrapped in Installment as
                        // months.
                        request.addParam("ldcp_halwon", "" + phone.installment.months)
                        request.addParam("ldcp_insurance", phone.insurance)
                        request.addParam("ldcp_insurance_termination", getInsuranceTerminationText(phone.insuranceInfo.term))
                        request.addParam("ldcp_print_tallcare_form", tallcareForm)
                        val subPlan = subPlanName
                        if (subPlan != null) {
                            request.addParam("LDCP_sub_planName", subPlan)
                            request.addParam("LDCP_sub_gongsi_price", subPlanPrice.toString())
                        }
                        request.addParam("ldcp_printType_kind", printMode.name)
                        val beforeTelecom: String
                        val joinTypeName: String
                        // Join type and previous carrier are reported only when the join item is
                        // selected and apply info exists. With auto-input turned off through the
                        // "mAutoInputApply" preference, both get one fixed text instead of the
                        // entered values. In every other case both get the fixed unselected text.
                        if (printData.applyInfo != null && binding.itemJoinForm.root.isSelected) {
                            if (PrefUtil.getString(requireContext(), "mAutoInputApply") == "N") {
                                joinTypeName = "\ubbf8\uae30\uc785"
                                beforeTelecom = "\ubbf8\uae30\uc785"
                            } else {
                                val joinType = printData.applyInfo.deliveryType
                                joinTypeName = if (joinType != null && joinType != JoinType.NONE) {
                                    joinType.label
                                } else {
                                    "\ubbf8\uc120\ud0dd"
                                }
                                val before = printData.accountNo
                                // The previous carrier is sent as its code for SKT, KT and LG, as
                                // "MVNO" for any other non-empty value, and as the fixed
                                // unselected text when null or empty.
                                beforeTelecom = if (before != null) {
                                    if (before == Carrier.SKT.code) {
                                        Carrier.SKT.code
                                    } else if (before == Carrier.KT.code) {
                                        Carrier.KT.code
                                    } else if (before == Carrier.LG.code) {
                                        Carrier.LG.code
                                    } else if (before.length > 0) {
                                        "MVNO"
                                    } else {
                                        "\ubbf8\uc120\ud0dd"
                                    }
                                } else {
                                    "\ubbf8\uc120\ud0dd"
                                }
                            }
                            // Describes the font settings as slash-separated parts: size, family
                            // and drawing mode, plus a view-mode part for pen drawing. Without
                            // settings, LDCP_form_setup is left out. A BIG, GOTHIC, non-pen
                            // setting gives three parts, the last being the fixed non-pen text.
                            val formSetup = StringBuilder()
                            if (setting != null) {
                                if (setting.textSize == FontSettings.TextSize.BIG) {
                                    formSetup.append("\ud06c\uac8c / ")
                                } else {
                                    formSetup.append("\uc791\uac8c / ")
                                }
                                if (setting.fontFamily == FontSettings.FontFamily.GOTHIC) {
                                    formSetup.append("\uace0\ub515\uccb4 / ")
                                } else {
                                    formSetup.append("\ud544\uae30\uccb4 / ")
                                }
                                if (setting.drawMode == FontSettings.DrawMode.PEN) {
                                    formSetup.append("\ud615\uad11\ud39c / ")
                                    if (setting.viewMode == FontSettings.ViewMode.SIMPLE) {
                                        formSetup.append("\uace0\uac1d\uae30\uc785")
                                    } else if (setting.viewMode == FontSettings.ViewMode.ALL) {
                                        formSetup.append("\uace0\uac1d\uae30\uc785+\ud310\ub9e4\uc790\uae30\uc785")
                                    } else {
                                        formSetup.append("\uc120\ud0dd\uc548\ud568")
                                    }
                                } else {
                                    formSetup.append("\uc6d0\ubcf8")
                                }
                                request.addParam("LDCP_form_setup", formSetup.toString())
                            }
                        } else {
                            joinTypeName = "\ubbf8\uc120\ud0dd"
                            beforeTelecom = "\ubbf8\uc120\ud0dd"
                        }
                        request.addParam("ldcp_joinType", joinTypeName)
                        request.addParam("ldcp_beforeTelecom", beforeTelecom)
                    }
                    // Installment-support and pre-card analytics apply only to prints that include
                    // the application or join forms. The support name replaces the default text
                    // only when the plan marks support and has a support type.
                    if (binding.itemApplication.root.isSelected || binding.itemJoinForm.root.isSelected) {
                        if (phone.isInstallmentSupport && phone.installmentSupport != null) {
                            installmentSupport = phone.installmentSupportName
                        }
                        Analytics.logEvent(
                            requireContext(),
                            "\ucd9c\ub825\ud31d\uc5c5 \ud560\ubd80\uc9c0\uc6d0 \uc120\ud0dd : " + installmentSupport
                        )
                        // Logged only for a plan with a positive pre-card amount and existing
                        // apply info. An auto-input preference of "N" takes priority; otherwise
                        // the agreed flag of the apply info picks one of two outcomes.
                        if (phone.preCardAmount > 0 && printData.applyInfo != null) {
                            val message = "\ucd9c\ub825\ud31d\uc5c5 \uc120\ud560\uc778\uce74\ub4dc \ubc18\uc601 \uc5ec\ubd80 : " +
                                    if (PrefUtil.getString(requireContext(), "mAutoInputApply") == "N") {
                                        "\ubbf8\uae30\uc785"
                                    } else if (printData.applyInfo.isPreCardApplied) {
                                        "\ubc18\uc601"
                                    } else {
                                        "\ubbf8\ubc18\uc601"
                                    }
                            Analytics.logEvent(requireContext(), message)
                        }
                    }
                    if (binding.itemConsult.root.isSelected) {
                        val names = StringBuilder()
                        Analytics.logEvent(
                            requireContext(),
                            if (isIntegrated) "\ud1b5\ud569\ub0b4\uc5ed\uc11c \ud074\ub9ad" else "\ubd84\ud560\ub0b4\uc5ed\uc11c \ud074\ub9ad"
                        )
                        // In split mode, the summaries of printed consult forms are joined with ",
                        // " and logged, but only those containing one of three texts. Forms with
                        // status 0 or less are skipped.
                        if (!isIntegrated) {
                            for (form in selectedConsultForms) {
                                if (form.status <= 0) {
                                    continue
                                }
                                if (form.summary.contains("\uad6c\ub9e4")
                                    || form.summary.contains("\uc2a4\ud399")
                                    || form.summary.contains("\uac00\uc785\uc0c1\ud488")
                                ) {
                                    if (names.length > 0) {
                                        names.append(", ")
                                    }
                                    names.append(form.summary)
                                }
                            }
                            if (isIntegrated) {
                                Analytics.logEvent(requireContext(), "\ud1b5\ud569\ub0b4\uc5ed\uc11c : " + names)
                            } else {
                                Analytics.logEvent(requireContext(), "\ubd84\ud560\ub0b4\uc5ed\uc11c : " + names)
                            }
                        }
                    }
                }
                request.addParam("m_idx", PrefUtil.getMemberIdx(context))
                request.execute(true, false)
            }

            // Card popularity is sent only when the consult file names include the card form that
            // loadConsultForms builds, and the output is not a preview. Each of the discount,
            // after, payment and service cards with a non-empty stored URL is counted once. The
            // after card uses the mobile type for wireless data.
            val fileName = getFileNameFromList(selectedConsultForms, true)
            if (fileName.contains("\uce74\ub4dc \uc548\ub0b4\uc11c") && printMode != ReceiptPdfGenerator.OutputTarget.PREVIEW) {
                val discountUrl: CharSequence? = discountCardUrl
                if (discountUrl != null && discountUrl.length != 0) {
                    sendCardPopular(discountCardUrl!!, CardGuide.CardType.LIGHTCARD.code)
                }
                val afterUrl: CharSequence? = afterCardUrl
                if (afterUrl != null && afterUrl.length != 0) {
                    sendCardPopular(
                        afterCardUrl!!,
                        (if (isWireless) CardGuide.CardType.AFTERCARD_MOB else CardGuide.CardType.AFTERCARD).code
                    )
                }
                val paymentUrl: CharSequence? = paymentCardUrl
                if (paymentUrl != null && paymentUrl.length != 0) {
                    sendCardPopular(paymentCardUrl!!, CardGuide.CardType.STORAGECARD.code)
                }
                val urls = serviceCardUrls
                if (urls != null) {
                    if (urls.size > 0) {
                        for (url in serviceCardUrls!!) {
                            if (!StringUtils.isEmpty(url)) {
                                sendCardPopular(url, CardGuide.CardType.SERVICECARD.code)
                            }
                        }
                    }
                }
            }
            // The form-name log, which sends the HTML summary, is skipped for previews and PC
            // output.
            if (printMode != ReceiptPdfGenerator.OutputTarget.PREVIEW && printMode != ReceiptPdfGenerator.OutputTarget.PC) {
                sendFormNameLog()
            }
            // Each selected sub form whose summary equals the receipt-request text sends one
            // receipt request for the chosen receipt's carrier. Without receipt info nothing is
            // sent.
            if (binding.itemForm.root.isSelected) {
                val forms = subForms
                if (forms != null) {
                    val size = forms.size
                    for (i in 0 until size) {
                        if (forms[i].summary == "\uc218\ub0a9 \uc694\uccad\uc11c") {
                            val request: ApiRequest = ReceiptRequestTask(activity)
                            val receipt = receiptInfo
                            if (receipt != null) {
                                request.addParam("tk_idx", Carrier.getTelecomIdx(receipt.carrier))
                                request.execute(true, false)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A separate try block, so an exception above still lets the auto-input event, the popup
        // events and the dismissal run. The auto-input value is logged as "Y" when the preference
        // is empty.
        try {
            if (binding.itemJoinForm.root.isSelected) {
                val autoInput = PrefUtil.getString(requireContext(), "mAutoInputApply")
                val value = if (StringUtils.isEmpty(autoInput)) "Y" else autoInput
                Analytics.logEvent(activity, "\uc11c\uc2dd\uc9c0 \uc790\ub3d9\uae30\uc785 : " + value)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The guidebook event is logged only when the guidebook item is visible, with Y or N for
        // whether it was selected.
        if (binding.itemGuidebook.root.visibility == View.VISIBLE) {
            Analytics.logEvent(
                activity,
                "\ucd9c\ub825\ud31d\uc5c5 \uac00\uc774\ub4dc\ubd81 \ucd9c\ub825 : " +
                        if (binding.itemGuidebook.root.isSelected) "Y" else "N"
            )
        }
        // Each card popup passed in logs whether the card form is among the consult file names.
        // That name list comes from selectedConsultForms even when the consult item itself is not
        // selected.
        if (discountCardDialog != null) {
            val fileName = getFileNameFromList(selectedConsultForms, true)
            Analytics.logEvent(
                activity,
                "\ucd9c\ub825\ud31d\uc5c5 \uc120\ud560\uc778\uce74\ub4dc\ud31d\uc5c5 \ucd9c\ub825 : " +
                        if (fileName.contains("\uce74\ub4dc \uc548\ub0b4\uc11c")) "Y" else "N"
            )
        }
        if (afterCardDialog != null) {
            val wiredSuffix = if (isWireless) "" else "(\uc720\uc120)"
            val fileName = getFileNameFromList(selectedConsultForms, true)
            Analytics.logEvent(
                activity,
                "\ucd9c\ub825\ud31d\uc5c5 \ud6c4\ud560\uc778\uce74\ub4dc" + wiredSuffix + "\ud31d\uc5c5 \ucd9c\ub825 : " +
                        if (fileName.contains("\uce74\ub4dc \uc548\ub0b4\uc11c")) "Y" else "N"
            )
        }
        if (paymentCardDialog != null) {
            val fileName = getFileNameFromList(selectedConsultForms, true)
            Analytics.logEvent(
                activity,
                "\ucd9c\ub825\ud31d\uc5c5 \uc218\ub0a9\uce74\ub4dc\ud31d\uc5c5 \ucd9c\ub825 : " +
                        if (fileName.contains("\uce74\ub4dc \uc548\ub0b4\uc11c")) "Y" else "N"
            )
        }
        val serviceCards = serviceCardDialogs
        if (serviceCards != null) {
            if (serviceCards.size > 0) {
                val fileName = getFileNameFromList(selectedConsultForms, true)
                Analytics.logEvent(
                    activity,
                    "\ucd9c\ub825\ud31d\uc5c5 \ubd80\uac00\uc11c\ube44\uc2a4\uce74\ub4dc\ud31d\uc5c5 \ucd9c\ub825 : " +
                            if (fileName.contains("\uce74\ub4dc \uc548\ub0b4\uc11c")) "Y" else "N"
                )
            }
        }
        // dismiss runs after every logging block, whether or not one of them threw.
        dismiss()
    }

    /**
     * Rebuilds consultForms from what the host passed in, in a fixed order with fixed index names:
     * purchase preview, new-print forms, events, cards, spec, plan detail, ranking, carrier guide,
     * rental, cash receipt, all cards, extra form and TV channels. It carries over earlier
     * statuses by name, refreshes item visibility and merges the result into selectedConsultForms,
     * sometimes after loading the phone model's forms. Finally it attaches the new-print dialog
     * when there is something for it to print. onStart calls it on every start.
     */
    private fun loadConsultForms() {
        if (consultForms == null) {
            consultForms = ArrayList()
        }
        val guideName = TelecomGuide.guideName(telecom) + " \uc548\ub0b4\uc11c"
        val rentals = rentalServices
        var tvSuffix = ""
        val rentalName = if (rentals != null) {
            getRentalGuideName(rentals) + " \uc548\ub0b4\uc11c"
        } else {
            ""
        }
        // The copy is taken before the clear, so statuses chosen on an earlier start can be
        // carried over by name further down.
        val previousForms = ArrayList(consultForms!!)
        val forms = consultForms!!
        forms.clear()
        if (purchasePreview != null) {
            val content = CartItem()
            content.setPreview(purchasePreview)
            val purchaseForm = Product("999999", "\uad6c\ub9e4 \ud655\uc778\uc11c", content)
            // The compare screens get the same "999999" index under a different title. They are
            // recognised by comparing the activity with each screen's current instance.
            val form = if (activity != null && (activity == ActCompareTotal.getInstance()
                        || activity == ActCompareDalmelin.getInstance() || activity == ActCompareSpec.getInstance())
            ) {
                Product("999999", "\ube44\uad50\uc0c1\ub2f4 \ud655\uc778\uc11c", content)
            } else {
                purchaseForm
            }
            forms.add(form)
        }
        // All new-print forms share one dialog. Outside spec-only mode these are purchase "999998"
        // and join "999997", plus spec "999996" when shown; in spec-only mode only spec is added.
        // attachNewPrintDialog later leaves the dialog on just one printed form.
        val newPrint = newPrintDialog
        if (newPrint != null) {
            val dialogs = arrayOf<ScreenCaptureFragment?>(newPrint)
            if (!isSpecOnly) {
                val purchaseContent = CartItem()
                purchaseContent.setDialogs(dialogs)
                forms.add(Product("999998", "\uad6c\ub9e4 \ud655\uc778\uc11c", purchaseContent))
                val joinContent = CartItem()
                joinContent.setDialogs(dialogs)
                val joinForm = Product("999997", "\uac00\uc785\uc0c1\ud488 \uc548\ub0b4\uc11c", joinContent)
                joinForm.setSpecMode(isSpecOnly, isIntegrated)
                forms.add(joinForm)
                if (showSpec && !hideSpec) {
                    val specContent = CartItem()
                    specContent.setDialogs(dialogs)
                    val specForm = Product("999996", "\ub2e8\ub9d0\uae30 \uc2a4\ud399\uc548\ub0b4\uc11c", specContent)
                    specForm.setSpecMode(isSpecOnly, isIntegrated)
                    forms.add(specForm)
                }
            } else {
                val specContent = CartItem()
                specContent.setDialogs(dialogs)
                val specForm = Product("999996", "\ub2e8\ub9d0\uae30 \uc2a4\ud399\uc548\ub0b4\uc11c", specContent)
                specForm.setSpecMode(isSpecOnly, isIntegrated)
                forms.add(specForm)
            }
        }
        // Events need a purchase preview. Each event with a URL becomes a form whose index steps
        // down 10000 per position: the first event gets 999987 - 10000 = 989987 and the third gets
        // 969987. Events without a URL are skipped but still use up their position.
        if (!eventForms.isEmpty() && purchasePreview != null) {
            val size = eventForms.size
            for (i in 0 until size) {
                val event = eventForms[i]
                if (event.url.length > 0) {
                    val copy = EventForm(event.id, event.title, event.category, event.autoCheck, event.extra, event.url)
                    forms.add(createEventForm(copy, event.title, (i + 1) * 10000))
                }
            }
            // Events are consumed once here. onStart adds them again from the arguments on the next
            // rebuild.
            eventForms.clear()
        }
        // The card form packs all card popups into one entry. Slots 0 to 2 hold the discount,
        // after and payment popups, null when absent, followed by the service cards; cardCount
        // counts only the ones present. A discount card plus two service cards give arrays of
        // length 5, slots 1 and 2 null, and a cardCount of 3.
        if (discountCardDialog != null || afterCardDialog != null || paymentCardDialog != null
            || (serviceCardDialogs != null && serviceCardDialogs!!.size > 0)
        ) {
            var cardCount = if (discountCardDialog != null) 1 else 0
            if (afterCardDialog != null) {
                cardCount++
            }
            if (paymentCardDialog != null) {
                cardCount++
            }
            val services = serviceCardDialogs
            if (services != null && services.size > 0) {
                cardCount += services.size
            }
            val dialogs = arrayOfNulls<ScreenCaptureFragment>((serviceCardDialogs?.size ?: 0) + 3)
            val urls = arrayOfNulls<String>((serviceCardDialogs?.size ?: 0) + 3)
            dialogs[0] = discountCardDialog
            dialogs[1] = afterCardDialog
            dialogs[2] = paymentCardDialog
            urls[0] = discountCardUrl
            urls[1] = afterCardUrl
            urls[2] = paymentCardUrl
            if (services != null && services.size > 0) {
                val size = services.size
                for (i in 0 until size) {
                    // the first three slots hold the discount, after and payment cards
                    dialogs[i + 3] = services[i]
                    urls[i + 3] = serviceCardUrls!![i]
                }
            }
            val content = CartItem()
            content.setDialogs(dialogs)
            content.setCardCount(cardCount)
            content.setUrls(urls)
            forms.add(Product("999995", "\uce74\ub4dc \uc548\ub0b4\uc11c", content))
        }
        if (specPreview != null) {
            val content = CartItem()
            content.setPreview(specPreview)
            forms.add(Product("999994", "\ub2e8\ub9d0\uae30 \uc2a4\ud399\uc548\ub0b4\uc11c", content))
        }
        if (planDetailPreview != null) {
            val content = CartItem()
            content.setPreview(planDetailPreview)
            forms.add(Product("999993", "\uc694\uae08\uc81c \uc0c1\uc138\ub0b4\uc5ed", content))
        }
        if (rankingPreview != null) {
            val content = CartItem()
            content.setPreview(rankingPreview)
            forms.add(Product("999992", "\ub7ad\ud0b9", content))
        }
        if (!StringUtils.isEmpty(telecomGuideUrl)) {
            val form = Product("999991", guideName, CartItem())
            form.setFileUrl(telecomGuideUrl)
            forms.add(form)
        }
        // The rental form carries one comma-joined string of the plan names of services with a
        // count above 0, and the number of those services. A rental list whose counts are all 0
        // still adds the form, with an empty string and a count of 0.
        if (rentalServices != null) {
            val serviceNames = StringBuilder()
            var count = 0
            for (service in rentalServices!!) {
                if (service.count > 0) {
                    if (serviceNames.length > 0) {
                        serviceNames.append(",")
                    }
                    serviceNames.append(service.plan.name)
                    count++
                }
            }
            val content = CartItem()
            content.setUrls(arrayOf<String?>(serviceNames.toString()))
            content.setCardCount(count)
            forms.add(Product("999988", rentalName, content))
        }
        if (!StringUtils.isEmpty(cashReceiptUrl)) {
            val form = Product("999990", "\ud604\uae08 \uc601\uc218\uc99d \ubc1c\uae09 \uc548\ub0b4\uc11c", CartItem())
            form.setFileUrl(cashReceiptUrl)
            forms.add(form)
        }
        if (!StringUtils.isEmpty(allCardUrl)) {
            val content = CartItem()
            content.setTitle(allCardUrl)
            val form = Product("999986", "\uc804\uccb4 \uce74\ub4dc \uc548\ub0b4\uc11c", content)
            form.setFileUrl(allCardUrl)
            forms.add(form)
        }
        if (!StringUtils.isEmpty(extraFormUrl)) {
            val content = CartItem()
            content.setTitle(extraFormUrl)
            val form = Product("999985", extraFormName, content)
            form.setFileUrl(extraFormUrl)
            forms.add(form)
        }
        // For KT, matching channel names collapse into a set of at most two TV product names,
        // which become the URLs and the title suffix. For other carriers the set stays empty, so
        // the form gets one null URL slot, a count of 1 and no suffix. Set order is not fixed, so
        // a set {a, b} gives the suffix "(a, b)" or "(b, a)".
        if (tvChannels != null) {
            val channelNames = HashSet<String>()
            var index: Int
            val size: Int
            if (telecom == Carrier.KT) {
                for (channel in tvChannels!!) {
                    if (!StringUtils.isEmpty(channel)) {
                        if (channel.contains("\uc9c0\ub2c8") && !channel.contains("\uc2a4\uce74\uc774\ub77c\uc774\ud504")) {
                            channelNames.add("\uc9c0\ub2c8TV")
                        } else if (channel.contains("\uc2a4\uce74\uc774\ub77c\uc774\ud504")) {
                            channelNames.add("\uc9c0\ub2c8TV \uc2a4\uce74\uc774\ub77c\uc774\ud504")
                        }
                    }
                }
                index = 0
                size = channelNames.size
            } else {
                index = 0
                size = 1
            }
            val urls = arrayOfNulls<String>(size)
            for (name in channelNames) {
                urls[index] = name
                index++
            }
            val content = CartItem()
            content.setUrls(urls)
            content.setCardCount(size)
            if (channelNames.size > 0) {
                tvSuffix = channelNames.toString().replace("[", "(").replace("]", ")")
            }
            forms.add(Product("999989", "TV \ud3b8\uc131\ud45c" + tvSuffix, content))
        }
        // On the first build, before anything is selected, statuses stay as the forms were made.
        // Once a selection exists, every form starts from its isSelected flag and then takes the
        // status of a previous form with the same name; the last match wins.
        if (selectedConsultForms.size > 0) {
            for (form in forms) {
                form.status = if (form.isSelected) 1 else 0
                for (previous in previousForms) {
                    if (form.name == previous.name) {
                        form.status = previous.status
                    }
                }
            }
        }
        // Runs after the rebuild, so the consult item is visible exactly when the list is
        // non-empty.
        updateItemVisibility()
        val data = printData
        // Wireless data whose model has form IDs loads extra consult forms from the server and
        // finishes in the callback, which is why this path returns. The callback stops if
        // onDestroyView has meanwhile set consultForms to null. On a failed load only the built
        // forms are merged, as on the direct path below.
        if (data != null && isWireless) {
            if ((data as PrintPhoneData).phone != null) {
                if ((printData as PrintPhoneData).phone.model != null) {
                    val formIds = (printData as PrintPhoneData).phone.model.formIds
                    if (formIds != null) {
                        val loader = ConsultFormLoader(context, telecom, subTelecom, formIds)
                        loader.setPrintData(printData)
                        loader.load(context) { _, resultData ->
                            val current = consultForms ?: return@load
                            if (resultData.resultCode == "Y" && resultData.getList<Any>() != null) {
                                @Suppress("UNCHECKED_CAST")
                                val loaded = resultData.getList<Any>() as ArrayList<Product>
                                mergeSelectedForms(current, loaded)
                            } else {
                                mergeSelectedForms(current, null)
                            }
                            if (isAdded) {
                                setItemSelected(binding.itemConsult.root, isConsultChecked)
                            }
                            // && binds tighter than ||, so spec-only mode always attaches, and
                            // otherwise attaching needs wireless and a non-empty selection, in either
                            // mode (outside consult mode the default forms print without the dialog).
                            if (isSpecOnly || isWireless && !selectedConsultForms.isEmpty()) {
                                attachNewPrintDialog()
                            }
                        }.execute(true, true)
                        return
                    }
                }
            }
        }
        // No server load is needed here, so the merge and the attach decision run at once.
        mergeSelectedForms(consultForms!!, null)
        setItemSelected(binding.itemConsult.root, isConsultChecked)
        if (isSpecOnly || isWireless && !selectedConsultForms.isEmpty()) {
            attachNewPrintDialog()
        }
    }

    /**
     * The integrated setting is read only while nothing is selected, so a choice made in the
     * consult dialog survives later starts.
     */
    private fun loadConsultSetting() {
        if (selectedConsultForms.isEmpty()) {
            isIntegrated = PrefUtil.getString(requireContext(), "_SETTING_CONSULTING", "Y") == "Y"
        }
    }

    /**
     * Shows each item according to what the current data allows, and sets the row's weightSum to
     * the visible count, with a minimum of 3. With only the consult and join items visible, the
     * count is 2 and weightSum stays 3.
     */
    private fun updateItemVisibility() {
        val forms = consultForms
        var visibleCount: Int
        if (forms != null) {
            if (forms.size != 0) {
                binding.itemConsult.root.visibility = View.VISIBLE
                setItemSelected(binding.itemConsult.root, isConsultChecked)
                visibleCount = 1
            } else {
                binding.itemConsult.root.visibility = View.GONE
                setItemSelected(binding.itemConsult.root, false)
                visibleCount = 0
            }
        } else {
            binding.itemConsult.root.visibility = View.GONE
            setItemSelected(binding.itemConsult.root, false)
            visibleCount = 0
        }
        // The application item needs consultation data and a carrier that supports applications;
        // for wired data SKB is also excluded.
        if (printData != null && Carrier.supportsApplication(telecom) && (isWireless || telecom != Carrier.SKB)) {
            binding.itemApplication.root.visibility = View.VISIBLE
            setItemSelected(binding.itemApplication.root, isApplicationSelected)
            visibleCount++
        } else {
            binding.itemApplication.root.visibility = View.GONE
            setItemSelected(binding.itemApplication.root, false)
        }
        if (printData == null) {
            binding.itemJoinForm.root.visibility = View.GONE
        } else {
            binding.itemJoinForm.root.visibility = View.VISIBLE
            visibleCount++
        }
        if (telecom == null) {
            // Without a carrier, the form item is hidden when the tag is the MainActivity simple
            // name, unless a spec preview was passed in. checkNotNull throws when the fragment has
            // no tag, so it must be shown with one.
            if (checkNotNull(tag) != MainActivity::class.java.simpleName && specPreview == null) {
                binding.itemForm.root.visibility = View.GONE
            } else {
                binding.itemForm.root.visibility = View.VISIBLE
                visibleCount++
            }
        } else {
            binding.itemForm.root.visibility = View.VISIBLE
            visibleCount++
        }
        // The guidebook item appears only for wireless data whose tag differs from the
        // MainActivity simple name. requireNonNull also needs a tag here.
        if (isWireless) {
            val fragmentTag = tag
            Objects.requireNonNull(fragmentTag)
            if (fragmentTag != MainActivity::class.java.simpleName) {
                binding.itemGuidebook.root.visibility = View.VISIBLE
                visibleCount++
            } else {
                binding.itemGuidebook.root.visibility = View.GONE
            }
        } else {
            binding.itemGuidebook.root.visibility = View.GONE
        }
        binding.layoutItems.weightSum = maxOf(3.0, visibleCount.toDouble()).toFloat()
    }

    /**
     * Routes a click to the flow of the clicked item. Consult either toggles directly or opens the
     * form dialog. Application, join form, form and guidebook each open their own dialog, and the
     * application and join items first check that consultation data exists.
     */
    private fun onItemClick(v: View) {
        if (v == binding.itemConsult.root) {
            // Direct toggling happens only outside consult mode, for wireless data or for a wired
            // list of at most one form. Every other case opens the consult form dialog. The !!
            // requires consultForms to be built when the data is wired.
            if (!isConsultMode && (isWireless || consultForms!!.size <= 1)) {
                val toSelect = !v.isSelected
                if (printData != null) {
                    // The item is selected at once while the server check runs. toSelect holds the
                    // state the user asked for, taken before this change.
                    if (!v.isSelected) {
                        setItemSelected(v, true)
                    }
                    val data = printData
                    if (data != null && isWireless) {
                        if ((data as PrintPhoneData).phone != null) {
                            if ((printData as PrintPhoneData).phone.model != null) {
                                val formIds = (printData as PrintPhoneData).phone.model.formIds
                                if (formIds != null) {
                                    val loader = ConsultFormLoader(context, telecom, subTelecom, formIds)
                                    loader.setPrintData(printData)
                                    // If the model has server forms, the dialog decides, and the
                                    // early selection is undone when the click was a select.
                                    // Otherwise the click is a plain toggle.
                                    loader.load(requireContext()) { _, resultData ->
                                        if (resultData.getList<Any>() != null && resultData.getList<Any>().size > 0) {
                                            if (toSelect) {
                                                setItemSelected(v, false)
                                            }
                                            showConsultFormDialog()
                                        } else {
                                            isConsultChecked = toSelect
                                            setItemSelected(v, toSelect)
                                        }
                                    }.execute(true, true)
                                    return
                                }
                            }
                        }
                    }
                    isConsultChecked = toSelect
                    setItemSelected(v, toSelect)
                    return
                }
                // Without consultation data the toggle is remembered, so onDestroyView can reset
                // the checked flag.
                isConsultChecked = toSelect
                setItemSelected(v, toSelect)
                consultClickedWithoutData = true
                return
            }
            showConsultFormDialog()
        } else if (v == binding.itemApplication.root) {
            val data = printData
            if (data == null) {
                ToastUtil.show(context, "\uc785\ub825\ud55c \ub370\uc774\ud130\uac00 \uc5c6\uc2b5\ub2c8\ub2e4.")
                return
            }
            if (isWireless) {
                // A wireless plan with a positive pre-card amount always goes straight to the
                // application dialog. onStart uses this same path by clicking the item.
                if ((data as PrintPhoneData).phone.preCardAmount > 0) {
                    showApplicationDialog()
                    return
                }
            }
            val toSelect = !v.isSelected
            // A selected item with at most one form is simply cleared. With more forms, a click
            // reopens the selection through the server check below.
            if (v.isSelected && (applicationForms.isEmpty() || applicationForms.size == 1)) {
                applicationForms.clear()
                setItemSelected(v, false)
                isApplicationSelected = false
                return
            }
            setItemSelected(v, true)
            // Checks that the carrier has a pre-application form before opening the dialog.
            // Without one a toast is shown, and a selection made by this click is undone.
            val request: ApiRequest = object : FormKind(
                requireContext(), isWireless, FormKind.FormType.PRE_APPLICATION
            ) {
                override fun onResponse(code: Int, resultData: ApiResponse2) {
                    if (resultData.resultCode == "Y") {
                        showApplicationDialog()
                    } else {
                        ToastUtil.show(
                            getContext(),
                            "\ub4f1\ub85d\ub41c " + getApplicationName(this@PrintFragment.isWireless) + "\uac00 \uc5c6\uc2b5\ub2c8\ub2e4."
                        )
                        if (toSelect && this@PrintFragment.isAdded) {
                            setItemSelected(binding.itemApplication.root, false)
                        }
                    }
                }
            }
            request.addParam("tk_idx", Carrier.getTelecomIdx(telecom, subTelecom))
            request.addParam("type", if (isWireless) "\ubb34\uc120" else "\uc720\uc120")
            request.execute(true, false)
        } else if (v == binding.itemJoinForm.root) {
            if (printData == null) {
                ToastUtil.show(context, "\uc785\ub825\ud55c \ub370\uc774\ud130\uac00 \uc5c6\uc2b5\ub2c8\ub2e4.")
                return
            }
            // The join dialog is rebuilt on every click. It gets the consultation, the group type
            // the last confirm left in the item's tag, the auto-input preference and the forms
            // chosen so far.
            val builder = PrintFormAutoDialog.FormArgsBuilder(telecom, subTelecom, isWireless)
            builder.setFormData(printData)
            if (v.tag != null) {
                builder.setFormGroup(v.tag as FormGroupType)
            }
            builder.setAutoInputMode(PrefUtil.getString(context, "mAutoInputApply") != "N")
            builder.setSelectedItems(joinForms)
            val dialog = builder.build()
            val forms = joinForms
            // The seller address from the "mAddress" preference is passed only while no join form
            // has been chosen.
            if (forms == null || forms.isEmpty()) {
                if (!StringUtils.isEmpty(PrefUtil.getString(context, "mAddress"))) {
                    (dialog as PrintFormAutoDialog).saveSellerAddress(context, PrefUtil.getString(context, "mAddress"))
                }
            }
            // The dialog is stored even when the fragment is detached, so onStart can later reload
            // forms for it.
            if (isAdded) {
                // The confirm callback stores the group type in the item's tag for the next click,
                // updates joinForms and writes apply info and group type into the consultation. It
                // then passes the header data on to the new-print dialog. onStart's reload calls
                // this same listener again.
                dialog.setListener { groupType, selectedForms, applyInfo, _, _, _ ->
                    binding.itemJoinForm.root.tag = groupType
                    joinForms = selectedForms
                    printData.applyInfo = applyInfo
                    printData.groupType = groupType
                    setItemSelected(binding.itemJoinForm.root, (selectedForms?.size ?: 0) > 0)
                    applyJoinFormToNewPrint()
                }
                dialog.show(requireActivity().supportFragmentManager, dialog.javaClass.simpleName)
            }
            joinFormDialog = dialog
        } else if (v == binding.itemForm.root) {
            // Once both the dialog and a result exist, the form dialog is reused across clicks.
            // The callback and the receipt state are set again before every show.
            if (subFormDialog == null || subForms == null) {
                val builder: BaseTelecomFragment2.TelecomBuilder = SubFormDialog.Factory(isWireless)
                builder.setTelecom(telecom)
                builder.setSubTelecom(subTelecom)
                subFormDialog = builder.build() as SubFormDialog
            }
            // subForms is rebuilt in order: chosen forms, extra forms, then the receipt form. A
            // confirm without a receipt form also clears the stored receipt, so logPrint then
            // sends no receipt request.
            subFormDialog?.setCallback { forms, extraForms, selectedReceiptForm, selectedReceiptInfo ->
                val newForms = ArrayList<Product>()
                subForms = newForms
                if (forms != null) {
                    newForms.addAll(forms)
                }
                if (extraForms != null) {
                    subForms?.addAll(extraForms)
                }
                if (selectedReceiptForm != null) {
                    receiptInfo = selectedReceiptInfo
                    receiptForm = selectedReceiptForm
                    subForms?.add(selectedReceiptForm)
                } else {
                    receiptInfo = null
                    receiptForm = null
                }
                setItemSelected(binding.itemForm.root, (subForms?.size ?: 0) > 0)
            }
            subFormDialog?.setPaymentInfo(receiptInfo)
            subFormDialog?.setPaymentRequest(receiptForm)
            subFormDialog?.show(requireActivity().supportFragmentManager, tag)
        } else if (v == binding.itemGuidebook.root) {
            showGuidebookDialog(v)
        }
    }

    /**
     * Opens the consult form picker with the current selection, the built forms, the phone model's
     * form IDs and the event indexes without auto-check. The spec and join new-print forms go in
     * as default indexes. The pick callback replaces selectedConsultForms as a whole.
     */
    private fun showConsultFormDialog() {
        val data = printData
        val formIds: IntArray? = if (data != null && isWireless) {
            if ((data as PrintPhoneData).phone != null) {
                if ((printData as PrintPhoneData).phone.model != null) {
                    (printData as PrintPhoneData).phone.model.formIds
                } else {
                    null
                }
            } else {
                null
            }
        } else {
            null
        }
        val defaultIdxes = ArrayList<String>()
        defaultIdxes.add("999996")
        defaultIdxes.add("999997")
        val dialog = ConsultFormDialog.FACTORY.newInstance(
            telecom, subTelecom, selectedConsultForms, consultForms!!, formIds,
            isWireless, isIntegrated, defaultIdxes, uncheckedEventIdxes
        )
        dialog.setFormIdxListener(printData)
        // onPick first sets the checked flag from whether anything was picked, so an empty pick
        // ends with the item deselected.
        dialog.setOnAfterPick(object : ConsultFormDialog.PickCallback {
            override fun onPick(list: ArrayList<Product?>?, integrated: Boolean) {
                setConsultSelected(!(list == null || list.isEmpty()))
                selectedConsultForms.clear()
                if (list != null) {
                    val forms = list.filterNotNull()
                    var autoCheck = "N"
                    // Only the first form with the summary text that mergeSelectedForms also
                    // matches decides: a status above 0 stores "Y", anything else stores "N".
                    // mergeSelectedForms uses the stored value as that form's default status on
                    // the next load.
                    for (form in forms) {
                        if (form.summary != "\uad6c\ub9e4 \ud655\uc57d\uc11c") {
                            continue
                        }
                        if (form.status > 0) {
                            autoCheck = "Y"
                        }
                        break
                    }
                    PrefUtil.putString(requireContext(), "_PURCHASE_CONFIRMATION_AUTO_CHECK", autoCheck)
                    selectedConsultForms.addAll(forms)
                    // In consult mode a pick counts as confirmation: it marks the consultation
                    // confirmed, takes the dialog's integrated flag and attaches the new-print
                    // pages at once.
                    if (isConsultMode) {
                        consultConfirmed = true
                        isIntegrated = integrated
                        attachNewPrintDialog()
                    }
                } else {
                    // A null list in consult mode counts as not confirmed, so onDestroyView drops
                    // the wireless consult lists.
                    if (isConsultMode) {
                        consultConfirmed = false
                    }
                }
                setItemSelected(binding.itemConsult.root, isConsultSelected())
            }
        })
        dialog.show(childFragmentManager, ConsultFormDialog::class.java.name)
    }

    /**
     * Gives the new-print dialog its purchase header, built from the consultation's group and
     * change type and the carrier names chosen in the join dialog. joinFormDialog must already be
     * set, or the cast throws.
     */
    private fun applyJoinFormToNewPrint() {
        if (newPrintDialog != null) {
            val groupType = printData.groupType
            val joinType = printData.changeType
            val formNames = (joinFormDialog as PrintFormAutoDialog).selectedCarrierName
            val selection = JoinFormSelection(groupType, joinType, formNames)
            (newPrintDialog as NewPrintDialogFragment).setPurchaseConfirmHeaderData(selection)
        }
    }

    /**
     * Opens the guidebook picker with the three service lists and the forms chosen so far. Confirm
     * replaces the lists and forms and selects the item. Change only updates the lists. Clear also
     * drops the forms and names and deselects the item.
     */
    private fun showGuidebookDialog(item: View) {
        val selected = ArrayList<GuidebookSelectedData>()
        val forms = guidebookForms
        if (forms != null) {
            for (form in forms) {
                selected.add(GuidebookSelectedData(form.name, form.note, form.summary, form.status))
            }
        }
        val dialog = GuidebookDialog.newInstance(
            transmissions?.toMutableList(),
            bugaServices?.toMutableList(),
            etcs?.toMutableList(),
            selected,
            guideType
        )
        dialog.setOnConfirmListener(object : GuidebookDialog.OnConfirmListener {
            override fun onConfirm(
                selectedForms: Array<Product>,
                transmissions: List<Any?>,
                bugaServices: List<Any?>,
                etcs: List<Any?>
            ) {
                this@PrintFragment.transmissions = transmissions.filterNotNull()
                this@PrintFragment.bugaServices = bugaServices.filterNotNull()
                this@PrintFragment.etcs = etcs.filterNotNull()
                guidebookForms = ArrayList(listOf(*selectedForms))
                guidebookNames = getFormNames(guidebookForms)
                setItemSelected(item, true)
                getSummaryText()
            }
        })
        dialog.setOnChangeListener(object : GuidebookDialog.OnChangeListener {
            override fun onChange(transmissionList: List<Any?>, bugaServiceList: List<Any?>, etcList: List<Any?>) {
                transmissions = transmissionList.filterNotNull()
                bugaServices = bugaServiceList.filterNotNull()
                etcs = etcList.filterNotNull()
            }
        })
        dialog.setOnClearListener(object : GuidebookDialog.OnClearListener {
            override fun onClear(transmissionList: List<Any?>, bugaServiceList: List<Any?>, etcList: List<Any?>) {
                transmissions = transmissionList.filterNotNull()
                bugaServices = bugaServiceList.filterNotNull()
                etcs = etcList.filterNotNull()
                guidebookForms = null
                guidebookNames = null
                setItemSelected(item, false)
                getSummaryText()
            }
        })
        dialog.show(childFragmentManager, GuidebookDialog::class.java.simpleName)
    }

    /**
     * Gives the shared new-print dialog to every new-print form in the selection, printed or not,
     * and collects the page types of those with status 1, in selection order. After that only one
     * printed form keeps the dialog: purchase if it is printed, otherwise spec when spec and join
     * are both printed. With purchase 0, join 1 and spec 1 as built by loadConsultForms, the pages
     * are Join then Spec, and only spec keeps the dialog.
     */
    private fun attachNewPrintDialog() {
        val newPrintIdxes = ArrayList(listOf("999998", "999997", "999996"))
        val printForms = ArrayList<NewPrintForm>()
        val dialogs = arrayOf<ScreenCaptureFragment?>(newPrintDialog)
        var purchaseForm: Product? = null
        var specForm: Product? = null
        var joinForm: Product? = null
        val size = selectedConsultForms.size
        for (i in 0 until size) {
            val form = selectedConsultForms[i]
            if (newPrintIdxes.contains(form.name)) {
                form.source.setItems(dialogs)
                if ("999998" == form.name && form.status == 1) {
                    printForms.add(NewPrintForm.Purchase)
                    purchaseForm = form
                } else if ("999997" == form.name && form.status == 1) {
                    printForms.add(NewPrintForm.Join)
                    joinForm = form
                } else if ("999996" == form.name && form.status == 1) {
                    printForms.add(NewPrintForm.Spec)
                    specForm = form
                }
            }
        }
        // only one form keeps the dialog so it is printed once
        if (purchaseForm != null) {
            specForm?.source?.setItems(null)
            joinForm?.source?.setItems(null)
        } else if (specForm != null && joinForm != null) {
            joinForm.source.setItems(null)
        }
        // When nothing has printCount 1, setPageTypes is skipped, but the dialogs have already
        // been reassigned above.
        if (printForms.isEmpty()) {
            return
        }
        (newPrintDialog as NewPrintDialogFragment).setPageTypes(printForms)
    }

    /**
     * Does nothing while detached. For phone data the dialog gets the pre-card amount and the
     * current agreed flag, which is false once applicationInfo is null. The chosen application
     * forms are preselected in the list.
     */
    private fun showApplicationDialog() {
        if (isAdded) {
            val builder = ApplicationFormDialog.Builder(telecom, printData)
            builder.setMobileMode(isWireless)
            builder.setSubTelecom(subTelecom)
            val data = printData
            if (data is PrintPhoneData) {
                builder.setDiscount(data.phone.preCardAmount)
                val info = applicationInfo
                val applied = if (info != null) {
                    info.isPreCardApplied
                } else {
                    false
                }
                builder.setApply(applied)
            }
            builder.setSelectedList(applicationForms)
            val dialog = builder.build()
            // A confirmed selection creates a new ApplyInfo carrying the pre-card flag, and an
            // empty one sets applicationInfo to null. preCardAmount records the confirmed amount,
            // which onStart treats as already answered.
            dialog.setOnSelectListener { filled, list ->
                isApplicationSelected = !(list == null || list.isEmpty())
                applicationForms.clear()
                if (list != null) {
                    applicationForms.addAll(list.filterNotNull())
                }
                if (isApplicationSelected) {
                    applicationInfo = OrderBuilder().also { it.setPreCardApplied(filled) }
                } else {
                    applicationInfo = null
                }
                setItemSelected(binding.itemApplication.root, isApplicationSelected)
                if (isApplicationSelected) {
                    val current = printData
                    if (current is PrintPhoneData) {
                        preCardAmount = current.phone.preCardAmount
                    }
                } else {
                    preCardAmount = 0
                }
            }
            dialog.show(requireActivity().supportFragmentManager, ApplicationFormDialog::class.java.simpleName)
        }
    }

    /**
     * Event index names count down from 999987 by the offset, so an offset of 10000 gives
     * "989987". Auto-checked events start printed and marked selected. The others start at status
     * 0, and their index is recorded for the consult dialog.
     */
    private fun createEventForm(event: EventForm, name: String, offset: Int): Product {
        val idx = "999987".toInt() - offset
        val form = Product("" + idx, name, event.url, false)
        if (event.autoCheck == "Y") {
            form.status = 1
            form.setAutoChecked(true)
        } else {
            form.status = 0
            uncheckedEventIdxes.add("" + idx)
        }
        return form
    }

    /**
     * The base url comes from the label_value setting.
     */
    private fun createApiService(): ApiService {
        return NetworkModule.provideApiService(requireContext())
    }

    /**
     * Sends getSummaryText's HTML summary of every chosen list as the form name.
     */
    private fun sendFormNameLog() {
        val request: ApiRequest = FormNameLogTask(requireContext())
        request.addParam("form_name", getSummaryText())
        request.execute(true, false)
    }

    /**
     * Returns an empty string for a missing term, an empty date or any exception from the date
     * calculation. A result of "-1" from TextUtil maps to one fixed text, and any other date gets
     * the termination suffix.
     */
    private fun getInsuranceTerminationText(term: InsuranceTerm?): String {
        var text = ""
        if (term != null) {
            try {
                if (!StringUtils.isEmpty(term.date)) {
                    val date = TextUtil.getTerminationDate(term, calendar)
                    text = if (date == "-1") "\uc720\uc9c0" else date + " \uc774\ud6c4 \ud574\uc9c0 \uac00\ub2a5"
                }
            } catch (e: Exception) {
            }
        }
        return text
    }

    /**
     * Rebuilds selectedConsultForms as new Product built from consultForms, followed by those
     * built from loadedForms. A previous entry with the same index keeps its printCount over any
     * default.
     */
    private fun mergeSelectedForms(forms: ArrayList<Product>, loadedForms: ArrayList<Product>?) {
        // Loaded forms get their defaults differently: the form with the purchase-confirmation
        // summary takes its status from the "_PURCHASE_CONFIRMATION_AUTO_CHECK" preference, the
        // rest from isSelected. Only the first previous match counts. So a loaded form with
        // isSelected true but a previous status of 0 stays at 0.
        val previousForms = ArrayList(selectedConsultForms)
        selectedConsultForms.clear()
        for (form in forms) {
            val copy = Product(form)
            for (previous in previousForms) {
                if (form.name == previous.name) {
                    copy.status = previous.status
                    break
                }
            }
            selectedConsultForms.add(copy)
        }
        if (loadedForms != null) {
            for (form in loadedForms) {
                val copy = Product(form)
                if (copy.summary.equals("\uad6c\ub9e4 \ud655\uc57d\uc11c")) {
                    copy.status =
                        if (PrefUtil.getString(requireContext(), "_PURCHASE_CONFIRMATION_AUTO_CHECK").equals("Y")) 1 else 0
                } else {
                    copy.status = if (form.isSelected) 1 else 0
                }
                for (previous in previousForms) {
                    if (form.name == previous.name) {
                        copy.status = previous.status
                        break
                    }
                }
                selectedConsultForms.add(copy)
            }
        }
    }

    /**
     * The plan of services[0] picks the branch, so the array must not be empty. DAEMYEONG returns
     * its display name. The four Kyowon and Boram types check every counted service for either
     * brand's display name and return one or both brand names. Any other type, or those four with
     * no match, returns an empty string.
     */
    private fun getRentalGuideName(services: Array<RentalService>): String {
        val type = services[0].plan
        val name: String
        if (type == RentalType.DAEMYEONG) {
            name = type.getDisplayName(true)
        } else {
            if (type == RentalType.KYOWON85V3 || type == RentalType.KYOWON120
                || type == RentalType.BORAM85N || type == RentalType.BORAM120
            ) {
                var hasKyowon = false
                var hasBoram = false
                for (service in services) {
                    if (service.count > 0) {
                        if (service.plan.fullName.contains(RentalType.KYOWON85V3.getDisplayName(true))) {
                            hasKyowon = true
                        }
                    }
                    if (service.count > 0) {
                        if (service.plan.fullName.contains(RentalType.BORAM120.getDisplayName(true))) {
                            hasBoram = true
                        }
                    }
                }
                if (hasKyowon && !hasBoram) {
                    return "\uad50\uc6d0\ub77c\uc774\ud504"
                }
                if (!hasKyowon && hasBoram) {
                    return "\ubcf4\ub78c"
                }
                if (hasKyowon) {
                    return "\uad50\uc6d0\ub77c\uc774\ud504/\ubcf4\ub78c"
                }
            }
            name = ""
        }
        return name
    }

    /**
     * Only LG has different names for wireless and wired applications. Unknown or null carriers
     * get the last text.
     */
    private fun getApplicationName(wireless: Boolean): String {
        val carrier = telecom
        return when {
            carrier == Carrier.SKT -> "T\ud3fc"
            carrier == Carrier.KT -> "\uc2a4\ub9c8\ud2b8 \uc2e0\uccad\uc11c"
            carrier == Carrier.LG -> if (wireless) "U+ \uc804\uc790\uc2e0\uccad\uc11c" else "U+\ud648 \uccad\uc57d"
            carrier == Carrier.Telink -> "\uc628\ub77c\uc778 \uc11c\uc2dd"
            else -> "\uc804\uc790\uccad\uc57d"
        }
    }

    /**
     * Builds the HTML summary of all chosen lists, one line per list with a bold label, joined by
     * <br>. The rental summary is appended as given.
     */
    override fun getSummaryText(): String {
        val builder = StringBuilder()
        // Consult forms appear only while consult is checked and some are selected, named by the
        // same file-name helper logPrint uses.
        if (isConsultChecked && selectedConsultForms.size > 0) {
            builder.append("<B>\uc0c1\ub2f4\ub0b4\uc5ed\uc11c : </B>")
            builder.append(getFileNameFromList(selectedConsultForms, true))
        }
        if (applicationForms.size > 0) {
            if (builder.length > 0) {
                builder.append("<br>")
            }
            val names = StringBuilder()
            // applicationForms[0] is always named, whatever its status; onStart puts the
            // pre-application form there. Later forms appear only with a status above 0.
            names.append(applicationForms[0].summary)
            val data = printData
            if (data is PrintPhoneData) {
                if (!StringUtils.isEmpty(data.phone.preCardName)) {
                    // The pre-card note needs a pre-card name, a non-zero amount and apply info.
                    if (data.phone.preCardAmount != 0 && applicationInfo != null) {
                        names.append("(")
                        names.append(CardGuide.getCardName(telecom))
                        names.append(if (applicationInfo!!.isPreCardApplied) " \uae30\uc785" else " \ubbf8\uae30\uc785")
                        names.append(")")
                    }
                }
            }
            if (applicationForms.size > 1) {
                val size = applicationForms.size
                for (i in 1 until size) {
                    if (applicationForms[i].status > 0) {
                        names.append(", ")
                        names.append(applicationForms[i].summary)
                    }
                }
            }
            builder.append("<B>" + getApplicationName(isWireless))
            builder.append(" : </B>")
            builder.append(names)
        }
        val joins = joinForms
        if (joins != null) {
            if (joins.size > 0) {
                if (builder.length > 0) {
                    builder.append("<br>")
                }
                builder.append("<B>\uac00\uc785 \uc11c\uc2dd\uc9c0 : </B>")
                builder.append(getFileNameFromList(joinForms, true))
            }
        }
        val subs = subForms
        if (subs != null) {
            if (subs.size > 0) {
                if (builder.length > 0) {
                    builder.append("<br>")
                }
                builder.append("<B>\uc11c\uc2dd\uc9c0 : </B>")
                builder.append(getFileNameFromList(subForms, false))
            }
        }
        if (!StringUtils.isEmpty(guidebookNames)) {
            if (builder.length > 0) {
                builder.append("<br>")
            }
            builder.append("<B>\uac00\uc774\ub4dc\ubd81 : </B>")
            builder.append(guidebookNames)
        }
        if (!StringUtils.isEmpty(rentalSummary)) {
            if (builder.length > 0) {
                builder.append("<br>")
            }
            builder.append(rentalSummary)
        }
        return builder.toString()
    }

    /**
     * Drops from guidebookForms every form whose summary matches one the service added, then
     * forgets that service's list. An emptied guidebook list becomes null. Nothing is removed when
     * the service has no list or no guidebook forms exist. The names are recomputed only when they
     * were non-empty.
     */
    fun removeGuidebookForms(serviceType: ServiceType) {
        val bugaService = ServiceType.BUGASERVICE
        if ((serviceType == bugaService && bugaServiceForms != null
                    || serviceType == ServiceType.RENTAL && rentalForms != null) && guidebookForms != null
        ) {
            val matched = ArrayList<Product>()
            val serviceForms = if (serviceType == bugaService) {
                bugaServiceForms
            } else {
                rentalForms
            }
            for (form in serviceForms!!) {
                for (guidebookForm in guidebookForms!!) {
                    if (form.summary == guidebookForm.summary) {
                        matched.add(guidebookForm)
                    }
                }
            }
            for (form in matched) {
                guidebookForms!!.remove(form)
            }
            if (serviceType == ServiceType.BUGASERVICE) {
                bugaServiceForms!!.clear()
                bugaServiceForms = null
            } else if (serviceType == ServiceType.RENTAL) {
                rentalForms!!.clear()
                rentalForms = null
            }
            if (guidebookForms!!.isEmpty()) {
                guidebookForms = null
            }
        }
        if (!StringUtils.isEmpty(guidebookNames)) {
            guidebookNames = getFormNames(guidebookForms)
        }
    }

    override fun getTitle(): String {
        return "\ucd9c\ub825&\uacf5\uc720"
    }

    /** The phone consultation screen's names for the members above. */
    fun removeServiceForms(serviceType: ServiceType) = removeGuidebookForms(serviceType)

    /**
     * These members only forward under the names the consultation screens call.
     */
    fun clearServiceItems(serviceType: ServiceType) = removeGuidebookForms(serviceType)

    /** A rental taken off the consultation drops the forms of that service. */
    fun setServiceType(serviceType: ServiceType) = removeGuidebookForms(serviceType)

    /**
     * Entries that are not Product are dropped before the list reaches addGuidebookForms.
     */
    fun setServiceItems(items: ArrayList<*>, serviceType: ServiceType) =
        addGuidebookForms(ArrayList(items.filterIsInstance<Product>()), serviceType)

    /** The consultation's extra services are the guidebook's service picks. */
    fun setServiceList(list: ArrayList<*>?) {
        // Null entries are dropped, and a null list clears the service list.
        bugaServices = list?.filterNotNull()
    }

    fun setBaseDate(calendar: Calendar) = setCalendar(calendar)

    fun getOrderBuilder(): OrderBuilder? = getApplyInfo()

    fun setPortRequest(request: PortRequest?) = setListener(request)

    fun setExtras(services: Array<RentalService>?) = setRentalServices(services)

    fun setLightCard(dialog: CardPopupDialog?, url: String?) = setDiscountCard(dialog, url)

    fun setOutgoing(dialog: PaymentCardDialog?, url: String?) = setPaymentCard(dialog, url)

    fun setPrintDialog(dialog: ScreenCaptureFragment?) = setNewPrintDialog(dialog)

    /**
     * Null entries are dropped, and a null list clears the extra list.
     */
    fun setExtraEntries(list: List<*>?) = setExtraList(list?.let { ArrayList<Any>(it.filterNotNull()) })

    /** The spec form is offered only for a purchased device. */
    fun setPurchased(purchased: Boolean) = setShowSpec(purchased)

    fun setCapacity(name: String?, price: Int) = setSubPlan(name, price)

    /** The rental's discount product; its summary stands under the forms until a rental summary replaces it. */
    fun setDiscountInfo(info: app.product.Product?) = setRentalSummary(info?.summary)

    /** Shown under the chosen forms for a rental with a discount title; null clears it. */
    fun setRentalSummary(summary: String?) {
        rentalSummary = summary
    }

    private var rentalSummary: String? = null

    fun setAfterCard(dialog: CardPopupDialog?, url: String?) {
        afterCardDialog = dialog
        afterCardUrl = url
    }

    fun setRanking(title: String?, preview: PreviewHost?) {
        rankingTitle = title
        rankingPreview = preview
    }

    /** The ranking print's title and the screen that draws its preview, as setRanking. */
    fun setPrintTitle(title: String?, activity: PreviewHost?) = setRanking(title, activity)

    fun setDiscountCard(dialog: CardPopupDialog?, url: String?) {
        discountCardDialog = dialog
        discountCardUrl = url
    }

    fun setExtraList(list: ArrayList<Any>?) {
        extraList = list
    }

    /**
     * Resets state for the next view. A consult toggle made without data leaves the item checked
     * next time. An unconfirmed wireless consultation loses its consult lists, so onStart rebuilds
     * them and a pending load callback stops.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (consultClickedWithoutData) {
            isConsultChecked = true
        }
        if (isWireless && !consultConfirmed) {
            consultForms = null
            selectedConsultForms.clear()
        }
    }

    /** The compare screen's print: the screen draws the purchase preview, as setPurchasePreview. */
    fun setPurchaseForm(preview: PreviewHost?) = setPurchasePreview(preview)

    fun setPurchasePreview(preview: PreviewHost?) {
        purchasePreview = preview
    }

    fun setCashReceiptUrl(url: String?) {
        cashReceiptUrl = url
    }

    /** The image popup's print of type 0: the cash receipt guide image, as setCashReceiptUrl. */
    fun setReceiptText(url: String?) = setCashReceiptUrl(url)

    /** The image popup's print of type 1: the full card guide, as setAllCardUrl. */
    fun setFullCardText(url: String?) = setAllCardUrl(url)

    /** The image popup's print of type 2: an event image under its title, as setExtraForm. */
    fun setPageTitles(title: String?, url: String?) = setExtraForm(title, url)

    /**
     * With join forms, the user's font settings are fetched first in VIEW mode. A failed fetch
     * prints with null settings, the same as when there are no join forms.
     */
    override fun onActionSelected(printMode: ReceiptPdfGenerator.OutputTarget) {
        val forms: Collection<Product>? = joinForms
        if (forms != null) {
            if (!forms.isEmpty()) {
                val request: ApiRequest = object : FptSettingResponseParser(context, FptSettingResponseParser.Mode.VIEW) {
                    override fun onResponse(code: Int, resultData: ApiResponse2) {
                        // A "Y" result must carry at least one entry, or the index throws.
                        val setting: FontSettings? = if (resultData.resultCode == "Y") {
                            resultData.getList<Any>()[0] as FontSettings
                        } else {
                            null
                        }
                        startPrint(printMode, setting)
                    }
                }
                request.addParam("m_idx", PrefUtil.getMemberIdx(context))
                request.execute(true, true)
                return
            }
        }
        // Without join forms, printing starts at once with no font settings.
        startPrint(printMode, null)
    }

    fun setConsultSelected(selected: Boolean) {
        isConsultChecked = selected
    }

    fun setCalendar(calendar: Calendar) {
        this.calendar = calendar
    }

    fun setExtraForm(name: String?, url: String?) {
        extraFormName = name
        extraFormUrl = url
    }

    /**
     * Stored only when arguments already exist, and onStart adds the stored list to eventForms on
     * every start. The list passed in must be an ArrayList, or the cast throws.
     */
    fun setEventForms(list: List<EventForm>?) {
        if (list != null && arguments != null) {
            requireArguments().putParcelableArrayList(EVENT_DATA_LIST_KEY, list as ArrayList<EventForm>)
        }
    }

    fun setGuideType(type: GuideType) {
        guideType = type
    }

    /**
     * Adds one form without removing duplicates, unlike addGuidebookForms, and refreshes the
     * names.
     */
    fun addGuidebookForm(formDataList: Product) {
        if (guidebookForms == null) {
            guidebookForms = ArrayList()
        }
        guidebookForms!!.add(formDataList)
        guidebookNames = getFormNames(guidebookForms)
    }

    /**
     * Only the first call for a service adds forms. That call creates the service's list, removes
     * guidebook forms whose summary matches any incoming form, and adds copies of the incoming
     * forms, one per summary. Later calls for the same service, and other service types, add
     * nothing and only refresh the names. Incoming summaries [a, a, b] remove the existing a and b
     * entries and add one a and one b.
     */
    fun addGuidebookForms(formDataList: ArrayList<Product>, serviceType: ServiceType) {
        if (guidebookForms == null) {
            guidebookForms = ArrayList()
        }
        var isNewService = true
        // Buga services and rentals each have their own list, and a null list marks the first call
        // for that service.
        if (serviceType == ServiceType.BUGASERVICE) {
            if (bugaServiceForms == null) {
                bugaServiceForms = ArrayList()
            } else {
                isNewService = false
            }
        } else if (serviceType == ServiceType.RENTAL && rentalForms == null) {
            rentalForms = ArrayList()
        } else {
            isNewService = false
        }
        val added = ArrayList<Product>()
        if (isNewService) {
            try {
                val size = formDataList.size
                for (i in 0 until size) {
                    val form = formDataList[i]
                    val guidebookSize = guidebookForms!!.size
                    // walk backwards so removals don't shift the indexes still to visit
                    for (j in guidebookSize - 1 downTo 0) {
                        val guidebookForm = guidebookForms!![j]
                        if (guidebookForm.summary == form.summary) {
                            guidebookForms!!.remove(guidebookForm)
                        }
                    }
                }
            } catch (e: ConcurrentModificationException) {
                // A concurrent modification empties the guidebook list entirely.
                guidebookForms!!.clear()
            }
            // Only the first incoming form with each summary is added.
            val names: MutableSet<String> = HashSet()
            val size = formDataList.size
            for (i in 0 until size) {
                val copy = Product(formDataList[i])
                if (!names.contains(copy.summary)) {
                    names.add(copy.summary)
                    added.add(copy)
                }
            }
        }
        guidebookForms!!.addAll(added)
        if (serviceType == ServiceType.BUGASERVICE) {
            bugaServiceForms!!.addAll(added)
        } else if (serviceType == ServiceType.RENTAL) {
            rentalForms!!.addAll(added)
        }
        guidebookNames = getFormNames(guidebookForms)
    }

    /**
     * Null is ignored, so an earlier list stays.
     */
    fun setRentalServices(services: Array<RentalService>?) {
        if (services != null) {
            rentalServices = services
        }
    }

    /**
     * On the first resume, each title gets a minimum height of 10 so it measures at its own
     * height. After layout, equalizeTitleHeights raises all five titles to the tallest shown one.
     */
    override fun onResume() {
        super.onResume()
        if (!viewsInitialized) {
            val views = arrayOf<View>(
                binding.itemConsult.root,
                binding.itemApplication.root,
                binding.itemJoinForm.root,
                binding.itemForm.root,
                binding.itemGuidebook.root
            )
            for (i in 0 until 5) {
                views[i].findViewById<TextView>(R.id.tvTitle)!!.minHeight = 10
            }
            // The post waits until the views are laid out, when the title heights are known.
            binding.itemConsult.root.post { equalizeTitleHeights(views) }
            viewsInitialized = true
        }
    }

    fun setNewPrintDialog(dialog: ScreenCaptureFragment?) {
        newPrintDialog = dialog
    }

    /** The spec dialog's print: with true, the device's spec guide is the only new-print form, as setSpecOnly. */
    fun setAutoCardFlag(flag: Boolean) = setSpecOnly(flag)

    fun setShowSpec(showSpec: Boolean) {
        this.showSpec = showSpec
    }

    /**
     * Restores state in this order: events from the arguments, item visibility, the integrated
     * setting and the consult forms. It then reloads a chosen application and chosen join forms
     * from the server and restores the form and guidebook items. For wireless data it also adjusts
     * join form statuses, the USIM text and the apply info.
     */
    override fun onStart() {
        super.onStart()
        // API 33 and up use the typed getParcelableArrayList. Both paths add to eventForms without
        // clearing it first.
        if (Build.VERSION.SDK_INT >= 33) {
            val restored = requireArguments().getParcelableArrayList(EVENT_DATA_LIST_KEY, EventForm::class.java)
            if (restored != null) {
                eventForms.addAll(restored)
            }
        } else {
            @Suppress("DEPRECATION")
            val restored = requireArguments().getParcelableArrayList<EventForm>(EVENT_DATA_LIST_KEY)
            if (restored != null) {
                eventForms.addAll(restored)
            }
        }
        // Visibility is set before the rebuild, and loadConsultForms refreshes it again once the
        // list is built.
        updateItemVisibility()
        loadConsultSetting()
        loadConsultForms()
        // Only an application chosen earlier is reloaded. The request asks for pre-application
        // forms of the consultation's source carrier, not of telecom.
        if (printData != null && Carrier.supportsApplication(telecom)) {
            if (isApplicationSelected) {
                val request: ApiRequest = object : FormKind(
                    requireContext(), isWireless, FormKind.FormType.PRE_APPLICATION
                ) {
                    // Each loaded form starts from isSelected and takes a previous form's status
                    // by name; the last match wins. A failed load leaves applicationForms empty,
                    // so only the pre-application form remains.
                    private fun onPreFormsLoaded(previousForms: ArrayList<Product>, preForm: Product, resultData: ResultData) {
                        if (resultData.resultCode == "Y" && resultData.getList<Any>() != null) {
                            @Suppress("UNCHECKED_CAST")
                            val loaded = resultData.getList<Any>() as ArrayList<Product>
                            for (form in loaded) {
                                form.status = if (form.isSelected) 1 else 0
                                for (previous in previousForms) {
                                    if (previous != null && form.name == previous.name) {
                                        form.status = previous.status
                                    }
                                }
                            }
                            applicationForms = loaded
                        }
                        // The pre-application form is always inserted at index 0. This holds even
                        // when the form load failed, and getSummaryText relies on index 0 always
                        // being named.
                        applicationForms.add(0, preForm)
                        if (this@PrintFragment.isAdded) {
                            setItemSelected(binding.itemApplication.root, true)
                        }
                        isApplicationSelected = true
                        var preCardPending = false
                        if (this@PrintFragment.isWireless) {
                            if (!StringUtils.isEmpty((printData as PrintPhoneData).phone.preCardName)) {
                                if ((printData as PrintPhoneData).phone.preCardAmount > 0) {
                                    preCardPending = true
                                }
                            }
                        }
                        // A pre-card that has not been answered yet, shown by a preCardAmount of
                        // 0, resets the agreed flag and clicks the application item. For a
                        // positive plan amount that click opens the application dialog. Example:
                        // the field is 0 and the plan amount is 30000, so the dialog opens.
                        if (preCardPending) {
                            if (preCardAmount == 0) {
                                applicationInfo?.setPreCardApplied(false)
                            }
                            if (preCardAmount == 0) {
                                binding.itemApplication.root.performClick()
                            }
                        } else {
                            applicationInfo?.setPreCardApplied(false)
                        }
                        // Storing the amount here keeps a later onStart from clicking the item again.
                        val data = printData
                        if (data != null && data is PrintPhoneData) {
                            preCardAmount = data.phone.preCardAmount
                        }
                    }

                    override fun onResponse(code: Int, resultData: ApiResponse2) {
                        // The previous forms are copied before the clear, so both the loader and
                        // the status merge can use them.
                        val previousForms = ArrayList(applicationForms)
                        applicationForms.clear()
                        if (resultData.resultCode == "Y") {
                            // A "Y" result must hold a Product first. It becomes the preselected
                            // pre-application form with status 1 before the full list loads.
                            val preForm = resultData.getList<Any>()[0] as Product
                            preForm.setGroupName("\uc0ac\uc804 \uc591\uc2dd\uc9c0")
                            preForm.setPreApplication(true)
                            preForm.status = 1
                            // Like the FormSelectCallback path, the loader uses the adult group,
                            // and it receives the previous selection.
                            val loader: FormLoader = if (this@PrintFragment.isWireless) {
                                PhoneFormLoader(getContext(), telecom, FormGroupType.ADULT, printData, null)
                            } else {
                                CableFormLoader(getContext(), telecom, FormGroupType.ADULT, printData, null)
                            }
                            loader.setPreApplication(true)
                            loader.setSelectedForms(previousForms)
                            loader.load(requireContext()) { _, loadedData ->
                                onPreFormsLoaded(previousForms, preForm, loadedData)
                            }.execute(true, false)
                        } else {
                            ToastUtil.show(
                                getContext(),
                                "\ub4f1\ub85d\ub41c " + getApplicationName(this@PrintFragment.isWireless) + "\uac00 \uc5c6\uc2b5\ub2c8\ub2e4."
                            )
                            if (this@PrintFragment.isAdded) {
                                setItemSelected(binding.itemApplication.root, false)
                            }
                        }
                    }
                }
                request.addParam("tk_idx", Carrier.getTelecomIdx(printData.fromCarrier))
                request.addParam("type", if (isWireless) "\ubb34\uc120" else "\uc720\uc120")
                request.execute(true, false)
            }
        } else {
            setItemSelected(binding.itemApplication.root, false)
        }
        val forms = joinForms
        // Chosen join forms are reloaded only when the join dialog exists and there is
        // consultation data.
        if (joinFormDialog != null && forms != null && !forms.isEmpty() && printData != null) {
            val request: ApiRequest = object : FptSettingResponseParser(context, FptSettingResponseParser.Mode.VIEW) {
                // Loads the join forms for the consultation's group type with the fetched
                // settings. An IllegalStateException, for example from requireContext on a
                // detached fragment, shows a toast and drops the forms.
                private fun loadJoinForms(setting: FontSettings?) {
                    (joinFormDialog as PrintFormAutoDialog).setFormData(printData)
                    try {
                        val loader: FormLoader
                        if (this@PrintFragment.isWireless) {
                            loader = PhoneFormLoader(getContext(), telecom, printData.groupType, printData, setting)
                            loader.setSubTelecom(subTelecom)
                        } else {
                            loader = CableFormLoader(getContext(), telecom, printData.groupType, printData, setting)
                        }
                        loader.setAutoInput(PrefUtil.getString(activity, "mAutoInputApply") != "N")
                        val request = loader.load(requireContext()) { _, resultData -> onJoinFormsLoaded(resultData) }
                        request?.execute(true, true)
                    } catch (e: IllegalStateException) {
                        ToastUtil.show(
                            getContext(),
                            "\uac00\uc785\uc11c\uc2dd\uc9c0 \uc774\ub825\uc744 \ubd88\ub7ec\uc62c \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \ub2e4\uc2dc \uc120\ud0dd\ud574\uc8fc\uc138\uc694."
                        )
                        joinForms = null
                        setItemSelected(binding.itemJoinForm.root, false)
                    }
                }

                // Merges loaded statuses with joinForms by name, with the last match winning, and
                // counts the unticked forms. If at least one form is ticked, the join dialog's
                // listener runs again with the loaded list, so joinForms, the consultation and the
                // item update as after a confirm. A failed load, or all forms unticked, drops the
                // join selection.
                private fun onJoinFormsLoaded(resultData: ResultData) {
                    var uncheckedCount: Int
                    val loaded: ArrayList<Product>?
                    if (resultData.resultCode == "Y") {
                        @Suppress("UNCHECKED_CAST")
                        loaded = resultData.getList<Any>() as ArrayList<Product>
                        val size = loaded.size
                        uncheckedCount = 0
                        for (i in 0 until size) {
                            loaded[i].status = if (loaded[i].isSelected) 1 else 0
                            loaded[i].setAutoInput(PrefUtil.getString(activity, "mAutoInputApply") != "N")
                            val previousForms = joinForms
                            if (previousForms != null) {
                                for (previous in previousForms) {
                                    try {
                                        if (loaded[i].name == previous.name) {
                                            loaded[i].status = previous.status
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                            if (loaded[i].status == 0) {
                                uncheckedCount++
                            }
                        }
                    } else {
                        loaded = null
                        uncheckedCount = 0
                    }
                    if (loaded != null && uncheckedCount != loaded.size) {
                        val dialog = joinFormDialog
                        // The listener is replayed only when the dialog has one, and onItemClick
                        // sets it only while attached.
                        if (dialog != null && dialog.getListener() != null) {
                            dialog.getListener().onSelected(
                                dialog.getProductInfo(), loaded, dialog.getSelectionInfo(false), null, null, null
                            )
                        }
                        if (this@PrintFragment.isWireless) {
                            if ((printData as PrintPhoneData).isWelfare) {
                                ToastUtil.showWithGravity(
                                    getContext(),
                                    "\ubcf5\uc9c0 \uc2e0\uccad\uc11c \ucd9c\ub825\uc744 \uc6d0\ud558\uc2e4 \uacbd\uc6b0 \uac00\uc785\uc11c\uc2dd\uc9c0 \ub0b4 '\uc11c\uc2dd\uc9c0 \uc120\ud0dd'\uc5d0\uc11c \ubcf5\uc9c0 \uc2e0\uccad\uc11c\ub97c \uc120\ud0dd\ud574\uc8fc\uc138\uc694.",
                                    17,
                                    1
                                )
                            }
                        }
                    } else {
                        joinForms = null
                        setItemSelected(binding.itemJoinForm.root, false)
                    }
                }

                // A failed settings fetch falls back to FREE family, BIG size, PEN drawing and ALL
                // view mode.
                override fun onResponse(code: Int, resultData: ApiResponse2) {
                    val setting: FontSettings
                    if (resultData.resultCode == "Y") {
                        setting = resultData.getList<Any>()[0] as FontSettings
                    } else {
                        setting = FontSettings()
                        setting.fontFamily = FontSettings.FontFamily.FREE
                        setting.textSize = FontSettings.TextSize.BIG
                        setting.drawMode = FontSettings.DrawMode.PEN
                        setting.viewMode = FontSettings.ViewMode.ALL
                    }
                    loadJoinForms(setting)
                }
            }
            request.addParam("m_idx", PrefUtil.getMemberIdx(context))
            request.execute(true, true)
        } else {
            // Without a reload the item is deselected. joinForms is dropped only when there is no
            // consultation data.
            setItemSelected(binding.itemJoinForm.root, false)
            if (printData == null) {
                joinForms = null
            }
        }
        val subs: Collection<Product>? = subForms
        // The form and guidebook items simply reflect whether their lists are non-empty.
        setItemSelected(binding.itemForm.root, subs != null && !subs.isEmpty())
        val guidebooks: Collection<Product>? = guidebookForms
        setItemSelected(binding.itemGuidebook.root, guidebooks != null && !guidebooks.isEmpty())
        if (isWireless) {
            val data = printData
            if (data != null) {
                // Works on the consultation's apply info, creating one when it is missing, and
                // writes it back below.
                var applyInfo = data.applyInfo
                if (applyInfo == null) {
                    applyInfo = OrderBuilder()
                }
                if (isWireless) {
                    val phoneData = printData
                    if (phoneData != null) {
                        val phone = (phoneData as PrintPhoneData).phone
                        // When the plan's maker name contains the matched text, every join form
                        // for this carrier is raised to at least status 1. The exception: forms
                        // already at 0 stay at 0 when the device balance is 0 and, outside SKT,
                        // the plan is not CHOICE. So a KT GONGSI plan with balance 0 keeps its
                        // unticked forms, while a balance of 10000 ticks them all.
                        if (phone.valvoriaMakerName.contains("\ubbf8\uad6c\ub9e4")) {
                            val joins = joinForms
                            if (joins != null) {
                                var keepUnchecked = phone.getDeviceBalance(false) == 0
                                if (telecom != Carrier.SKT) {
                                    keepUnchecked = keepUnchecked && phone.agreementType != AgreementType.CHOICE
                                }
                                for (form in joins) {
                                    if (form.matchesCarrier(telecom)) {
                                        if (keepUnchecked && form.status == 0) {
                                            form.status = 0
                                            continue
                                        }
                                        form.status = maxOf(form.status, 1)
                                    }
                                }
                            }
                        }
                    }
                }
                // An empty USIM text gets a fixed text when the plan's USIM type contains a
                // marker. A non-empty text containing all three marker words is cleared when the
                // USIM type lacks the marker. Any other text is left unchanged.
                var usimText = applyInfo.usimText
                val usimType = (printData as PrintPhoneData).phone.usimType
                if (StringUtils.isEmpty(usimText) && usimType.contains("\uae30\uc874")) {
                    usimText = "\uae30\uc874\uc720\uc2ec\uc0ac\uc6a9"
                } else if (!StringUtils.isEmpty(usimText)) {
                    if (usimText.contains("\uae30\uc874") && usimText.contains("\uc720\uc2ec") && usimText.contains("\uc0ac\uc6a9")) {
                        if (!usimType.contains("\uae30\uc874")) {
                            usimText = ""
                        }
                    }
                }
                // The text is written back and passed to the join dialog, so the dialog shows the
                // adjusted details.
                applyInfo.usimText = usimText
                printData.applyInfo = applyInfo
                val dialog = joinFormDialog
                if (dialog != null) {
                    (dialog as PrintFormAutoDialog).updateDetailInfo(printData.applyInfo)
                }
            }
        }
    }

    fun setSpecOnly(specOnly: Boolean) {
        isSpecOnly = specOnly
    }

    fun setTelecomGuide(guide: TelecomGuide?) {
        telecomGuide = guide
    }

    /**
     * In consult mode, the consult item is checked only when forms were already picked. Each item
     * gets its icon and title, and a listener that routes to onItemClick.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isConsultMode) {
            isConsultChecked = selectedConsultForms.size > 0
        }
        setItemContent(binding.itemConsult.root, R.drawable.ic_print_consult, "\uc0c1\ub2f4\ub0b4\uc5ed\uc11c")
        setItemContent(binding.itemApplication.root, R.drawable.ic_print_application, getApplicationName(isWireless))
        setItemContent(binding.itemJoinForm.root, R.drawable.ic_print_join_form, "\uac00\uc785 \uc11c\uc2dd\uc9c0")
        setItemContent(binding.itemForm.root, R.drawable.ic_print_form, "\uc11c\uc2dd\uc9c0")
        setItemContent(binding.itemGuidebook.root, R.drawable.ic_print_guidebook, "\uac00\uc774\ub4dc\ubd81")
        binding.itemConsult.root.setOnClickListener(createClickListener())
        binding.itemApplication.root.setOnClickListener(createClickListener())
        binding.itemJoinForm.root.setOnClickListener(createClickListener())
        binding.itemForm.root.setOnClickListener(createClickListener())
        binding.itemGuidebook.root.setOnClickListener(createClickListener())
    }

    fun setTelecomGuideUrl(url: String?) {
        telecomGuideUrl = url
    }

    fun setHideSpec(hideSpec: Boolean) {
        this.hideSpec = hideSpec
    }

    fun setServiceCards(dialogs: ArrayList<ScreenCaptureFragment>?, urls: ArrayList<String>?) {
        serviceCardDialogs = dialogs
        serviceCardUrls = urls
    }

    fun setPaymentCard(dialog: PaymentCardDialog?, url: String?) {
        paymentCardDialog = dialog
        paymentCardUrl = url
    }

    fun setSubPlan(name: String?, price: Int) {
        subPlanName = name
        subPlanPrice = price
    }

    /**
     * Each call returns a new listener, and all of them go through onItemClick.
     */
    protected fun createClickListener(): View.OnClickListener {
        return View.OnClickListener { view -> onItemClick(view) }
    }

    fun setTvChannels(channels: Array<String>?) {
        tvChannels = channels
    }

    fun setAllCardUrl(url: String?) {
        allCardUrl = url
    }

    fun setPlanDetailPreview(preview: PreviewHost?) {
        planDetailPreview = preview
    }

    /** The plan information card that opened this dialog, under the name it calls. */
    fun setPreviewHost(preview: PreviewHost?) = setPlanDetailPreview(preview)

    /**
     * Only lists whose item is selected reach ReceiptPdfGenerator. Join and sub forms travel together
     * whenever either of those two items is selected.
     */
    protected fun startPrint(printMode: ReceiptPdfGenerator.OutputTarget, setting: FontSettings?) {
        // Does nothing once detached. Join and sub forms are joined into one list, join first; the
        // list is null only when neither exists.
        if (isAdded) {
            val forms: ArrayList<Product>?
            if (joinForms == null && subForms == null) {
                forms = null
            } else {
                forms = ArrayList()
                val joins = joinForms
                if (joins != null) {
                    forms.addAll(joins)
                }
                val subs = subForms
                if (subs != null) {
                    forms.addAll(subs)
                }
            }
            // The generator runs on its own thread.
            val thread: Thread = ReceiptPdfGenerator(
                activity as AppCompatActivity, printMode, printData, setting, rankingTitle, receiptInfo,
                if (binding.itemConsult.root.isSelected) selectedConsultForms else null,
                if (binding.itemApplication.root.isSelected) applicationInfo else null,
                if (binding.itemApplication.root.isSelected) applicationForms else null,
                if (!binding.itemJoinForm.root.isSelected && !binding.itemForm.root.isSelected) null else forms,
                guidebookNames,
                if (binding.itemGuidebook.root.isSelected) guidebookForms else null,
                null, null, createApiService()
            )
            thread.start()
            // logPrint ends with dismiss, so the menu closes right after printing starts, without
            // waiting for the thread.
            logPrint(printMode, setting)
        }
    }

    fun isConsultSelected(): Boolean {
        return isConsultChecked
    }

    /**
     * The apply info belongs to the consultation, so it is null without consultation data.
     */
    fun getApplyInfo(): OrderBuilder? {
        val data = printData
        return if (data == null) null else data.applyInfo
    }

    companion object {
        /**
         * The class name in the key keeps it apart from other argument keys in the same bundle.
         */
        private val EVENT_DATA_LIST_KEY = "EVENT_DATA_LIST_" + PrintFragment::class.java.name

        // makes the titles of the visible items share the tallest height
        private fun equalizeTitleHeights(views: Array<View>) {
            // Only titles currently shown count toward the maximum, but every title, hidden ones
            // included, gets that value as its minimum height.
            var maxHeight = 0
            for (view in views) {
                val title = view.findViewById<TextView>(R.id.tvTitle)!!
                if (title.isShown && maxHeight < title.height) {
                    maxHeight = title.height
                }
            }
            for (view in views) {
                view.findViewById<TextView>(R.id.tvTitle)!!.minHeight = maxHeight
            }
        }

        /**
         * Creates a PrintFragment that receives the bundle built by the base builder.
         */
        class Args(isWireless: Boolean) : BaseTelecomFragment2.TelecomBuilder(isWireless) {
            override fun createFragment(): BaseTelecomFragment2 {
                return PrintFragment()
            }

            override fun toBundle(): Bundle {
                return super.toBundle()
            }
        }
    }
}

// The print menu's names for the values the consultation, its forms and its answers hold.
private var PortRequest.applyInfo
    get() = detailInfo
    set(value) = setDetail(value)
private var PortRequest.groupType: CustomerType?
    get() = type
    set(value) {
        type = value
    }
/**
 * The pre-card flag is stored as the order's agreed flag.
 */
private val OrderBuilder.isPreCardApplied: Boolean
    get() = isAgreed
private fun OrderBuilder.setPreCardApplied(applied: Boolean) = setAgreed(applied)
private fun Product.setFileUrl(url: String?) = setNote(url)
private fun CartItem.setPreview(host: PreviewHost?) = setConfig(host)
private fun CartItem.setDialogs(dialogs: Array<ScreenCaptureFragment?>) = setItems(dialogs)
private fun CartItem.setCardCount(count: Int) = setQuantity(count)
private fun CartItem.setUrls(urls: Array<String?>) = setOptions(urls)
private fun Product.setGroupName(name: String) = setMemo(name)
private fun Product.setAutoChecked(checked: Boolean) = setSelected(checked)
// Forms filled in with the consultation's data are the ones marked excluded.
private fun Product.setAutoInput(autoInput: Boolean) = setExcluded(autoInput)
/**
 * Uses the same excluded flag as setAutoInput, so each of the two calls overwrites the other's
 * value.
 */
private fun Product.setPreApplication(preApplication: Boolean) = setExcluded(preApplication)
/**
 * Callers chain execute onto the result, and the load runs only then.
 */
private fun BaseRequest.load(context: Context, listener: ItemClickListener) = createForm(context, listener)
private fun BaseApplyForm.setPreApplication(preApplication: Boolean) = setForPreApp(preApplication)
private fun BaseApplyForm.setSelectedForms(forms: ArrayList<Product>?) = setItems(forms)
private fun BaseApplyForm.setSubTelecom(subTelecom: Carrier?) = setPendingSession(subTelecom)
private fun BaseApplyForm.setAutoInput(autoInput: Boolean) = setAutoInputApply(autoInput)
private val PlanCondition.phone: PhonePlan
    get() = product
private val PlanCondition.isWelfare: Boolean
    get() = isUmobiWelfare
private val PhonePlan.model
    get() = contract
private val ProductDetail.modelCode: String?
    get() = brand
/**
 * A missing device type becomes MobileGrade.NULL, which logPrint sends as an empty grade.
 */
private val ProductDetail.grade: MobileGrade
    get() = deviceType ?: MobileGrade.NULL
private val PhonePlan.phoneName: String?
    get() = contractModel
/**
 * Never null: a missing series becomes an empty string, which does not contain the texts checked
 * for.
 */
private val PhonePlan.valvoriaMakerName: String
    get() = contractSeries ?: ""
private val PhonePlan.agreementType: AgreementType?
    get() = discountMode
private fun PhonePlan.getPlanName(withTax: Boolean): String = deviceModelName
private val PhonePlan.ageType
    get() = ageGroup
private val PhonePlan.factoryPrice: Int
    get() = contractPrice
private val PhonePlan.supportKind: Boolean
    get() = isGongsiMode
private fun PhonePlan.getGongsiPrice(gongsi: Boolean, excludeSpecial: Boolean): Int =
    getAppliedSupport(gongsi, excludeSpecial)
private val PhonePlan.contractType: Int
    get() = contractPeriod
private val PhonePlan.gongsiType
    get() = transferType
private val PhonePlan.point: Int
    get() = pointDiscount
private val PhonePlan.etcDiscount: Int
    get() = otherDiscount
private val PhonePlan.usedDiscount: Int
    get() = sharedDiscount
// LG's points are its point park and SKT's the family points; both count as the point discount.
private val PhonePlan.pointPark: Int
    get() = if (carrier == Carrier.LG) pointDiscount else 0
private val PhonePlan.familyPoint: Int
    get() = if (carrier == Carrier.SKT) pointDiscount else 0
/**
 * The pre-card amount and name come from the plan's capped main fee fields. An amount above 0
 * starts the pre-card flow in onItemClick and onStart.
 */
private val PhonePlan.preCardAmount: Int
    get() = mainFeeCapped
private val PhonePlan.preCardName: String?
    get() = mainFeeName
private val PhonePlan.cash: Int
    get() = cashDiscount
/**
 * A new wrapper is made on every read, and only its months are used.
 */
private val PhonePlan.installment: Installment
    get() = Installment(periodValue)
private val PhonePlan.insurance: String?
    get() = deviceName
private val PhonePlan.insuranceInfo
    get() = device
private val PhonePlan.isInstallmentSupport: Boolean
    get() = isRental
private val PhonePlan.installmentSupport
    get() = rentalType
private val PhonePlan.installmentSupportName: String
    get() = rentalTypeName
private fun PhonePlan.getDeviceBalance(withTax: Boolean): Int = getDeviceFee(withTax)
private val PhonePlan.usimType: String
    get() = saleType

/** The installment's period in months. */
private class Installment(val months: Int)

/**
 * The term for getInsuranceTerminationText comes from the calendar term. Null gives an empty
 * termination text.
 */
private val app.garnevan.InsuranceParcelable.term: InsuranceTerm?
    get() = calendarTerm
