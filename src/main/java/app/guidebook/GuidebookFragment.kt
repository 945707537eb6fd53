/*
 * Shows a full-screen dialog with four guide tabs, each with its own guide list and a main guide
 * image that loads when the tab opens. Tab changes go through the view model. Its tabFlow rebinds
 * the list and reloads the image, uiState fills the adapter named by the result's category, and
 * events open image, print and guide views. The image view's tag holds one Picasso Target that
 * every image load reuses, and its callback sizes the scroll area to the bitmap. Print and info
 * actions read the selected guide from the adapter of the requested category.
 */
package app.guidebook

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.R
import analytics.Analytics
import app.dialog.ImagePopupFragment
import app.dialog.PrintFragment
import app.extensions.collectFlow
import app.extensions.setSelectedState
import app.extensions.hideView
import app.extensions.setOnSingleClickListener
import app.extensions.showView
import app.model.Product
import app.model.SideEffect
import app.telecom.Carrier
import app.ui.binding.DialogGuidebookBinding
import app.util.StringUtils
import app.util.TextLabels
import app.util.ToastUtil
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class GuidebookFragment : HiltGuidebookFragment<DialogGuidebookBinding>(DialogGuidebookBinding::inflate) {

    companion object {
        /**
         * Stores the carriers, which may be null, and the starting category in the arguments under
         * keys defined on GuidebookViewModel.
         */
        fun newInstance(telecom: Carrier?, subTelecom: Carrier?, category: GuideType): GuidebookFragment =
            GuidebookFragment().apply {
                arguments = bundleOf(
                    GuidebookViewModel.ARG_CATEGORY to category,
                    GuidebookViewModel.ARG_TELECOM to telecom,
                    GuidebookViewModel.ARG_SUB_TELECOM to subTelecom,
                )
            }
    }

    /**
     * These callbacks are fields so that every adapter made by createAdapter shares the same click
     * handlers.
     */
    private val onItemClick: (Int, GuidebookItem) -> Unit = { type, item -> logGuideClick(type, item) }
    private val onImageClick: (String) -> Unit = { image -> openImage(image) }

    protected val viewModel: GuidebookViewModel by viewModels()

    /**
     * Each tab has its own adapter, created on first use, so a tab's loaded guides stay in its
     * adapter while other tabs are shown.
     */
    private val transmissionAdapter by lazy { createAdapter() }
    private val bugaServiceAdapter by lazy { createAdapter() }
    private val etcAdapter by lazy { createAdapter() }
    private val appUsageAdapter by lazy { createAdapter() }

    override fun getDefaultWidth() = WindowManager.LayoutParams.MATCH_PARENT

    override fun getDefaultHeight() = WindowManager.LayoutParams.MATCH_PARENT

    override fun setupData() {
        // For each emitted tab, it marks the tab selected, binds that tab's list and reloads its
        // main image, then sets the print button. APPUSAGE passes null, so the print button is
        // always hidden there.
        collectFlow(viewModel.tabFlow) { category ->
            when (category) {
                GuideType.TRANSMISSION -> {
                    binding.tvGuidebookDataTransmissionTap.setSelectedState(true)
                    bindGuideList(GuideType.TRANSMISSION, transmissionAdapter)
                    refreshPrintButton(transmissionAdapter)
                }
                GuideType.BUGASERVICE -> {
                    binding.tvGuidebookBugaServiceJoinTap.setSelectedState(true)
                    bindGuideList(GuideType.BUGASERVICE, bugaServiceAdapter)
                    refreshPrintButton(bugaServiceAdapter)
                }
                GuideType.ETC -> {
                    binding.tvGuidebookEtcTap.setSelectedState(true)
                    bindGuideList(GuideType.ETC, etcAdapter)
                    refreshPrintButton(etcAdapter)
                }
                GuideType.APPUSAGE -> {
                    binding.tvGuidebookAppUsageTap.setSelectedState(true)
                    bindGuideList(GuideType.APPUSAGE, appUsageAdapter)
                    refreshPrintButton(null)
                }
            }
        }
        collectFlow(viewModel.uiState) { state ->
            when (state) {
                SideEffect.Loading -> {
                }

                SideEffect.Idle -> {
                    // Idle shows helper, and Success and Error dismiss it. Loading leaves it
                    // unchanged.
                    helper.show()
                }

                is SideEffect.Success<GuidebookUiState> -> {
                    // The adapter is chosen by the result's own category, not by the visible tab.
                    // A late result for another tab still fills that tab's adapter. BUGASERVICE
                    // reads the `join` list.
                    val value = state.value
                    when (value.category) {
                        GuideType.TRANSMISSION -> {
                            transmissionAdapter.setGuides(value.category, value.transmission)
                        }

                        GuideType.BUGASERVICE -> {
                            bugaServiceAdapter.setGuides(value.category, value.join)
                        }

                        GuideType.ETC -> {
                            etcAdapter.setGuides(value.category, value.etc)
                        }

                        GuideType.APPUSAGE -> {
                            appUsageAdapter.setGuides(value.category, value.appUsage)
                        }
                    }
                    helper.dismiss()
                }

                is SideEffect.Error -> {
                    // The error shows a toast, then clears helper the same way Success does.
                    ToastUtil.show(requireActivity().applicationContext, "등록된 이미지가 없습니다.")
                    helper.dismiss()
                }
            }
        }
        collectFlow(viewModel.events) { onSideEffect(it) }
    }

    /**
     * Sends each view model event to its dialog or image loader.
     */
    private fun onSideEffect(event: GuidebookEvent) {
        when (event) {
            is GuidebookEvent.NavigateToPrintDialog -> showPrintDialog(event)
            is GuidebookEvent.NavigateToPhotoDialog -> showInfoDialog(event.category)
            is GuidebookEvent.ShowGuide -> showGuide(event.imgUrl, event.category)
        }
    }

    /**
     * Uses the selection in the adapter for the given category. If nothing is selected, or the
     * guide's image URL is null or empty, no popup opens. The popup title has the form
     * "[sectionName] title".
     */
    private fun showInfoDialog(category: GuideType) {
        val guide = when (category) {
            GuideType.TRANSMISSION -> transmissionAdapter.selectedGuide
            GuideType.BUGASERVICE -> bugaServiceAdapter.selectedGuide
            GuideType.ETC -> etcAdapter.selectedGuide
            GuideType.APPUSAGE -> appUsageAdapter.selectedGuide
        }

        guide ?: return

        if (!StringUtils.isNullOrEmpty(guide.imageUrl)) {
            ImagePopupFragment.ImagePopupBuilder(
                "[" + guide.sectionName + "] " + guide.title,
                guide.imageUrl
            ).build().show(childFragmentManager, ImagePopupFragment::class.qualifiedName)
        }
    }

    /**
     * APPUSAGE always maps to null, so printing from that tab ends in the toast below.
     */
    private fun showPrintDialog(event: GuidebookEvent.NavigateToPrintDialog) {
        val guide = when (event.category) {
            GuideType.TRANSMISSION -> transmissionAdapter.selectedGuide
            GuideType.BUGASERVICE -> bugaServiceAdapter.selectedGuide
            GuideType.ETC -> etcAdapter.selectedGuide
            GuideType.APPUSAGE -> null
        }

        if (guide == null) {
            ToastUtil.showWithGravity(requireActivity().applicationContext, "출력할 수 없는 이미지입니다.", Gravity.CENTER, Toast.LENGTH_SHORT)
            return
        }

        (PrintFragment.Companion
            .Args(true)
            .apply {
                setTelecom(event.telecom)
                setSubTelecom(event.subTelecom)
            }
            .build() as PrintFragment)
            .apply {
                // Maps guide fields onto a Product. idx becomes the id string, itemOrder goes into
                // months, and sectionName goes into memo. The status is fixed at 1.
                addGuidebookForm(Product(guide.idx.toString(), guide.title, guide.imageUrl, true).also {
                    it.months = guide.itemOrder
                    it.status = 1
                    it.memo = guide.sectionName
                })
                setGuideType(event.category)
            }
            .show(childFragmentManager, PrintFragment::class.java.name)
    }

    /**
     * Passes the tapped image on to the view model. Any dialog that follows comes back through the
     * events flow.
     */
    private fun openImage(image: String) {
        viewModel.onImageSelected(image)
    }

    /**
     * Type codes 1 to 4 each log a differently worded event, and only type 1 includes the section
     * name. Any other code logs nothing.
     */
    private fun logGuideClick(type: Int, item: GuidebookItem) {
        val context = requireActivity().applicationContext
        when (type) {
            1 -> Analytics.logEvent(context, "데이터전송가이드 클릭 : [" + item.sectionName + "] " + item.title)
            2 -> Analytics.logEvent(context, "부가서비스 가입 가이드 클릭 : " + item.title)
            3 -> Analytics.logEvent(context, "기타 가이드 클릭 : " + item.title)
            4 -> Analytics.logEvent(context, "앱 이용 가이드 클릭 : " + item.title)
        }
    }

    /**
     * Clears the old bitmap, scrolls back to the top and shows the loading text before the new
     * request starts. A null or empty url falls back to the category's main image. Width and
     * height default to -1, which postLoadImage treats as "use the view width" and "keep aspect
     * ratio". The return value is whether the load was queued on the view.
     */
    private fun setupImageLoad(url: String?, type: GuideType, width: Int = -1, height: Int = -1): Boolean {
        val binding = binding

        binding.ivGuideImage.setImageBitmap(null)
        binding.svGuideImage.scrollTo(0, 0)

        binding.tvGuideEmpty.text = "이미지를 불러오는 중입니다."
        showView(binding.tvGuideEmpty)
        if (binding.ivGuideImage.tag == null) {
            // The target is kept in the view's tag and reused for later loads.
            binding.ivGuideImage.tag = object : Target {
                // The failure text reuses the tvGuideEmpty view that showed the loading message.
                override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
                    e.printStackTrace()
                    binding.tvGuideEmpty.text = "이미지를 불러올 수 없습니다."
                    showView(binding.tvGuideEmpty)
                }

                override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                    hideView(binding.tvGuideEmpty)
                    binding.ivGuideImage.setImageBitmap(bitmap)
                    // Compares the bitmap height with the scroll view's current height. Example: a
                    // 800 px bitmap in a 1200 px scroll view pins the scroll view at 1200 and
                    // centers the image in a 1200 px frame. A 3000 px bitmap sets the scroll view
                    // height to 0 (match constraints) and gives the image a 3000 px frame, so it
                    // scrolls.
                    val height = bitmap.height
                    val tempHeight = binding.svGuideImage.height
                    val container = binding.llContainer

                    val set = ConstraintSet()

                    set.clone(container)

                    if (height < tempHeight) {
                        set.constrainHeight(binding.svGuideImage.id, tempHeight)
                        binding.ivGuideImage.scaleType = ImageView.ScaleType.FIT_CENTER
                    } else {
                        set.constrainHeight(binding.svGuideImage.id, 0)
                        binding.ivGuideImage.scaleType = ImageView.ScaleType.FIT_XY
                    }
                    val finalHeight = if (height < tempHeight) tempHeight else height
                    // The constraint change is applied before the image's layout params are
                    // replaced, so the new image height is set against the updated container.
                    set.applyTo(container)

                    binding.ivGuideImage.layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        finalHeight
                    )
                }

                // Nothing is drawn while loading, because setupImageLoad has already cleared the
                // bitmap and shown the loading text.
                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                }
            }
        }

        // Appending the current time in milliseconds as a query gives every request a new URL.
        // Each open of the same guide image therefore misses cached entries keyed by URL.
        val loadResult = postLoadImage(url.takeUnless { it.isNullOrEmpty() } ?: (TextLabels.getBasePrefix(context) + guideImagePath(type)) + "?" + System.currentTimeMillis(), width, height)

        return loadResult
    }

    /**
     * Runs inside post so the image view has been laid out and its width is known. With the
     * defaults, the request resizes to the view width and a height of 0, which keeps the bitmap's
     * aspect ratio.
     */
    private fun postLoadImage(url: String, width: Int, height: Int) : Boolean {
        val binding = binding
        return binding.ivGuideImage.post {
            val width = if(width == -1)  binding.ivGuideImage.width else width
            val height = if(height == -1) 0 else height
            Picasso.get().load(url).resize(width, height)
                .apply {
                    // For the main transmission guide image, the request neither reads from nor
                    // writes to Picasso's memory cache.
                    if(url.contains("/UPLOAD/TRANSMISSION_GUIDE/mainGuide.jpg")){
                        memoryPolicy(MemoryPolicy.NO_STORE, MemoryPolicy.NO_CACHE)
                    }
                }
                .into((binding.ivGuideImage.tag as Target))
        }
    }

    /**
     * An empty url shows the failure text without any request. Otherwise the image loads, and the
     * print button is shown for every tab except APPUSAGE.
     */
    private fun showGuide(url: String, type: GuideType) {
        if (url.isNotEmpty()) {
            setupImageLoad(url, type)

            if (type == GuideType.APPUSAGE) {
                hideView(binding.btnGuidePrint)
            } else {
                showView(binding.btnGuidePrint)
            }
        } else {
            hideView(binding.btnGuidePrint)
            binding.tvGuideEmpty.text = "이미지를 불러올 수 없습니다."
            showView(binding.tvGuideEmpty)
        }
    }

    /**
     * A null adapter (the APPUSAGE tab) or no selection hides the button.
     */
    private fun refreshPrintButton(adapter: GuideAdapter?) {
        if (adapter?.selectedGuide != null) {
            showView(binding.btnGuidePrint)
        } else {
            hideView(binding.btnGuidePrint)
        }
    }

    /**
     * Order matters. The list is switched and its selection cleared before the category's main
     * image loads, and the view model is told last. The tab collector calls refreshPrintButton
     * right after this, so it sees the cleared selection.
     */
    private fun bindGuideList(category: GuideType, adapter: GuideAdapter) {
        binding.rvGuideList.adapter = adapter
        adapter.clearSelection()
        setupImageLoad(
            TextLabels.getBasePrefix(
                context
            )
                    +
        guideImagePath(category)
            +
        "?" + System.currentTimeMillis(), category)
        viewModel.onGuideTabSelected(category)
    }

    override fun getTheme(): Int {
        return R.style.FullScreenDialogTheme
    }


    /**
     * All four adapters get the same click and image callbacks and allow item selection.
     */
    private fun createAdapter(): GuideAdapter {
        return GuideAdapter(onItemClick, onImageClick).apply {
            setSelectable(true)
        }
    }

    /**
     * Paths are relative. Callers prefix them with TextLabels.getBasePrefix and add a time query.
     */
    private fun guideImagePath(category: GuideType): String {
        return when (category) {
            GuideType.TRANSMISSION -> "/UPLOAD/TRANSMISSION_GUIDE/mainGuide.jpg"
            GuideType.BUGASERVICE -> "/UPLOAD/TRANSMISSION_GUIDE/bugaGuide.jpg"
            GuideType.ETC -> "/UPLOAD/TRANSMISSION_GUIDE/etcGuide.jpg"
            GuideType.APPUSAGE -> "/UPLOAD/TRANSMISSION_GUIDE/appGuide.jpg"
        }
    }


    /**
     * Each tab's click does nothing when the tab is already selected. Otherwise it asks the view
     * model to switch and updates all four tab states here. The tabFlow collector only ever sets
     * the new tab to selected.
     */
    override fun onViewReady() {


        binding.apply {
            btnGuideClose.setOnClickListener { dismiss() }
            tvGuidebookDataTransmissionTap.setOnSingleClickListener {
                if(!it.isSelected) {
                    viewModel.selectTab(GuideType.TRANSMISSION)
                    tvGuidebookDataTransmissionTap.setSelectedState(true)
                    tvGuidebookBugaServiceJoinTap.setSelectedState(false)
                    tvGuidebookEtcTap.setSelectedState(false)
                    tvGuidebookAppUsageTap.setSelectedState(false)
                }
            }
            tvGuidebookBugaServiceJoinTap.setOnSingleClickListener {
                if(!it.isSelected) {
                    viewModel.selectTab(GuideType.BUGASERVICE)
                    tvGuidebookBugaServiceJoinTap.setSelectedState(true)
                    tvGuidebookDataTransmissionTap.setSelectedState(false)
                    tvGuidebookEtcTap.setSelectedState(false)
                    tvGuidebookAppUsageTap.setSelectedState(false)
                }
            }
            tvGuidebookEtcTap.setOnSingleClickListener {
                if(!it.isSelected) {
                    viewModel.selectTab(GuideType.ETC)
                    tvGuidebookEtcTap.setSelectedState(true)
                    tvGuidebookDataTransmissionTap.setSelectedState(false)
                    tvGuidebookBugaServiceJoinTap.setSelectedState(false)
                    tvGuidebookAppUsageTap.setSelectedState(false)
                }
            }
            tvGuidebookAppUsageTap.setOnSingleClickListener {
                if(!it.isSelected) {
                    viewModel.selectTab(GuideType.APPUSAGE)
                    tvGuidebookAppUsageTap.setSelectedState(true)
                    tvGuidebookDataTransmissionTap.setSelectedState(false)
                    tvGuidebookBugaServiceJoinTap.setSelectedState(false)
                    tvGuidebookEtcTap.setSelectedState(false)
                }
            }
            // The listener returns true, so it consumes every touch on the image. It reports only
            // ACTION_UP to the view model.
            ivGuideImage.setOnTouchListener { v: View?, event: MotionEvent ->
                if (event.action == MotionEvent.ACTION_UP) {
                    viewModel.onImageTouchUp()
                }
                true
            }

            btnGuidePrint.setOnClickListener { viewModel.onPrintClick() }
        }
    }

    /**
     * The print button starts hidden until a tab's selection shows it. The list starts with the
     * adapter of viewModel.currentTab. Over-scroll is off, the size is fixed, and item animations
     * are off, so guide list updates redraw without animation.
     */
    override fun setupListeners() {
        hideView(binding.btnGuidePrint)
        binding.ivGuideImage.setZoomable(false)
        binding.rvGuideList.let {
            it.adapter = when (viewModel.currentTab) {
                GuideType.TRANSMISSION -> transmissionAdapter
                GuideType.BUGASERVICE -> bugaServiceAdapter
                GuideType.ETC -> etcAdapter
                GuideType.APPUSAGE -> appUsageAdapter
            }
            it.overScrollMode = View.OVER_SCROLL_NEVER
            it.layoutManager = LinearLayoutManager(requireContext())
            it.setHasFixedSize(true)
            it.itemAnimator = null
        }
    }

}
