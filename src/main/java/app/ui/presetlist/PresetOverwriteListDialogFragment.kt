/*
 * Shows a dialog that lists saved presets and lets the user pick one to overwrite with the record
 * passed to newInstance. newInstance stores the mode and the record as arguments, and onCreate
 * reads them back. onViewCreated then sets the labels, shows the panel for the mode and asks the
 * shared PageLoader for the list; its callback builds a PresetListAdapter and sets the empty view
 * and the count. When the adapter reports a selection, a background thread first copies the
 * record's image into shared pictures storage, using MediaStore above API 29 and a plain file copy
 * otherwise. It then writes the record through FormDataWriter under the selected preset's index
 * and header, and shows a toast and dismisses on a "Y" result.
 */
package app.ui.presetlist

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.os.Parcelable
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.api.response.ApiResponse2
import app.paging.PageLoader
import app.dialog.BaseDialog
import app.model.CableRecord
import app.model.ItemRecord
import app.model.MobileItem
import app.renewal.OnSaveDataListener
import app.ui.binding.PanelDialogBinding
import app.util.DividerDecoration
import app.util.FileCopier
import app.util.FormDataWriter
import app.util.StringUtils
import app.util.ToastUtil
import java.io.File
import java.io.FileNotFoundException
import androidx.core.os.bundleOf
import kotlin.jvm.internal.Ref

/**
 * Create instances through newInstance, because readArguments casts the mode argument straight to
 * MobileMode.
 */
class PresetOverwriteListDialogFragment : BaseDialog() {

    companion object {
        /**
         * Both keys get the same class-name suffix, so only their prefixes keep them apart.
         */
        private val MODE_SELECT_KEY = "MOBILE_MODE_SELECT_KEY_" +
                PresetOverwriteListDialogFragment.javaClass.name
        private val MOBILE_DATA_KEY = "MOBILE_DATA_" +
                PresetOverwriteListDialogFragment.javaClass.name

        /**
         * The record is stored under MOBILE_DATA_KEY in every mode. readArguments casts it with
         * as?, to MobileItem in MODE_MOBILE and to CableRecord otherwise, so a record of the other
         * type leaves both fields null.
         */
        fun newInstance(
            mode: MobileMode,
            mobileSaveData: ItemRecord
        ): PresetOverwriteListDialogFragment {
            val fragment = PresetOverwriteListDialogFragment()
            fragment.arguments = bundleOf(
                MODE_SELECT_KEY to mode,
                MOBILE_DATA_KEY to mobileSaveData
            )
            return fragment
        }
    }

    /**
     * readArguments fills at most one of these two fields, chosen by mode.
     */
    private var mobileSaveData: MobileItem? = null
    private var cableSaveData: CableRecord? = null
    /**
     * This is the record saveDataInBackground writes. It takes the mobile record first, then the
     * cable record, and otherwise keeps its old value.
     */
    private var currentSaveData: ItemRecord? = null
    /**
     * When true, updateCount hides the count label even for a non-empty list.
     */
    private var countHidden: Boolean = false
    private var binding: PanelDialogBinding? = null
    private val pageLoader: PageLoader = PageLoader.getInstance()
    /**
     * Stays MODE_ALL when there are no arguments. In that mode both panels stay hidden, while
     * loadList still fills the first panel's list.
     */
    private var mode: MobileMode = MobileMode.MODE_ALL
    private var isMobile: Boolean = true
    /**
     * Set in saveSelectedData before the thread starts, so background work and callbacks still
     * have a context after dismiss detaches the fragment.
     */
    private var appContext: Context? = null

    interface ItemClickListener
    interface ItemLongClickListener

    /**
     * The same two handlers are handed to every adapter that setupAdapter builds.
     */
    private val itemClickListener: ItemClickListener = ItemClickHandler(this)
    private val itemLongClickListener: ItemLongClickListener = ItemLongClickHandler(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate so the mode is known before onViewCreated builds the panels.
        readArguments()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PanelDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the load callback see that the view is gone and skip its UI
        // updates.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTexts()
        setupModeViews()
        setupConfirmButton()
    }

    override fun computeWidth(): Int {
        // The horizontal inset is the larger of a dimension resource and twice the status bar
        // height. For example, a 24px status bar and a 32px dimension give max(32, 48) = 48px
        // taken off the screen width.
        val currentWidth: Int = StringUtils.getStatusBarHeight(requireContext())
        val marginPx: Int = requireContext().resources.getDimensionPixelSize(2131165289)
        val taskWindowWidth = Math.max(marginPx, currentWidth * 2)
        val windowManager = dialog!!.window!!.windowManager
        return StringUtils.getScreenWidth(windowManager) - taskWindowWidth
    }

