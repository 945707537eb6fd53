/*
 * Shows a full-screen dialog that lays out print pages one at a time in a single container,
 * captures each page to a file, and hands all the files to captureListener in page order.
 * newInstance packs the input data into the arguments bundle, and restoreState reads it back in
 * onCreate. setPurchaseConfirmHeaderData and setPageTypes add the header and the page list later,
 * writing them into the same bundle. Once the view exists, the first page is added and the first
 * global layout starts capture 1. Each saved capture swaps in the next page, and that page's ready
 * listener requests the next capture, until the last page's file arrives.
 */
package app.newprint

import core.monkeysphone.R
import app.data.DeviceYogumjeData
import app.data.DiscountDataItem
import app.data.EtcDataItem
import app.data.EtcDetailEntry
import app.data.EtcEntry
import app.data.PurchaseConfirmHeaderData
import app.data.UserFormData
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.devicespec.DeviceSpecFragment
import app.dialog.ScreenCaptureFragment
import app.model.ImageItem
import app.model.PhonePlan
import app.purchase.confirm.PurchaseConfirmFragment
import app.ui.binding.NewPrintBinding
import app.util.StringUtils
import quaderio.QuadeRioFragment
import ui.base.fragment.ViewBindingFragment
import java.io.File
import java.util.Calendar

/**
 * Needs the arguments bundle from newInstance: without it the lateinit lists and memo are never
 * assigned, and building the page fragments fails when they are read.
 */
