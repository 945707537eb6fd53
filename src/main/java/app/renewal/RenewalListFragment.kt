/*
 * Shows a dialog listing previously saved records, in a wireless panel or a wired panel, and lets
 * the user pick one to be overwritten with the record passed in the arguments. onCreate reads the
 * mode and record. onViewCreated sets the labels, loads the first page for the mode's panel and
 * wires the buttons. Each panel's RecyclerView gets a scroll listener that fetches later pages
 * using per-panel offsets and has-more flags, which applyPage advances or resets. Picking an item
 * copies its code, kind and group onto the held record, may copy a signature image to shared
 * storage, and writes the form on a worker thread.
 */
package app.renewal

import app.R

import android.content.ContentResolver
import android.content.Context
import android.content.ContentUris
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.BaseDialog
import app.gallery.RecordListAdapter
import app.model.CableRecord
import app.model.ItemRecord
import app.model.MobileItem
import app.paging.PageLoader
import app.ui.binding.PanelDialogBinding
import app.util.DividerDecoration
import app.util.FileCopier
import app.util.FormDataWriter
import app.util.PaginationScrollListener
import app.util.StringUtils
import app.util.ToastUtil
import java.io.File
import java.io.FileNotFoundException
import java.io.Serializable
import java.util.Calendar
import kotlin.math.max

class RenewalListFragment : BaseDialog() {

    companion object {
        /**
         * javaClass is evaluated inside the companion object, so both keys end with the
         * companion's class name rather than the fragment's.
         */
        private val MODE_KEY = "MOBILE_MODE_SELECT_KEY_" + javaClass.name
        private val DATA_KEY = "MOBILE_DATA_" + javaClass.name
        /**
         * Both offsets start at this value, and go back to it when a short page arrives or a new
         * search starts.
         */
        private const val INITIAL_COUNT = 0 //0

        /**
         * The record should be a MobileItem for MODE_MOBILE and a CableRecord otherwise, because
         * readArguments casts it that way.
         */
        fun newInstance(mode: LoadMode, mobileSaveData: ItemRecord) = RenewalListFragment().apply {
            // readArguments reads the mode with getSerializable and the record with getParcelable,
            // so the enum goes in as Serializable and the record must be stored as a Parcelable.
            arguments = bundleOf(
                    MODE_KEY to mode,
                    DATA_KEY to mobileSaveData
            )
        }
    }

    /**
     * Only MODE_MOBILE selects the wireless panel and a MobileItem; MODE_CABLE and MODE_ALL both
     * take the wired path and a CableRecord.
     */
    enum class LoadMode {
        MODE_ALL,
        MODE_MOBILE,
        MODE_CABLE
    }

    private var mode = LoadMode.MODE_ALL
    /**
     * readArguments sets only one of these two, chosen by mode.
     */
    private var cableSaveData: CableRecord? = null
    private var mobileSaveData: MobileItem? = null
    /**
     * Filled in submitSaveData from whichever record is non-null, with the mobile record checked
     * first.
     */
    private var saveData: ItemRecord? = null
    /**
     * Chooses whose limit is read in submitSaveData and is passed on to FormDataWriter.
     */
    private var isMobileMode: Boolean = true
    /**
     * Non-null only between onCreateView and onDestroyView; load callbacks check it, so a result
     * arriving after the view is gone is dropped.
     */
    private var binding: PanelDialogBinding? = null
    /**
     * Set only in submitSaveData before the worker starts; saveSignatureImage and markImageSaved
     * read it, so they depend on that assignment.
     */
    private lateinit var appContext: Context

    /**
     * Used only by loadPage for first pages; scroll-driven pages use the loader that
     * setupRecyclerView creates.
     */
    private val pageLoader = PageLoader.create()

    /**
     * Changes only when the overlay image is tapped, and is passed to every load after that.
     */
    private var searchKeyword = ""
    /**
     * Checked by onLoadMore; applyPage sets it to false once a page comes back shorter than
     * pageSize.
     */
    private var hasMoreWireless = true
    private var hasMoreWired = true
    private var initialOffset = INITIAL_COUNT
    /**
     * Total-count text from the latest first-page load; applyPage reuses it because it ignores the
     * count that scroll loads return.
     */
    private var countText: String? = null

    private val pageSize = 10