    override fun computeHeight(): Int {
        // The height is the screen height minus one fixed dimension resource.
        val windowManager = dialog!!.window!!.windowManager
        return StringUtils.getScreenHeight(windowManager) -
                requireContext().resources.getDimensionPixelSize(2131165279)
    }

    private fun readArguments() {
        arguments?.let { args ->
            mode = args.getSerializable(MODE_SELECT_KEY) as MobileMode
            if (mode == MobileMode.MODE_MOBILE) {
                mobileSaveData = args.getParcelable<Parcelable>(MOBILE_DATA_KEY) as? MobileItem
            } else {
                cableSaveData = args.getParcelable<Parcelable>(MOBILE_DATA_KEY) as? CableRecord
            }
        }
        // Computed outside the let, so isMobile is false when arguments are missing.
        isMobile = (mode == MobileMode.MODE_MOBILE)
    }

    private fun setupModeViews() {
        val isMobileMode: Boolean = (mode == MobileMode.MODE_MOBILE)
        val isCableMode: Boolean = (mode == MobileMode.MODE_CABLE)
        // A false flag loads into the first panel, so both MODE_CABLE and MODE_ALL fill that list.
        loadList(isMobile = isMobileMode)
        binding!!.separatorView.visibility = View.GONE
        binding!!.secondPanel.root.visibility =
            if (isMobileMode) View.VISIBLE else View.GONE
        binding!!.firstPanel.root.visibility =
            if (isCableMode) View.VISIBLE else View.GONE
    }

    private fun setupTexts() {
        // Sets the fixed prompt and panel titles, and hides the bottom panel, header, message and
        // both hint views.
        binding!!.centerLabel.text = "덮어쓰기 할 데이터를 선택해주세요"
        binding!!.secondPanel.titleText.text = "무선 리스트"
        binding!!.firstPanel.titleText.text = "유선 리스트"
        binding!!.bottomPanel.visibility = View.GONE
        binding!!.titleText.visibility = View.GONE
        binding!!.messageText.visibility = View.GONE
        binding!!.secondPanel.hintView.visibility = View.GONE
        binding!!.firstPanel.hintView.visibility = View.GONE
    }

    private fun setupConfirmButton() {
        // The close button only dismisses; saving happens only when an item is selected.
        binding!!.closeButton.setOnClickListener { view -> dismiss() }
    }

    private fun loadList(isMobile: Boolean) {
        // Each load builds a fresh adapter. setupAdapter also adds one more DividerDecoration to
        // the same RecyclerView on every call.
        pageLoader.load(requireContext(), isMobile) { items, output ->
            if (binding == null) return@load
            setupAdapter(isMobile = isMobile, items = items)
            toggleEmptyState(isEmpty = (items.size == 0), isMobile = isMobile)
            updateCount(isMobile = isMobile)
        }
    }

    private fun getRecyclerView(isMobile: Boolean): RecyclerView =
        if (isMobile) binding!!.secondPanel.rcvRenewalLoadList
        else binding!!.firstPanel.rcvRenewalLoadList

    private fun getEmptyText(isMobile: Boolean): TextView =
        if (isMobile) binding!!.secondPanel.tvRenewalLoadEmpty
        else binding!!.firstPanel.tvRenewalLoadEmpty

    /**
     * as? yields null before any adapter is attached, and updateCount counts that as 0.
     */
    private fun getListAdapter(isMobile: Boolean): PresetListAdapter? =
        getRecyclerView(isMobile).adapter as? PresetListAdapter

    private fun isCountHidden(): Boolean = countHidden

    private fun saveSelectedData(selectedPreset: ItemRecord) {
        // The ObjectRef holders let the thread lambda and the copy callback write results that
        // saveForm reads later. pathHolder receives the stored image URI string; limitHolder
        // receives the source path.
        val pathHolder: Ref.ObjectRef<String?> = Ref.ObjectRef()
        val dataIdx: String = selectedPreset.dataIdx
        val limitHolder: Ref.ObjectRef<String?> = Ref.ObjectRef()
        val fragment: PresetOverwriteListDialogFragment = this
        appContext = requireContext().applicationContext
        // The save runs on a plain thread; the adapter's listener calls dismiss right after this
        // returns.
        val thread = Thread {
            saveDataInBackground(
                sourceHolder = limitHolder,
                fragment = fragment,
                selectedPreset = selectedPreset,
                dataIdx = dataIdx,
                imageHolder = pathHolder
            )
        }
        thread.start()
    }

