/*
 * Runs a guide-picking dialog with three category lists (transmission, buga service, etc) that
 * feed one list of selected guides. The view model's uiState fills the category tabs and starts
 * loading the chosen category. Each actionState success fills any list that is still empty and
 * marks the saved selections in it. Row callbacks from the category lists add to or remove from
 * the selected list, and removals there are sent back to the list that owns the item. Buttons only
 * ask the view model for an action; handleSideEffect carries it out by calling the registered
 * listener and then dismissing. Per-category scroll offsets are kept in fields and replayed
 * whenever the category changes.
 */
package app.guidebook2

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.R
import app.extensions.collectFlow
import app.extensions.hide
import app.extensions.setVisible
import app.extensions.show
import app.guidebook.GuideType
import app.guidebook.GuideState
import app.guidebook.GuidebookBugaServiceJoinState
import app.guidebook.GuidebookDataTransmissionState
import app.guidebook.GuidebookEtcState
import app.model.SideEffect
import app.model.Product
import app.ui.binding.DialogGuidebookPrintBinding
import app.util.StringUtils
import app.util.ToastUtil
import guidebook.GuidebookSelectedData
import kotlin.math.max

// 전체화면 dialogFragment
class GuidebookDialog : InjectableFragment<DialogGuidebookPrintBinding>(
    DialogGuidebookPrintBinding::inflate
) {

    companion object {
        /**
         * Puts every input into the fragment's arguments under GuidebookPrintViewModel's key
         * constants, so the values survive when the framework recreates the fragment.
         */
        fun create(
            selectedGuides: List<GuidebookSelectedData>?,
            bugaService: List<Any>?,
            transmission: List<Any>?,
            etc: List<Any>?,
            category: GuideType
        ): GuidebookDialog =
            GuidebookDialog().apply {
                arguments = bundleOf(
                    GuidebookPrintViewModel.CATEGORY_TYPE_KEY to category,
                    GuidebookPrintViewModel.BUGA_SERVICE_KEY to bugaService,
                    GuidebookPrintViewModel.TRANSMISSION_KEY to transmission,
                    GuidebookPrintViewModel.ETC_KEY to etc,
                    GuidebookPrintViewModel.SELECTED_GUIDES_KEY to selectedGuides
                )
            }

        /** create under the print dialog's name and order: the caches, then the saved picks and the category. */
        fun newInstance(
            transmission: List<Any>?, bugaService: List<Any>?, etc: List<Any>?, selected: List<GuidebookSelectedData>?, category: GuideType,
        ): GuidebookDialog = create(selected, bugaService, transmission, etc, category)
    }

    /**
     * Each callback is a reference bound to a method of this fragment, handed to the lazily built
     * adapters, so every adapter reports back into the selection logic here.
     */
    private val onCategoryChanged: (GuideType) -> Unit = ::applyCategory

    private val onGuideChecked: (GuideState) -> Unit = ::onCheckGuidebook

    /**
     * A row unchecked in a category list goes to onRemoveGuidebook, which removes it from the
     * selected list.
     */
    private val onGuideUnchecked: (GuideState) ->  Unit = ::onRemoveGuidebook

    /**
     * A removal made from the selected list goes to onUncheckGuidebook, which pushes the row's new
     * state back into the list for its category.
     */
    private val onSelectedGuideRemoved: (GuideState) -> Unit = ::onUncheckGuidebook

    private val onGuideChanged: (GuideState) -> Unit = ::onChangeGuidebook

    /**
     * Vertical pixel offset built up from onScrolled while this category is shown; applyCategory
     * reads it, zeroes it and replays it with scrollBy.
     */
    private var transmissionScroll: Int = 0
    private var bugaScroll: Int = 0
    private var etcScroll: Int = 0

    /**
     * Turns onApply into onConfirm, so an onConfirm implementation can be stored where an
     * OnApplyListener is expected.
     */
    interface OnConfirmListener : OnApplyListener {
        fun onConfirm(selectedForms: Array<Product>, transmissions: List<Any?>, bugaServices: List<Any?>, etcs: List<Any?>)
        override fun onApply(collectItems: Array<Product>, transmission: List<Any?>, buga: List<Any?>, etc: List<Any?>) =
            onConfirm(collectItems, transmission, buga, etc)
    }

    /**
     * Turns onClose into onChange in the same way for the close callback.
     */
    interface OnChangeListener : OnCloseListener {
        fun onChange(transmissionList: List<Any?>, bugaServiceList: List<Any?>, etcList: List<Any?>)
        override fun onClose(transmission: List<Any?>, buga: List<Any?>, etc: List<Any?>) = onChange(transmission, buga, etc)
    }

    /**
     * Turns onReset into onClear for the reset callback.
     */
    interface OnClearListener : OnResetListener {
        fun onClear(transmissionList: List<Any?>, bugaServiceList: List<Any?>, etcList: List<Any?>)
        override fun onReset(transmission: List<Any?>, buga: List<Any?>, etc: List<Any?>) = onClear(transmission, buga, etc)
    }

    /**
     * Only one listener of each kind is held; each setter replaces the one set before it.
     */
    fun setOnConfirmListener(listener: OnConfirmListener) = setOnGuidebookApplyListener(listener)

    fun setOnChangeListener(listener: OnChangeListener) = setOnGuidebookCloseListener(listener)

    fun setOnClearListener(listener: OnClearListener) = setOnGuidebookResetListener(listener)

    // callback to listener
    private var onGuidebookApply : OnApplyListener? = null
    /**
     * Null until a setter runs; handleSideEffect calls these with ?., so an unset listener is
     * skipped but the dialog still dismisses.
     */
    private var onGuidebookClose : OnCloseListener? = null
    private var onGuidebookReset : OnResetListener? = null

    /**
     * Declared as fun interfaces, so callers can pass a lambda.
     */
    fun interface OnApplyListener {
        fun onApply(
            collectItems: Array<Product>,
            transmission: List<Any?>,
            buga: List<Any?>,
            etc: List<Any?>
        )
    }
    fun interface OnCloseListener {
        fun onClose(
            transmission: List<Any?>,
            buga: List<Any?>,
            etc: List<Any?>
        )
    }
    fun interface OnResetListener {
        fun onReset(
            transmission: List<Any?>,
            buga: List<Any?>,
            etc: List<Any?>
        )
    }

    // viewModels
    protected open val viewModel: GuidebookPrintViewModel by viewModels { GuidebookPrintViewModel.factory(requireContext()) }

    // RecyclerViews Adapter
    private val categoryAdapter by lazy {
        CategoryAdapter(onCategoryChanged)
    }

    /**
     * Three separate adapter instances with the same callbacks, so items and check state submitted
     * to one list are not seen by the other two.
     */
    private val transmissionAdapter by lazy {
        GuidebookListAdapter(onGuideChecked, onGuideUnchecked, onGuideChanged)
    }
    private val bugaAdapter by lazy {
        GuidebookListAdapter(onGuideChecked, onGuideUnchecked, onGuideChanged)
    }
    private val etcAdapter by lazy {
        GuidebookListAdapter(onGuideChecked, onGuideUnchecked, onGuideChanged)
    }
    /**
     * Holds the guides currently picked across all categories; its emptiness decides whether the
     * empty message shows.
     */
    private val selectedAdapter by lazy {
        GuideAdapter(onSelectedGuideRemoved)
    }

    /**
     * Unchecks every row in all three lists and empties the selected list; the view model's state
     * is left as it is.
     */
    private fun clearSelections() {
        transmissionAdapter.clearSelection()
        bugaAdapter.clearSelection()
        etcAdapter.clearSelection()
        selectedAdapter.clear()
        binding.layoutGuidebook.emptySelected.show()
    }

    /**
     * Zeroes all three saved offsets and moves only the list on screen back to its top.
     */
    private fun resetScrollOffsets() {
        transmissionScroll = 0
        bugaScroll = 0
        etcScroll = 0
        // RecyclerView의 첫 위치로 돌림
        binding.layoutGuidebook.rvGuidebook.scrollToPosition(0)
    }

    /**
     * Used by the reset button: selections are cleared first, then scrolling.
     */
    private fun resetState() {
        clearSelections()
        resetScrollOffsets()
    }

    /**
     * Joins the checked items in a fixed order: transmission, then buga service, then etc. For
     * example, two checked transmission items, none in buga service and one etc item give an array
     * of three in that order.
     */
    private fun collectSelectedGuidebooks(): Array<Product> {
        val transmissionSelected = transmissionAdapter.transmissionItems
        val bugaSelected = bugaAdapter.bugaServiceItems
        val etcSelected = etcAdapter.etcItems

        return transmissionSelected.toSelectedItems() +
                bugaSelected.toSelectedItems() +
                etcSelected.toSelectedItems()
    }

    /**
     * Keeps only checked items with parentId 0, so checked child rows never become a Product; the
     * fourth constructor argument is always true.
     */
    private fun List<GuideState>.toSelectedItems(): Array<Product> =
        filter { it.parentId == 0 && it.isChecked }
            .map { item ->
                Product(
                    item.id.toString(),
                    item.title,
                    item.price,
                    true
                ).apply {
                    // memo receives the same code value as code, and cashback receives the item's
                    // category.
                    code = item.code
                    memo = item.code
                    months = item.months
                    status = item.status
                    cashback = item.category
                    rank = item.rank
                }
            }
            .toTypedArray()

    // 리사이클러뷰 셋업
    private fun setupRecyclerViews() {

        // Category tab list; clicking a tab calls applyCategory through onCategoryChanged.
        with(binding.layoutGuidebook.rvCategory) {
            setLayoutManager(LinearLayoutManager(requireContext()))
            setAdapter(categoryAdapter)
            // 리스트에서 아이템 변경 애니메이션(깜빡거림)을 방지
            itemAnimator = null
        }

        // RecyclerView
        (binding.layoutGuidebook.rvGuidebook.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // The first adapter follows viewModel.category; any value other than TRANSMISSION or
        // BUGASERVICE shows etcAdapter.
        with(binding.layoutGuidebook.rvGuidebook) {
            layoutManager = LinearLayoutManager(requireContext())
            // 구분선
            addItemDecoration(DividerItemDecoration(requireContext(), (layoutManager as LinearLayoutManager).orientation))
            adapter = when (viewModel.category) {
                GuideType.TRANSMISSION -> transmissionAdapter
                GuideType.BUGASERVICE -> bugaAdapter
                else -> etcAdapter
            }
            itemAnimator = null
        }

        // RecyclerView (RVSelectedGuidebooks에 사용되는 선택된 가이드북 리스트)
        with(binding.layoutGuidebook.rvSelected) {
            layoutManager = LinearLayoutManager(requireContext())
            // 구분선
            addItemDecoration(DividerItemDecoration(requireContext(), (layoutManager as LinearLayoutManager).orientation))
            adapter = selectedAdapter
            itemAnimator = null
        }
    }

    /* 카테고리(트랜스미션, 부가서비스, 기타) 별 분류 */
    private fun applyCategory(category: GuideType) {
        // Order matters: the view model's category is changed before the adapter is swapped, so
        // scroll events caused by the swap and the replay are counted for the new category. A list
        // that already has rows is refreshed with notifyDataSetChanged so that check changes made
        // from the selected list show up. If the list still has no rows when scrollBy runs,
        // nothing moves, and because the offset was zeroed it is lost. Any other GuideType does
        // nothing.
        when (category) {
            GuideType.TRANSMISSION -> {
                viewModel.changeCategory(GuideType.TRANSMISSION)
                binding.layoutGuidebook.rvGuidebook.adapter = transmissionAdapter
                if (transmissionAdapter.transmissionItems.isEmpty()) {
                    viewModel.loadCategory(GuideType.TRANSMISSION)
                } else transmissionAdapter.notifyDataSetChanged() // item ui 업데이트
                val offset = transmissionScroll
                transmissionScroll = 0
                binding.layoutGuidebook.rvGuidebook.scrollBy(0, offset)
            }

            // Same steps as TRANSMISSION, using bugaAdapter and bugaScroll.
            GuideType.BUGASERVICE -> {
                viewModel.changeCategory(GuideType.BUGASERVICE)
                binding.layoutGuidebook.rvGuidebook.adapter = bugaAdapter
                if (bugaAdapter.bugaServiceItems.isEmpty()) {
                    viewModel.loadCategory(GuideType.BUGASERVICE)
                } else bugaAdapter.notifyDataSetChanged()
                val offset = bugaScroll
                bugaScroll = 0
                binding.layoutGuidebook.rvGuidebook.scrollBy(0, offset)
            }

            // Same steps, using etcAdapter and etcScroll.
            GuideType.ETC -> {
                viewModel.changeCategory(GuideType.ETC)
                binding.layoutGuidebook.rvGuidebook.adapter = etcAdapter
                if (etcAdapter.etcItems.isEmpty()) {
                    viewModel.loadCategory(GuideType.ETC)
                } else etcAdapter.notifyDataSetChanged()
                val offset = etcScroll
                etcScroll = 0
                binding.layoutGuidebook.rvGuidebook.scrollBy(0, offset)
            }

            else -> {}
        }
    }

    // 가이드 항목 변경 시 선택된 가이드 목록의 항목 갱신
    private fun onChangeGuidebook(data: GuideState) {
        // Carries an edit made in a category list, such as an option change, over to the matching
        // row in the selected list.
        selectedAdapter.update(data)
    }

    // 선택된 가이드 목록에서 해제된 항목을 카테고리별 목록에 반영
    private fun onUncheckGuidebook(data: GuideState) {
        // 1: 전송, 2: 부가서비스, 3: 기타
        when (data.category) {
            1 -> {
                transmissionAdapter.updateItem(data)
            }
            2 -> {
                bugaAdapter.updateItem(data)
            }
            3 -> {
                etcAdapter.updateItem(data)
            }
        }
        // Runs for every category value, including ones outside 1–3, which update no list.
        binding.layoutGuidebook.emptySelected.setVisible(selectedAdapter.isEmpty())
    }

    // 가이드 선택 시 선택된 가이드 목록에 추가
    private fun onCheckGuidebook(data: GuideState) {
        // The empty message is recomputed from the adapter after each change instead of just being
        // hidden.
        selectedAdapter.add(data)
        binding.layoutGuidebook.emptySelected.setVisible(selectedAdapter.isEmpty())
    }

    // 가이드 선택 해제 시 선택된 가이드 목록에서 제거
    private fun onRemoveGuidebook(data: GuideState) {
        // Same recompute after removal, so removing the last pick shows the empty message again.
        selectedAdapter.remove(data)
        binding.layoutGuidebook.emptySelected.setVisible(selectedAdapter.isEmpty())
    }

    // 선택된 가이드 화면 구성
    private fun applySavedGuidebooks(
        savedSelectedData: List<GuidebookSelectedData>,
        category: GuideType
    ) {
        // Clears everything first, so saved picks replace the current ones instead of merging with
        // them; unlike resetState, scroll offsets are kept.
        transmissionAdapter.clearSelection()
        bugaAdapter.clearSelection()
        etcAdapter.clearSelection()
        selectedAdapter.clear()

        // The list for the given category is always marked last. Any other GuideType value
        // marks nothing and leaves the selected list empty. Lists not loaded yet are empty here;
        // they get marked with the saved guides when actionState delivers them.
        when (category) {
            // For example, with category ETC and saved entries matching two transmission items and
            // one etc item, add runs for both transmission items before the etc item.
            GuideType.TRANSMISSION -> {
                markSelected(savedSelectedData, bugaAdapter.bugaServiceItems)
                markSelected(savedSelectedData, etcAdapter.etcItems)
                markSelected(savedSelectedData, transmissionAdapter.transmissionItems)
            }

            GuideType.BUGASERVICE -> {
                markSelected(savedSelectedData, etcAdapter.etcItems)
                markSelected(savedSelectedData, transmissionAdapter.transmissionItems)
                markSelected(savedSelectedData, bugaAdapter.bugaServiceItems)
            }

            GuideType.ETC -> {
                markSelected(savedSelectedData, transmissionAdapter.transmissionItems)
                markSelected(savedSelectedData, bugaAdapter.bugaServiceItems)
                markSelected(savedSelectedData, etcAdapter.etcItems)
            }

            else -> {}
        }

        // With no match, or an unhandled category, the selected list stays empty and the message
        // shows.
        binding.layoutGuidebook.emptySelected.setVisible(selectedAdapter.isEmpty())
    }

    // 저장된 선택 데이터와 일치하는 항목을 선택 상태로 표시
    private fun markSelected(
        savedSelectedData: List<GuidebookSelectedData>,
        items: List<GuideState>
    ) {
        // Compares every item with every saved entry, so the cost is items × saved. A match needs
        // the id converted with toInt and the status to agree. If two saved entries match the same
        // item, add runs twice for it and the later entry's option is the one kept. Duplicates are
        // not checked here, so each list should be marked once after it is loaded.
        items.forEach { item ->
            savedSelectedData.forEach { selectedData ->
                if (selectedData.guidebook_id.toInt() == item.id && selectedData.guidebook_status == item.status) {
                    item.setSelected(true) // 선택된 항목으로 표시
                    item.setOption(selectedData.option)

                    selectedAdapter.add(item)
                }
            }
        }
    }

    /**
     * Taps outside the dialog do not close it. The window pans instead of resizing for the
     * keyboard, and the keyboard starts hidden.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    /**
     * Sets fixed titles and hides the search controls and the select-all button; the empty message
     * ends hidden here, and later setVisible calls based on selectedAdapter decide whether it
     * shows.
     */
    override fun setupData() = with(binding.layoutGuidebook) {
        // 리사이클러뷰 설정 메서드 호출
        setupRecyclerViews()
        // 가이드북 선택
        tvListTitle.text = "가이드 선택"
        // 선택된 가이드북
        tvSelectedTitle.text = "선택된 가이드"
        // 선택된 가이드가 없을 때 메세지
        emptySelected.text = "가이드를 선택해주세요"

        emptySelected.show()
        btnListSearch.hide()
        etListSearch.hide()
        // Padding is removed so rows reach the list's edges.
        rvGuidebook.setPadding(0, 0, 0, 0)

        emptySelected.hide()
        btnSelectedAll.hide()
    }

    /**
     * Only the reset button acts locally; the others only call view-model request methods, and the
     * dialog acts on the GuidebookPrintSideEffect values collected in setupObservers.
     */
    override fun setupListeners() = with(binding) {
        btnBugaService.setOnClickListener {
            viewModel.requestCancel()
        }
        btnTransmission.setOnClickListener {
            viewModel.requestApply()
        }
        btnSubmit.setOnClickListener {
            viewModel.requestSavedGuides()
        }
        // Clears selections and scrolling in this view only and shows a toast; nothing is sent to
        // the view model or to a listener.
        btnReset.setOnClickListener {
            resetState()
            ToastUtil.show(requireActivity().applicationContext, "선택하신 항목이 초기화되었습니다.")
        }
        btnEtc.setOnClickListener {
            viewModel.requestClose()
        }
        // Each dy is credited to whichever category the view model reports at the time of the
        // event, not to the adapter that scrolled.
        layoutGuidebook.rvGuidebook.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                when (viewModel.category) {
                    GuideType.TRANSMISSION -> {
                        // Every dy is added. applyCategory zeroes the offset before replaying it,
                        // so the replayed dy restores the offset as far as the list can scroll.
                        transmissionScroll += dy
                    }

                    GuideType.BUGASERVICE -> {
                        bugaScroll += dy
                    }

                    GuideType.ETC -> {
                        etcScroll += dy
                    }

                    else -> {}
                }
            }
        })
    }

    /**
     * Three flows are collected: uiState sets up the tabs, actionState fills the lists, and
     * sideEffect runs the button actions.
     */
    override fun setupObservers() {
        collectFlow(viewModel.uiState) { state ->
            when (state) {
                SideEffect.Idle -> {

                }

                // The loading dialog is closed only by a later Success or Error from this flow.
                SideEffect.Loading -> {
                    loadingDialog.show()
                }

                is SideEffect.Success -> {
                    val data = state.value as GuidebookPrintUiState
                    // APPUSAGE is never offered as a tab. After the tab is selected, the same
                    // category is loaded without going through applyCategory.
                    categoryAdapter.addCategories(data.availableGuideStatus.exclude(GuideType.APPUSAGE))
                    categoryAdapter.selectCategory(data.category)
                    viewModel.loadCategory(data.category)
                    loadingDialog.dismiss()
                }

                is SideEffect.Error -> {
                    // A failure here closes the whole dialog without calling any listener.
                    ToastUtil.show(requireContext().applicationContext, "현재 이용가능한 가이드북이 없습니다.")
                    loadingDialog.dismiss()
                    dismiss()
                }
            }
        }

        // A single Success fills every list that is still empty, whatever category was requested.
        // A list whose data comes back empty stays empty and is filled by a later emission. Lists
        // that already have rows are never overwritten, so their check state is kept. Saved
        // selections are marked right after each list is submitted.
        collectFlow(viewModel.actionState) { state ->
            when (state) {
                SideEffect.Idle, SideEffect.Loading -> {

                }

                is SideEffect.Success -> {
                    val data = state.value as GuidebookPrintUiState
                    if (transmissionAdapter.transmissionItems.isEmpty()) {
                        transmissionAdapter.submitTransmissionItems(data.transmission as List<GuidebookDataTransmissionState>)
                        markSelected(data.selectedGuides as List<GuidebookSelectedData>, transmissionAdapter.transmissionItems)
                    }
                    if (bugaAdapter.bugaServiceItems.isEmpty()) {
                        bugaAdapter.submitBugaServiceItems(data.join as List<GuidebookBugaServiceJoinState>)
                        markSelected(data.selectedGuides as List<GuidebookSelectedData>, bugaAdapter.bugaServiceItems)
                    }
                    if (etcAdapter.etcItems.isEmpty()) {
                        etcAdapter.submitEtcItems(data.etc as List<GuidebookEtcState>)
                        markSelected(data.selectedGuides as List<GuidebookSelectedData>, etcAdapter.etcItems)
                    }
                }

                is SideEffect.Error -> {
                    // Load failures only show a toast; the dialog stays open.
                    ToastUtil.show(requireActivity().applicationContext, "가이드를 불러올 수 없습니다.")
                }
            }
            // Runs after every emission, including Idle, Loading and Error.
            binding.layoutGuidebook.emptySelected.setVisible(selectedAdapter.isEmpty())
        }

        collectFlow(viewModel.sideEffect) { sideEffect ->
            handleSideEffect(sideEffect)
        }
    }

    /**
     * Apply, Cancel and Close each end in dismiss; Reset only rebuilds the selections in place.
     */
    private fun handleSideEffect(sideEffect: GuidebookPrintSideEffect) {
        when (sideEffect) {
            is GuidebookPrintSideEffect.Apply -> {
                val collectItems = collectSelectedGuidebooks()
                // With nothing checked, the dialog stays open and the apply listener is not
                // called.
                if (collectItems.isEmpty()) {
                    ToastUtil.show(requireActivity().applicationContext, "서식지를 선택해주세요.")
                    return
                }
                onGuidebookApply?.onApply(
                    collectItems,
                    sideEffect.transmissionCacheGuides,
                    sideEffect.bugaServiceCacheGuides,
                    sideEffect.etcCacheGuides
                )
                // Dismissal comes after the callback, so the listener runs while the fragment is
                // still attached.
                dismiss()
            }

            is GuidebookPrintSideEffect.Cancel -> {
                // Only the three category lists are unchecked here; the selected list is not
                // cleared before the reset listener gets the view model's cached lists.
                transmissionAdapter.clearSelection()
                bugaAdapter.clearSelection()
                etcAdapter.clearSelection()
                onGuidebookReset?.onReset(sideEffect.transmissionCacheGuides, sideEffect.bugaServiceCacheGuides, sideEffect.etcCacheGuides)
                dismiss()
            }

            is GuidebookPrintSideEffect.Close -> {
                // Hands the cached lists to the close listener unchanged; no selections are
                // collected.
                onGuidebookClose?.onClose(sideEffect.transmissionCacheGuides, sideEffect.bugaServiceCacheGuides, sideEffect.etcCacheGuides)
                dismiss()
            }

            is GuidebookPrintSideEffect.Reset -> {
                // An empty history leaves the current picks untouched.
                if (sideEffect.selectedGuides.isEmpty()) {
                    ToastUtil.show(requireActivity().applicationContext, "저장된 이력이 없습니다.")
                    return
                }
                ToastUtil.show(requireActivity().applicationContext, "저장된 이력을 불러옵니다.")
                applySavedGuidebooks(sideEffect.selectedGuides as List<GuidebookSelectedData>, sideEffect.category)
            }
        }
    }

    /**
     * The inset is the larger of the horizontal margin and twice the status bar height. For
     * example, a 48 px margin and a 72 px status bar give an inset of 144, so a 1080 px wide
     * screen yields 936. The !! calls throw if there is no dialog or window yet.
     */
    override fun getDefaultWidth(): Int {
        val inset = max(
            requireContext().resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin),
            (StringUtils.getStatusBarHeight(activity) * 2)
        )
        return StringUtils.getScreenWidth(dialog!!.window!!.windowManager) - inset
    }

    /**
     * Same inset rule, applied to the screen height.
     */
    override fun getDefaultHeight(): Int {
        val inset = max(
            requireContext().resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin),
            (StringUtils.getStatusBarHeight(activity) * 2)
        )
        return StringUtils.getScreenHeight(dialog!!.window!!.windowManager) - inset
    }

    // 전달자 인터페이스
    fun setOnGuidebookApplyListener(onGuidebookApply: OnApplyListener) {
        // Replaces any earlier apply listener; setOnConfirmListener also ends here.
        this.onGuidebookApply = onGuidebookApply
    }

    /**
     * Replaces any earlier close listener; setOnChangeListener also ends here.
     */
    fun setOnGuidebookCloseListener(onGuidebookClose: OnCloseListener) {
        this.onGuidebookClose = onGuidebookClose
    }

    /**
     * Replaces any earlier reset listener; setOnClearListener also ends here.
     */
    fun setOnGuidebookResetListener(onGuidebookReset: OnResetListener) {
        this.onGuidebookReset = onGuidebookReset
    }
}