    /**
     * Both offsets go into every load call, whichever panel it is for. Example: the first wireless
     * page sets this to 10, and a full second page moves it to 20.
     */
    private var wirelessOffset = initialOffset  // 모바일용
    private var wiredOffset = initialOffset     // 유선용

    /**
     * Kept so that setupRecyclerView can remove the old listener before adding a new one when a
     * search reloads the panel.
     */
    private var wirelessScrollListener: PaginationScrollListener? = null
    private var wiredScrollListener: PaginationScrollListener? = null

    /** 리사이클러뷰별 어댑터 반환 */
    private fun getListAdapter(isWireless: Boolean): RecordListAdapter? {
        // Null until setupRecyclerView has installed a RecordListAdapter on that panel.
        val recyclerView = getRecyclerView(isWireless)
        return recyclerView.adapter as? RecordListAdapter
    }

    /**
     * On API 30 and above, inserts a pending MediaStore image row under a Pictures subfolder,
     * copies the file through a write descriptor, then lets markImageSaved publish it. On Q and
     * below, copies straight into a folder at the external storage root. The MIME type is
     * image/png for a ".png" path and image/jpeg for anything else. If insert returns null, or
     * opening the descriptor throws, nothing is copied and the callback is never called.
     */
    private fun saveSignatureImage(filePath: String, fileName: String, callback: FileCopier.CopyCallback) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            val srcFile = File(filePath)
            val values = ContentValues()
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            values.put(MediaStore.MediaColumns.MIME_TYPE,
                if (filePath.endsWith(".png")) "image/png" else "image/jpeg")
            // A pending row stays hidden from other apps until markImageSaved sets this back to 0.
            values.put(MediaStore.MediaColumns.IS_PENDING, 1)
            values.put(
                MediaStore.MediaColumns.RELATIVE_PATH,
                Environment.DIRECTORY_PICTURES + "/monkeysPhone"
            )
            val contentResolver = appContext.contentResolver
            val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)

            if (uri != null && uri.path != null) {
                try {
                    val pf = contentResolver.openFileDescriptor(uri, "w")
                    FileCopier().copyToDescriptor(srcFile, pf, File(uri.path.toString())) { file ->
                        //uri 새로 생성하여 콜백전달
                        markImageSaved(values, contentResolver, uri, callback, file)
                    }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
            }
        } else {
            val srcFile = File(filePath)
            val destFile =
                File(Environment.getExternalStorageDirectory().absolutePath + "/monkeysPhone", fileName)
            FileCopier().copyFile(srcFile, destFile, callback)
        }
    }

    private fun markImageSaved(
        values: ContentValues,
        contentResolver: ContentResolver,
        uri: Uri,
        callback: FileCopier.CopyCallback?,
        file: File
    ) {
        val projection = arrayOf(MediaStore.Images.ImageColumns._ID)
        values.clear()
        values.put(MediaStore.MediaColumns.IS_PENDING, 0)
        contentResolver.update(uri, values, null, null)

        if (callback != null) {
            // Assumes the row just updated is returned and the cursor has at least one row.
            val cursor = contentResolver.query(uri, projection, null, null, null)!!
            cursor.moveToFirst()
            val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID))
            val contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
            cursor.close()
            callback.onCopied(File(contentUri.path.toString()))
        }
    }

    /** 뷰 생성/해제 */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PanelDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Dropping the listener references lets setupRecyclerView start fresh when the view is
     * recreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        wiredScrollListener = null
        wirelessScrollListener = null
    }

    /**
     * Throws if called outside the view's lifetime.
     */
    private fun getBinding() = binding!!

    /**
     * Wireless always maps to secondPanel and wired to firstPanel, here and in every other lookup.
     */
    private fun getRecyclerView(isWireless: Boolean): RecyclerView =
            if (isWireless) getBinding().secondPanel.recyclerView else getBinding().firstPanel.recyclerView

    private fun getEmptyView(isWireless: Boolean): TextView =
            if (isWireless) getBinding().secondPanel.emptyText else getBinding().firstPanel.emptyText

    private fun getYearRangeText(): String {
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        // Passes the current year Y, then Y − 2, then Y again, in that order; the format string
        // decides which ones are shown.
        return getString(R.string.year_range_format, currentYear, currentYear - 2, currentYear)
    }

    @Suppress("DEPRECATION")
    private fun readArguments() {
        arguments?.let { arg ->
            val serializable: Serializable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arg.getSerializable(MODE_KEY, LoadMode::class.java)
            } else {
                arg.getSerializable(MODE_KEY) as? LoadMode
            }
            mode = (serializable as? LoadMode)!!
            if (mode == LoadMode.MODE_MOBILE) {
                val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arg.getParcelable(DATA_KEY, MobileItem::class.java)
                } else {
                    arg.getParcelable<Parcelable>(DATA_KEY)
                }
                mobileSaveData = parcelable as? MobileItem
            } else {
                val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arg.getParcelable(DATA_KEY, CableRecord::class.java)
                } else {
                    arg.getParcelable<Parcelable>(DATA_KEY)
                }
                cableSaveData = parcelable as? CableRecord
            }
        }
        isMobileMode = mode == LoadMode.MODE_MOBILE
    }

    /**
     * Loads the first page for one panel only: wireless for MODE_MOBILE, wired otherwise. The
     * later visibility writes win. In the end the separator is gone, the wireless panel shows only
     * in MODE_MOBILE, and the wired panel shows only in MODE_CABLE.
     */
    private fun updateTabs() {

        val isWireless = mode == LoadMode.MODE_MOBILE
        val isWired = mode == LoadMode.MODE_CABLE
        val tabWireless = isWireless
        val tabWired = isWired

        if (isWireless) {
            loadPage(isWireless = true)
        } else {
            loadPage(isWireless = false)
        }

        getBinding().separatorView.visibility = View.VISIBLE
        getBinding().secondPanel.root.visibility = View.VISIBLE
        getBinding().firstPanel.root.visibility = View.VISIBLE
        getBinding().separatorView.visibility = View.GONE
        getBinding().secondPanel.root.visibility = if (tabWireless) View.VISIBLE else View.GONE
        getBinding().firstPanel.root.visibility = if (tabWired) View.VISIBLE else View.GONE
    }

    /** 텍스트 바인딩 */
    private fun bindTexts() {
        getBinding().centerLabel.text = "덮어쓰기 할 데이터를 선택해주세요"
        getBinding().secondPanel.titleView.text = "무선 리스트"
        getBinding().firstPanel.titleView.text = "유선 리스트"
        getBinding().rightLabel.text = getYearRangeText()
        getBinding().titleText.visibility = View.GONE
        getBinding().messageText.visibility = View.GONE
        getBinding().secondPanel.divider.visibility = View.GONE
        getBinding().firstPanel.divider.visibility = View.GONE
        getBinding().secondPanel.emptyText.text = "저장된 데이터가 없습니다."
        getBinding().firstPanel.emptyText.text = "저장된 데이터가 없습니다."
    }

    /**
     * Appends the page, then checks its size. Exactly pageSize items move that panel's offset
     * forward by 10 and keep loading on. Fewer, including none, reset the offset to initialOffset
     * and stop further loads. Example: a wired offset of 20 and a page of 4 gives an offset of 0
     * and hasMoreWired false.
     */
    private fun applyPage(items: ArrayList<ItemRecord>, isWireless: Boolean, listAdapter: RecordListAdapter) {

        val extracted = ArrayList<ItemRecord>()

        for (i in items.indices) {
            extracted.add(items[i])
        }

        if (items.size == pageSize) {
            listAdapter.addItems(extracted)

            if (isWireless) {
                wirelessOffset += pageSize
                hasMoreWireless = true
            } else {
                wiredOffset += pageSize
                hasMoreWired = true
            }

        } else {
            listAdapter.addItems(extracted)
            if (isWireless) {
                wirelessOffset = initialOffset
                hasMoreWireless = false
            } else {
                wiredOffset = initialOffset
                hasMoreWired = false
            }
        }

        updateCount(isWireless, countText)
    }

    /** 클릭 리스너 바인딩 */
    private fun bindClickListeners() {

        // Only clears the field; nothing reloads until the overlay image is tapped.
        getBinding().backgroundImage.setOnClickListener{

            getBinding().searchField.setText("")
        }

        // Starts a fresh search. updateTabs leads to setupRecyclerView, which installs a new
        // adapter, so earlier items are dropped.
        getBinding().overlayImage.setOnClickListener {

            searchKeyword = getBinding().searchField.text.toString()
            wirelessOffset = initialOffset
            wiredOffset = initialOffset
            hasMoreWired = true
            hasMoreWireless = true

            updateTabs()
        }
    }

    /** 핵심 이벤트 바인딩 */
    private fun bindEvents() {
        // 닫기 버튼
        getBinding().closeButton.setOnClickListener { dismiss() }
        bindClickListeners()
    }

    /** 아이템 개수 표시 */
    private fun updateCount(isWireless: Boolean, countText: String?) {
        val countView = if (isWireless) getBinding().secondPanel.countView else getBinding().firstPanel.countView
        val listAdapter = getListAdapter(isWireless)
        val itemCount = listAdapter?.itemCount ?: 0
        countView.text = " $countText 건"
        countView.visibility = if (itemCount == 0) View.GONE else View.VISIBLE
    }

    /** 리사이클러뷰와 페이징 스크롤 리스너 구성 */
    private fun setupRecyclerView(isWireless: Boolean): RecordListAdapter {

        // This local loader shadows the field, so every scroll load for this adapter goes through
        // its own instance.
        val pageLoader = PageLoader()
        val recyclerView = getRecyclerView(isWireless)
        val listAdapter = RecordListAdapter(isWireless)
        val layoutManager = LinearLayoutManager(requireContext())

        // 기본 ItemChange animation 등을 끄고 싶다면
        if (recyclerView.itemAnimator is DefaultItemAnimator) {
            (recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        }

        recyclerView.layoutManager = layoutManager

        recyclerView.addItemDecoration(DividerDecoration(0, 0))
        recyclerView.adapter = listAdapter

        recyclerView.isNestedScrollingEnabled = false

        if (isWireless) {
            wirelessScrollListener?.let { recyclerView.removeOnScrollListener(it) }
            wirelessScrollListener = object : PaginationScrollListener(layoutManager) {
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                    if (!hasMoreWireless) return
                    pageLoader.load(
                        requireContext(),
                        true,
                        searchKeyword,
                        wirelessOffset,
                        wiredOffset,
                        false
                    ) { items, countText ->
                        if (binding == null) return@load
                        applyPage(items, isWireless, listAdapter)
                        listAdapter.notifyChanged(isWireless, wirelessOffset, wiredOffset)
                    }
                }
            }
            getBinding().secondPanel.recyclerView.addOnScrollListener(wirelessScrollListener!!)

        } else {
            wiredScrollListener?.let { recyclerView.removeOnScrollListener(it) }
            wiredScrollListener = object : PaginationScrollListener(layoutManager) {
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                    if (!hasMoreWired) return

                    pageLoader.load(
                        requireContext(),
                        false,
                        searchKeyword,
                        wirelessOffset,
                        wiredOffset,
                        false
                    ) { items, countText ->
                        if (binding == null) return@load
                        applyPage(items, isWireless, listAdapter)
                        listAdapter.notifyChanged(isWireless, wirelessOffset, wiredOffset)
                    }
                }
            }
            getBinding().firstPanel.recyclerView.addOnScrollListener(wiredScrollListener!!)
        }

        // dismiss runs right after submitSaveData starts its thread, not after the save completes.
        listAdapter.setListener(object : OnSaveDataListener {
           override fun onSaveData(data: ItemRecord, isMobileData: Boolean) {
               submitSaveData(data)
               dismiss()
           }
        })

        return listAdapter
    }

    /**
     * Reads header and dataIdx on the calling thread and stores the application context, which
     * outlives the dialog. The worker then needs the record that matches isMobileMode (forced with
     * !!). It treats its limit as a signature image path and copies that file under a timestamped
     * name. It copies code, kind and group onto the record and calls saveForm. A "Y" result shows
     * a toast and dismisses; any other shows the returned message.
     */
    private fun submitSaveData(selected: ItemRecord) {

        val header = selected.header
        val dataIdx: String = selected.dataIdx

        var GNT: String? = null
        var uploadData: String? = null
        appContext = requireContext().applicationContext

        Thread {
            GNT = if (isMobileMode) mobileSaveData!!.limit else cableSaveData!!.limit

            if (!StringUtils.isNullOrEmpty(GNT)) {
                val signFileName = System.currentTimeMillis().toString() + "_sign.png"
                saveSignatureImage(
                    GNT!!,
                    signFileName
                ) { returnPath ->
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        // Turns the path from markImageSaved back into a full media content URI
                        // string.
                        uploadData = "content://media${returnPath?.absolutePath}"
                    } else {
                        uploadData = "file://" + returnPath?.absolutePath
                    }
                }
            }

            // This check sees whatever the copy callback has set by the time saveSignatureImage
            // returns; a null value is replaced before saveForm.
            if (StringUtils.isNullOrEmpty(uploadData)) {
                uploadData = ""
            }

            // Only one of the two is ever set by readArguments, so this picks the record for the
            // current mode.
            if (mobileSaveData != null) saveData = mobileSaveData
            else if (cableSaveData != null) saveData = cableSaveData

            if (saveData != null) {
                saveData!!.code = selected.code
                saveData!!.kind = selected.kind
                saveData!!.group = selected.group
            }

                FormDataWriter.saveForm(
                appContext,
                isMobileMode,
                false,
                    saveData,
                dataIdx,
                uploadData,
                header
            ) { i1, f ->
                if (f.code == "Y") {
                    ToastUtil.show(
                        appContext,
                        "상담 내용이 저장되었습니다.\n저장하신 내용은 불러오기 메뉴에서 확인 가능합니다."
                    )
                    dismiss()
                } else {
                    ToastUtil.show(
                        appContext,
                        f.message
                    )
                }
            }
        }.start()
    }

    /**
     * First-page load for one panel, through the field loader with isFirstLoad true.
     */
    private fun loadPage(isWireless: Boolean) {
        pageLoader.load(
                context = requireContext(),
                isWireless = isWireless,
                searchKeyword = searchKeyword,
                wirelessOffset = wirelessOffset,
                wiredOffset = wiredOffset,
                isFirstLoad = true
        ) { items, countText ->
            if (binding == null) return@load
            handlePage(isWireless, items, countText)
        }
    }

    private fun handlePage(isWireless: Boolean, items: ArrayList<ItemRecord>, countText: String?) {
        loadFirstPage(isWireless, items, countText)
    }

    /** 1) 첫 페이지 로딩 */
    private fun loadFirstPage(isWireless: Boolean, items: ArrayList<ItemRecord>, countText: String?) {
        val listAdapter = setupRecyclerView(isWireless)
        listAdapter.addItems(items)
        this.countText = countText
        if (isWireless) {
            getBinding().secondPanel.recyclerView.scrollToPosition(0)
            wirelessOffset += pageSize
        } else {
            getBinding().firstPanel.recyclerView.scrollToPosition(0)
            wiredOffset += pageSize
        }

        updateEmptyState(items.isEmpty(), isWireless)
        updateCount(isWireless, this.countText)
    }

    private fun updateEmptyState(isEmpty: Boolean, isWireless: Boolean) {
        // INVISIBLE rather than GONE, so the list and the empty text keep their layout space when
        // switching.
        getRecyclerView(isWireless).visibility = if (isEmpty) View.INVISIBLE else View.VISIBLE
        getEmptyView(isWireless).visibility = if (isEmpty) View.VISIBLE else View.INVISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading here, before the view exists, makes the mode known when onViewCreated calls
        // updateTabs.
        readArguments()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Labels are set first, then updateTabs starts the first load, then the click handlers are
        // attached.
        bindTexts()
        updateTabs()
        bindEvents()
    }

    /**
     * Screen width minus the larger of a fixed dimension and twice the status bar height. Example:
     * screen 1080, dimension 200, status bar 60 gives max(200, 120), so the width is 880.
     */
    override fun computeWidth(): Int {

        val dialog = dialog!!
        val displayMetrics = requireContext().resources

        val maxWidth = displayMetrics.getDimensionPixelSize(R.dimen.dialog_max_width)
        val margin = StringUtils.getStatusBarHeight(requireContext()) * 2

        return StringUtils.getScreenWidth(dialog.window!!.windowManager) - max(maxWidth, margin)
    }

    /**
     * Screen height minus one fixed dimension. Example: 2000 − 300 = 1700.
     */
    override fun computeHeight(): Int {

        val dialog = dialog!!
        val displayMetrics = requireContext().resources

        val margin = displayMetrics.getDimensionPixelSize(R.dimen.mobile_gif_y)

        return StringUtils.getScreenHeight(dialog.window!!.windowManager) - margin
    }
}