    private fun toggleEmptyState(isEmpty: Boolean, isMobile: Boolean) {
        val recyclerView: RecyclerView = getRecyclerView(isMobile)
        val emptyText: TextView = getEmptyText(isMobile)
        if (isEmpty) {
            recyclerView.visibility = View.INVISIBLE
            emptyText.visibility = View.VISIBLE
        } else {
            recyclerView.visibility = View.VISIBLE
            emptyText.visibility = View.INVISIBLE
        }
    }

    private fun updateCount(isMobile: Boolean) {
        val countText: TextView =
            if (isMobile) binding!!.secondPanel.countText
            else binding!!.firstPanel.countText
        val adapter: PresetListAdapter? = getListAdapter(isMobile)
        // With 3 items the label reads "3" followed by the count suffix.
        val count: Int = if (adapter == null) 0 else getListAdapter(isMobile)!!.itemCount
        countText.text = count.toString() + "건"
        countText.visibility =
            if (isCountHidden() || count == 0) View.GONE else View.VISIBLE
    }

    private fun setupAdapter(isMobile: Boolean, items: ArrayList<ItemRecord>): PresetListAdapter {
        val recyclerView: RecyclerView = getRecyclerView(isMobile)
        val itemAnimator = recyclerView.itemAnimator
        if (itemAnimator is SimpleItemAnimator) {
            // Turning off change animations stops rebinding an item from cross-fading.
            itemAnimator.supportsChangeAnimations = false
        }
        val adapter: PresetListAdapter = PresetListAdapter(isMobile, items)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.addItemDecoration(DividerDecoration(0, 0))
        recyclerView.adapter = adapter
        recyclerView.isNestedScrollingEnabled = false
        adapter.setOverwriteListeners(itemClickListener, itemLongClickListener)
        adapter.setDataSelectedListener(object : OnSaveDataListener {
            override fun onSaveData(selectedData: ItemRecord, isMobile: Boolean) {
                // Starts the save, then closes the dialog at once without waiting for the result.
                this@PresetOverwriteListDialogFragment.saveSelectedData(selectedData)
                this@PresetOverwriteListDialogFragment.dismiss()
            }
        })
        return adapter
    }

    private fun saveDataInBackground(
        sourceHolder: Ref.ObjectRef<String?>,
        fragment: PresetOverwriteListDialogFragment,
        selectedPreset: ItemRecord,
        dataIdx: String,
        imageHolder: Ref.ObjectRef<String?>
    ) {
        val imagePath: String?
        if (fragment.isMobile) {
            // The record's limit field is used as the path of a local image file. The !! relies on
            // readArguments having filled the field that matches isMobile.
            imagePath = fragment.mobileSaveData!!.limit
        } else {
            imagePath = fragment.cableSaveData!!.limit
        }
        sourceHolder.element = imagePath
        // A null or empty path skips the copy, so imageHolder stays null and saveForm gets no
        // image.
        val shouldSaveImage: Boolean = !StringUtils.isEmpty(imagePath)
        if (shouldSaveImage) {
            // The name is the current millis plus "_sign.png", e.g. 12345_sign.png.
            val imageFileName: String = System.currentTimeMillis().toString() + "_sign.png"
            fragment.saveImage(
                path = sourceHolder.element as String,
                name = imageFileName,
                callback = FileCopier.CopyCallback { file ->
                    if (Build.VERSION.SDK_INT > 29) {
                        imageHolder.element = "content://media" + file?.absolutePath
                    } else {
                        imageHolder.element = "file://" + file?.absolutePath
                    }
                }
            )
        }
        currentSaveData =
            if (fragment.mobileSaveData != null) fragment.mobileSaveData
            else if (fragment.cableSaveData != null) fragment.cableSaveData
            else currentSaveData
        val header: String? = selectedPreset.header
        // The outgoing record takes the selected preset's header as its code, and dataIdx picks
        // the entry to overwrite.
        currentSaveData!!.setCode(header)
        FormDataWriter.saveForm(
            fragment.appContext!!,
            fragment.isMobile,
            true, currentSaveData,
            dataIdx,
            imageHolder.element,
            null
        ) { _, response ->
            onSaveResult(fragment, response)
        }
    }