class NewPrintDialogFragment : ScreenCaptureFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * span.
     */
    private var _binding: NewPrintBinding? = null
    private var purchaseConfirmHeaderData: PurchaseConfirmHeaderData? = null

    private var userFormData: UserFormData? = null
    private var detailMobileData: PhonePlan? = null
    private var subDetailMobileData: PhonePlan? = null
    private var deviceYogumjeData: DeviceYogumjeData? = null
    private var sangdamMode: Boolean = false
    private var calendar: Calendar? = null
    private var phoneNumber: String? = null

    /**
     * Assigned only in restoreState, where a missing or null list becomes an empty list.
     */
    private lateinit var etcDataList: List<EtcEntry>
    private lateinit var etcDetailDataList : List<EtcDetailEntry>
    private lateinit var quadeRioEtcDataList : List<EtcDataItem>
    private lateinit var quadeRioDiscountDataList : List<DiscountDataItem>
    private lateinit var noticeDataList: ArrayList<ImageItem>
    private lateinit var memo: String

    /**
     * Built on its first access in createPageFragment, after restoreState has run. The !! on
     * detailMobileData, userFormData and deviceYogumjeData throws NullPointerException if
     * newInstance got null for any of them. The header, calendar and phone number may stay null.
     */
    private val purchaseFragment = lazy {
        //기기구입 정보
        val detailMobileData = detailMobileData!!
        val subDetailMobileData = subDetailMobileData
        val purchaseConfirmHeaderData = purchaseConfirmHeaderData
        PurchaseConfirmFragment.newInstance(
            personInfo = purchaseConfirmHeaderData,
            detailMobileData = detailMobileData,
            subDetailMobileData = subDetailMobileData,
            etcList = etcDataList,
            etcDetailList = etcDetailDataList,
            noticeDataList = noticeDataList,
            memo = memo,
            userFormData = userFormData!!,
            deviceYogumjeData = deviceYogumjeData!!,
            isSimpleMode = sangdamMode,
            calendar = calendar,
            phoneNumber = phoneNumber
        )
    }
    /**
     * The only page builder that passes detailMobileData through without !!.
     */
    private val specFragment = lazy {
        //기기 상세스펙
        val detailMobileData = detailMobileData
        DeviceSpecFragment.Companion.newInstance(
            detailMobileData
        )
    }

    /**
     * Requires detailMobileData; the two lists are empty when newInstance was not given them.
     */
    private val etcFragment = lazy {
        val detailMobileData = detailMobileData!!
        val subDetailMobileData = subDetailMobileData
        QuadeRioFragment.newInstance(
            detailMobileData, subDetailMobileData, quadeRioEtcDataList, quadeRioDiscountDataList
        )
    }

    /**
     * Order here is page order. purchaseConfirmPageCount equals pageFragmentCount once setupPages
     * has run.
     */
    private val pageTypes = ArrayList<PageType>()
    val purchaseConfirmPageCount: Int
        get() = pageTypes.size

    private val pageFragments = ArrayList<ViewBindingFragment<*>>()
    private val pageFragmentCount: Int
        get() = pageFragments.size

    private val savedFiles = ArrayList<File>()

    private val binding: NewPrintBinding get() = _binding!!

    /**
     * Each lazy builds its fragment once, so a type listed twice yields the same instance. Every
     * type other than Purchase and Spec maps to etcFragment.
     */
    private fun createPageFragment(pageType: PageType): ViewBindingFragment<*> {
        return when(pageType) {
            PageType.Purchase -> purchaseFragment.value
            PageType.Spec -> specFragment.value
            else -> etcFragment.value
        }
    }

    /**
     * Points at the page in the container; it is set in setupPages and on every page switch.
     */
    private lateinit var currentFragment: NewPrintFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the view is built so the page builders see the data. After a system
        // recreation it also reloads the header and page types the setters kept in the arguments.
        restoreState()
    }

    override fun setPreviewVisible(visible: Boolean) {
        // The visible flag is not read. Height is the screen height times 1.418, truncated: for
        // example, 2000 px gives 2836. Width comes from computeWidth, which is MATCH_PARENT.
        binding.root.layoutParams = FrameLayout.LayoutParams(
            computeWidth(),
            (StringUtils.getScreenHeight(dialog?.window?.windowManager) * 1.418).toInt()
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = NewPrintBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupPages must run first because showCurrentFragment reads currentFragment. The
        // listener goes last, so capture waits for the first layout pass.
        setupPages()
        showCurrentFragment()
        view.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(view, this))
    }

    override fun getTheme(): Int {
        return android.R.style.Theme_Translucent_NoTitleBar_Fullscreen
    }

    override fun computeWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun computeHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getPreviewView(): View = binding.root

    private fun restoreState() {
        arguments?.run {
            //기기 정보
            detailMobileData = if (Build.VERSION.SDK_INT >= 33) {
                getParcelable(DETAIL_DATA_KEY, PhonePlan::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelable(DETAIL_DATA_KEY)
            }
            subDetailMobileData = if (Build.VERSION.SDK_INT >= 33) {
                getParcelable(SUB_DETAIL_DATA_KEY, PhonePlan::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelable(SUB_DETAIL_DATA_KEY)
            }
            etcDataList = (if (Build.VERSION.SDK_INT >= 33) {
                getParcelableArrayList(ETC_LIST_KEY, EtcEntry::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelableArrayList(ETC_LIST_KEY)
            }) ?: arrayListOf()
            etcDetailDataList = (if (Build.VERSION.SDK_INT >= 33) {
                getParcelableArrayList(ETC_DETAIL_LIST_KEY, EtcDetailEntry::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelableArrayList(ETC_DETAIL_LIST_KEY)
            }) ?: arrayListOf()
            quadeRioEtcDataList = (if (Build.VERSION.SDK_INT >= 33) {
                getParcelableArrayList(JOIN_DEVICE_ETC_LIST_KEY, EtcDataItem::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelableArrayList(JOIN_DEVICE_ETC_LIST_KEY)
            }) ?: arrayListOf()
            quadeRioDiscountDataList = (if (Build.VERSION.SDK_INT >= 33) {
                getParcelableArrayList(JOIN_DEVICE_DISCOUNT_LIST_KEY, DiscountDataItem::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelableArrayList(JOIN_DEVICE_DISCOUNT_LIST_KEY)
            }) ?: arrayListOf()
            noticeDataList = (if (Build.VERSION.SDK_INT >= 33) {
                getParcelableArrayList(NOTICE_LIST_KEY, ImageItem::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelableArrayList(NOTICE_LIST_KEY)
            }) ?: arrayListOf()
            // The two-argument getString returns the default both when the key is missing and when
            // it holds null, as newInstance stores for a null memo.
            memo = getString(MEMO_KEY, "")

            userFormData = if (Build.VERSION.SDK_INT >= 33) {
                getParcelable(USER_FORM_DATA_KEY, UserFormData::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelable(USER_FORM_DATA_KEY)
            }
            deviceYogumjeData = if (Build.VERSION.SDK_INT >= 33) {
                getParcelable(DEVICE_YOGUMJE_DATA_KEY, DeviceYogumjeData::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelable(DEVICE_YOGUMJE_DATA_KEY)
            }
            // Defaults to false when the key is absent.
            sangdamMode = getBoolean(DEVICE_SANGDAM_MODE_KEY)
            calendar = if (Build.VERSION.SDK_INT >= 33) {
                getSerializable(CALENDAR_KEY, Calendar::class.java)
            } else {
                @Suppress("DEPRECATION")
                getSerializable(CALENDAR_KEY) as? Calendar
            }
            phoneNumber = getString(USER_PHONE_NUMBER_KEY)
            // What the setters kept: the join header and the page types.
            purchaseConfirmHeaderData = if (Build.VERSION.SDK_INT >= 33) {
                getParcelable(HEADER_DATA_KEY, PurchaseConfirmHeaderData::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelable(HEADER_DATA_KEY)
            }
            // valueOf throws for a name that PageType lacks; the names are written by
            // setPageTypes, so they match. If the key is absent, pageTypes keep what they held.
            getStringArrayList(PAGE_TYPES_KEY)?.let { names -> setPageTypes(names.map(PageType::valueOf)) }
        }
    }

    /**
     * Call before the view is created. purchaseFragment reads the header only once, on first
     * access in setupPages, so later calls do not reach that page. If arguments is null, only the
     * field keeps the value.
     */
    fun setPurchaseConfirmHeaderData(purchaseConfirmHeaderData: PurchaseConfirmHeaderData) {
        this.purchaseConfirmHeaderData = purchaseConfirmHeaderData
        // Kept in the arguments too, for the dialog the system recreates.
        arguments?.putParcelable(HEADER_DATA_KEY, purchaseConfirmHeaderData)
    }

    /**
     * Replaces the list rather than appending. It must be non-empty before onViewCreated, since
     * setupPages calls first(), which throws NoSuchElementException on an empty list. Names are
     * stored as strings for the bundle.
     */
    fun setPageTypes(pageTypes: List<PageType>) {
        this.pageTypes.clear()
        this.pageTypes.addAll(pageTypes)
        arguments?.putStringArrayList(PAGE_TYPES_KEY, ArrayList(pageTypes.map { it.name }))
    }

    /**
     * Builds every page up front in pageTypes order. The first must implement NewPrintFragment, or
     * the cast throws ClassCastException. Page numbers are 1-based.
     */
    private fun setupPages() {
        pageTypes.forEach {
            pageFragments.add(createPageFragment(it))
        }

        val pageFragment = pageFragments.first() as NewPrintFragment
        currentFragment = pageFragment
        initPage(pageFragment, 1)
    }

    /**
     * Only the first page is added; later pages replace it in the same container.
     */
    private fun showCurrentFragment() = childFragmentManager.beginTransaction()
        .add(binding.container.id, currentFragment as Fragment).commit()

    /**
     * Tells the page the total and its own 1-based number, for example 2 of 3.
     */
    private fun initPage(fragment: NewPrintFragment, pageIndex: Int) {
        fragment.setTotalCount(pageFragmentCount)
        fragment.setItemCount(pageIndex)
    }

    /**
     * The callback carries pageIndex so onPageFileSaved knows which page the files belong to.
     */
    private fun requestPageFile(pageIndex: Int) {
        startCapture(requireContext(), captureConfig, "newprint$CLASS_NAME") { files ->
            onPageFileSaved(pageIndex, files)
        }
    }

    // Collects the captured page; once every page is captured the files are delivered,
    // otherwise the next page is shown and captured when it is ready.
    private fun onPageFileSaved(pageIndex: Int, files: Array<File>) {
        // Only the first file of each capture is kept, so savedFiles holds one file per page in
        // page order.
        savedFiles.add(files[0])

        // With three pages: capture 1 shows page 2, capture 2 shows page 3, and capture 3 hits
        // this branch and delivers three files.
        if (pageIndex == pageFragmentCount) {
            captureListener.onResult(*savedFiles.toTypedArray())
            return
        }

        // pageIndex is the 1-based number of the page just captured, so as a 0-based index it
        // selects the next page: after page 1, pageFragments[1] is page 2.
        val fragment = pageFragments[pageIndex]
        val nextFragment = fragment as NewPrintFragment
        currentFragment = nextFragment
        initPage(nextFragment, pageIndex + 1)
        // The listener is set first: a page whose image comes from memory reports it ready while
        // the replace below runs.
        currentFragment.setListener {
            requestPageFile(pageIndex + 1)
        }
        childFragmentManager.beginTransaction()
            .replace(binding.container.id, fragment)
            .commit()
        // Runs the replace at once, so the next page is attached before its capture is requested.
        childFragmentManager.executePendingTransactions()
    }

    private fun startFilePrinting() {
        // Page 1 is already in the container from showCurrentFragment, so its capture starts
        // without waiting for a ready listener.
        requestPageFile(1)
    }

    companion object {
        /**
         * javaClass inside the companion object gives the companion's class name, which is
         * appended to every key below and to the capture tag.
         */
        private val CLASS_NAME = javaClass.name

        private val DETAIL_DATA_KEY = "NEW_PRINT_DETAIL_MOBLE_DATA_KEY_$CLASS_NAME" //기기정보
        private val SUB_DETAIL_DATA_KEY = "NEW_PRINT_SUB_DETAIL_MOBILE_DATA_KEY_$CLASS_NAME"
        private val ETC_LIST_KEY = "NEW_PRINT_ETC_LIST_KEY_$CLASS_NAME"
        private val ETC_DETAIL_LIST_KEY = "NEW_PRINT_ETC_DETAIL_LIST_KEY_$CLASS_NAME"
        private val JOIN_DEVICE_ETC_LIST_KEY = "NEW_PRINT_JOIN_DEVICE_ETC_LIST_KEY_$CLASS_NAME"
        private val JOIN_DEVICE_DISCOUNT_LIST_KEY =
            "NEW_PRINT_JOIN_DEVICE_DISCOUNT_LIST_KEY_$CLASS_NAME"
        private val NOTICE_LIST_KEY = "NEW_PRINT_NOTICE_LIST_KEY_$CLASS_NAME"
        private val MEMO_KEY = "NEW_PRINT_MEMO_KEY_$CLASS_NAME"

        private val USER_FORM_DATA_KEY = "NEW_PRINT_USER_FORM_DATA_KEY_$CLASS_NAME"
        private val DEVICE_YOGUMJE_DATA_KEY = "NEW_PRINT_DEVICE_YOGUMJE_DATA_KEY_$CLASS_NAME"
        private val DEVICE_SANGDAM_MODE_KEY = "NEW_PRINT_DEVICE_SANGDAM_MODE_KEY_$CLASS_NAME"
        private val CALENDAR_KEY = "NEW_PRINT_CALENDAR_KEY_$CLASS_NAME" //일정
        private val USER_PHONE_NUMBER_KEY = "NEW_PRINT_USER_PHONE_NUMBER_$CLASS_NAME"
        private val HEADER_DATA_KEY = "NEW_PRINT_HEADER_DATA_KEY_$CLASS_NAME"
        private val PAGE_TYPES_KEY = "NEW_PRINT_PAGE_TYPES_KEY_$CLASS_NAME"


        /**
         * These getters expose the bundle keys so other code can read or write the same entries.
         */
        @JvmName("getDetailDataKey")
        fun getDetailDataKey(): String {
            return DETAIL_DATA_KEY
        }

        @JvmName("getSubDetailDataKey")
        fun getSubDetailDataKey(): String {
            return SUB_DETAIL_DATA_KEY
        }

        @JvmName("getEtcListKey")
        fun getEtcListKey(): String {
            return ETC_LIST_KEY
        }

        @JvmName("getEtcDetailListKey")
        fun getEtcDetailListKey(): String {
            return ETC_DETAIL_LIST_KEY
        }

        @JvmName("getQuadeRioEtcListKey")
        fun getQuadeRioEtcListKey(): String {
            return JOIN_DEVICE_ETC_LIST_KEY
        }

        @JvmName("getQuadeRioDiscountListKey")
        fun getQuadeRioDiscountListKey(): String {
            return JOIN_DEVICE_DISCOUNT_LIST_KEY
        }

        @JvmName("getNoticeListKey")
        fun getNoticeListKey(): String {
            return NOTICE_LIST_KEY
        }

        @JvmName("getMemoKey")
        fun getMemoKey(): String {
            return MEMO_KEY
        }

        @JvmName("getUserFormDataKey")
        fun getUserFormDataKey(): String = USER_FORM_DATA_KEY


        @JvmName("getDeviceYogumjeDataKey")
        fun getDeviceYogumjeDataKey(): String = DEVICE_YOGUMJE_DATA_KEY


        @JvmName("getSangdamModeKey")
        fun getSangdamModeKey(): String = DEVICE_SANGDAM_MODE_KEY

        @JvmName("getCalendarKey")
        fun getCalendarKey(): String = CALENDAR_KEY

        @JvmName("getUserPhoneNumberKey")
        fun getUserPhoneNumberKey(): String = USER_PHONE_NUMBER_KEY


        /**
         * Only detailMobileData is required. The header and the page types are not taken here and
         * must come through the setters.
         */
        fun newInstance(
            detailMobileData: PhonePlan,
            subDetailMobileData: PhonePlan? = null,
            etcDataList: List<EtcEntry>? = null,
            etcDetailDataList: List<EtcDetailEntry>? = null,
            quadeRioEtcDataList: List<EtcDataItem>? = null,
            quadeRioDiscountDataList: List<DiscountDataItem>? = null,
            noticeDataList: List<ImageItem>? = null,
            memo : String? = null,
            userFormData: UserFormData? = null,
            yogumjeData: DeviceYogumjeData? = null,
            sangdamMode: Boolean = false,
            calendar: Calendar? = null,
            phoneNumber: String? = null
        ): NewPrintDialogFragment {
            val fragment = NewPrintDialogFragment()
            // Lists are copied into new ArrayLists. Null lists stay null, and restoreState turns
            // them into empty lists.
            fragment.arguments = bundleOf(
                //기기정보
                getDetailDataKey() to detailMobileData,
                getSubDetailDataKey() to subDetailMobileData,
                getEtcListKey() to etcDataList?.let { ArrayList(it) },
                getEtcDetailListKey() to etcDetailDataList?.let { ArrayList(it) },
                getQuadeRioEtcListKey() to quadeRioEtcDataList?.let { ArrayList(it) },
                getQuadeRioDiscountListKey() to quadeRioDiscountDataList?.let { ArrayList(it) },
                getNoticeListKey() to noticeDataList?.let { ArrayList(it) },
                getMemoKey() to memo,

                // 가입자 정보
                getUserFormDataKey() to userFormData,
                getDeviceYogumjeDataKey() to yogumjeData,
                getSangdamModeKey() to sangdamMode,
                getCalendarKey() to calendar,
                getUserPhoneNumberKey() to phoneNumber
            )
            return fragment
        }
    }

    /**
     * Holds the dialog fragment only to start the capture chain once.
     */
    private class GlobalLayoutListener(
        private val view: View, private val fragment: NewPrintDialogFragment
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removes itself before starting, so later layout passes, such as those after each
            // page swap, do not restart capture from page 1.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            fragment.startFilePrinting()
        }
    }
}