    private fun onSaveResult(fragment: PresetOverwriteListDialogFragment, response: ApiResponse2) {
        val result: String? = response.result
        // Only a result of exactly "Y" counts as success; any other or null result closes nothing
        // and shows no message.
        val isSuccess: Boolean = (result == "Y")
        if (isSuccess) {
            val message: String =
                "상담 내용이 저장되었습니다.\n" +
                        "저장하신 내용은 즐겨찾기 메뉴에서 확인 가능합니다."
            ToastUtil.show(fragment.appContext!!, message)
            fragment.dismiss()
        }
    }

    private fun saveImage(path: String, name: String, callback: FileCopier.CopyCallback?) {
        // API 30 and up write through MediaStore; older versions copy straight into a folder under
        // external storage.
        if (Build.VERSION.SDK_INT > 29) {
            val savedImageValues: ContentValues = ContentValues()
            savedImageValues.put(MediaStore.Images.Media.DISPLAY_NAME, name)
            // The MIME type follows the source path's extension, and any extension other than .png
            // is labelled image/jpeg.
            if (path.endsWith(".png")) {
                savedImageValues.put(
                    MediaStore.Images.Media.MIME_TYPE,
                    "image/png"
                )
            } else {
                savedImageValues.put(
                    MediaStore.Images.Media.MIME_TYPE,
                    "image/jpeg"
                )
            }
            // IS_PENDING=1 hides the entry from other apps until publishImage clears it after the
            // copy.
            savedImageValues.put(MediaStore.Images.Media.IS_PENDING, 1)
            savedImageValues.put(
                MediaStore.Images.Media.RELATIVE_PATH,
                Environment.DIRECTORY_PICTURES + "/monkeysPhone"
            )
            val resolver: ContentResolver = appContext!!.contentResolver
            val collections: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            // If insert returns null, nothing is copied and the callback is never called.
            val outputUri: Uri? = resolver.insert(collections, savedImageValues)
            if (outputUri != null && outputUri.path != null) {
                try {
                    // A FileNotFoundException from opening the descriptor is only printed, and the
                    // callback is never called.
                    val pfd: ParcelFileDescriptor? = resolver.openFileDescriptor(outputUri, "w")
                    val sourceFile: File = File(path)
                    // This File wraps the content URI's path, not a real filesystem location.
                    val targetFile: File = File(outputUri.path.toString())
                    val copier: FileCopier = FileCopier()
                    copier.copyToDescriptor(
                        sourceFile,
                        pfd,
                        targetFile,
                        FileCopier.CopyCallback { copiedFile ->
                            publishImage(
                                values = savedImageValues,
                                resolver = resolver,
                                outputUri = outputUri,
                                callback = callback,
                                copiedFile = copiedFile
                            )
                        }
                    )
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
            }
        } else {
            val savePath: String =
                Environment.getExternalStorageDirectory().absolutePath + "/monkeysPhone"
            val sourceFile: File = File(path)
            val targetFile: File = File(savePath, name)
            val copier: FileCopier = FileCopier()
            // The caller's callback goes straight to copyFile, so it receives the copied file's
            // real path.
            copier.copyFile(sourceFile, targetFile, callback)
        }
    }

    // Clears the pending flag so the image becomes visible, then reports the stored file
    private fun publishImage(
        values: ContentValues,
        resolver: ContentResolver,
        outputUri: Uri,
        callback: FileCopier.CopyCallback?,
        copiedFile: File
    ) {
        val projection: Array<String> = arrayOf(MediaStore.Images.Media._ID)
        // The same ContentValues is reused, so it is cleared first; otherwise the update would
        // also resend the display name, type and path.
        values.clear()
        values.put(MediaStore.Images.Media.IS_PENDING, 0)
        resolver.update(outputUri, values, null, null)
        if (callback != null) {
            // Reads back the row's _ID and rebuilds the URI from EXTERNAL_CONTENT_URI, giving a
            // path of the form /external/images/media/<id>.
            val cursor: Cursor = resolver.query(outputUri, projection, null, null, null)!!
            cursor.moveToFirst()
            val id: Long =
                cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID))
            val uri: Uri = ContentUris.withAppendedId(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                id
            )
            cursor.close()
            // The callback gets a File wrapping only the URI path; saveDataInBackground prefixes
            // it to form the content URI.
            callback.onCopied(File(uri.path.toString()))
        }
    }

    /**
     * MODE_ALL is only the default before arguments are read, since newInstance callers pass a
     * concrete mode.
     */
    enum class MobileMode {
        MODE_ALL,
        MODE_MOBILE,
        MODE_CABLE
    }
}
