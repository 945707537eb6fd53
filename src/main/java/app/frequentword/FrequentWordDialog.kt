/*
 * Shows a member's frequently used phrases in a sheet dialog, where the user can add, edit, delete
 * and drag-reorder them and then hand the joined text back to the host. Add, edit and delete go
 * straight to the view model, and observeViewModel updates the adapter when each flow emits
 * Success. Drag moves change only the adapter and set hasPendingChange, so Apply or Close first
 * calls applyChanges and finishes in the applyState collector. The host receives its text through
 * the ResultListener set with setResultListener, and the Interval toggle decides how the words are
 * joined.
 */
package app.frequentword

import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.dialog.InputDialogFragment
import app.extensions.collectFlow
import app.extensions.hideView
import app.extensions.makeToggleable
import app.extensions.setOnSingleClickListener
import app.extensions.setSelectedState
import app.extensions.setVisible
import app.extensions.showView
import app.model.AddOn
import app.model.FrequentWordItem
import app.model.UiState
import app.R
import app.ui.binding.DialogSangyongguBinding
import app.util.DividerDecoration
import app.util.MessageDialog
import app.util.ResultListener
import app.util.ToastUtil
import app.util.StringUtils

class FrequentWordDialog : BaseSheetDialog<DialogSangyongguBinding>(
    DialogSangyongguBinding::inflate
) {
    companion object Factory {
        /**
         * Stores memberIdx under the view model's own key constant, so both sides read the same
         * argument name.
         */
        fun create(memberIdx: String): FrequentWordDialog =
            FrequentWordDialog().apply {
                arguments = bundleOf(FrequentWordViewModel.memberIdxKey to memberIdx)
            }

        /** The consultation screen's name for create. */
        fun newInstance(memberIdx: String): FrequentWordDialog = create(memberIdx)
    }

    class ItemMoveCallback(
        private val adapter: WordListAdapter,
        private val onItemMoved: () -> Unit
    ) : ItemTouchHelper.Callback() {

        /**
         * Allows dragging up and down only; swipeFlags of 0 turns swiping off.
         */
        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            val swipeFlags = 0
            return makeMovementFlags(
                ItemTouchHelper.UP or ItemTouchHelper.DOWN,
                swipeFlags
            )
        }

        /**
         * RecyclerView calls this at each step of a drag, so the dialog is marked changed before
         * the adapter moves the row, even if moveItem returns false.
         */
        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            onItemMoved()
            return adapter.moveItem(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // 사용 안함
        }

        /**
         * With long-press dragging off, a drag starts only when startDrag is called on the helper,
         * which createAdapter hands to the adapter through setTouchHelper.
         */
        override fun isLongPressDragEnabled(): Boolean = false
    }

    override val viewModel: FrequentWordViewModel by viewModels()

    private var resultListener: ResultListener? = null
    /**
     * Only drag moves set this. Add, edit and delete are sent to the view model right away and
     * leave it false.
     */
    private var hasPendingChange = false
    /**
     * Set only by onCloseClick, so the applyState Success branch closes the dialog without sending
     * a result.
     */
    private var closeAfterApply = false

    private fun setEmptyVisible(visible: Boolean) {
        setVisible(binding.tvSangyongguEmpty, visible)
    }

    private fun showToast(message: String) {
        ToastUtil.show(requireContext(), message)
    }

    private val onEdit: (Int, FrequentWordItem) -> Unit = { pos, word ->
        showEditDialog(pos, word)
    }

    private val onDelete: (Int, FrequentWordItem) -> Unit = { pos, word ->
        showDeleteConfirm(pos, word)
    }

    /**
     * The input dialog's dismiss is called inside its own apply, so it closes the input dialog and
     * leaves this sheet open. The new row appears only when addState emits Success.
     */
    private fun onAddClick(view: View) {
        if (adapter.isFull()) {
            showToast("최대 20개까지 추가할 수 있습니다.")
            return
        }

        InputDialogFragment.Builder(
            "자주 쓰는 문구 추가",
            AddOn(1, false)
        )
            .apply {
                setHint("추가하실 내용을 입력해주세요.")
                setInputHeight(resources.getDimensionPixelSize(R.dimen.phrase_input_box_height))
                setInputGravity(Gravity.TOP)
                setInputBackground(R.drawable.rect_gray56_r8_stokew1_c)
            }
            .build()
            .apply {
                setResultListener { _, words ->
                    viewModel.addWord(words.first())
                    dismiss()
                }
            }
            .also { dialog ->
                dialog.show(childFragmentManager, InputDialogFragment::class.java.name)
            }
    }

    /**
     * When there is a pending reorder, the result is sent later by the applyState collector, after
     * the server accepts the change. Without one, the current adapter order is joined and returned
     * at once.
     */
    private fun onApplyClick(view: View) {
        val words = adapter.getWords()
        // 변경이 있으면 변경사항 적용 요청
        if (hasPendingChange) {
            viewModel.applyChanges(adapter.getEditIndex(), adapter.getEditWord())
            return
        }
        // 변경 없으면 결과 콜백만 호출
        resultListener?.onResult(this, arrayOf(joinWords(words)))
        dismiss()
    }


    /**
     * Close with a pending reorder still saves it and sets closeAfterApply, so no text goes to the
     * host.
     */
    private fun onCloseClick(view: View) {
        // 변경이 있으면 변경사항 적용 요청
        if (hasPendingChange) {
            closeAfterApply = true
            viewModel.applyChanges(adapter.getEditIndex(), adapter.getEditWord())
            return
        }
        // 변경 없으면 닫기
        dismiss()
    }

    private fun showDeleteConfirm(
        pos: Int,
        item: FrequentWordItem
    ) {
        MessageDialog(requireContext())
            .setMessage("삭제하시겠습니까?")
            .setPositiveButton { deleteWord(pos, item, it) }
            .setNegativeButton(null)
            .show()
    }

    /**
     * The clicked view from the confirm button is passed in. The row is removed only when
     * deleteState emits Success.
     */
    private fun deleteWord(
        pos: Int,
        item: FrequentWordItem,
        view: View
    ) {
        viewModel.deleteWord(pos, item)
    }

    private fun showEditDialog(
        pos: Int,
        item: FrequentWordItem
    ) {
        InputDialogFragment.Builder(
            "자주 쓰는 문구 수정",
            AddOn(1, false).apply {
                label = item.text
            }
        )
            .apply {
                setHint("수정하실 내용을 입력하세요.")
                setInputHeight(resources.getDimensionPixelSize(R.dimen.phrase_input_box_height))
                setInputGravity(Gravity.TOP)
                setInputBackground(R.drawable.rect_gray56_r8_stokew1_c)
            }
            .build()
            .apply {
                setResultListener { _, words ->
                    // 수정 결과가 올 때까지 목록 터치를 막는다
                    showView(binding.viewSangyongguBarrier)
                    viewModel.updateWord(pos, item, words.first())
                    dismiss()
                }
            }
            .also { dialog ->
                dialog.show(childFragmentManager, InputDialogFragment::class.java.name)
            }
    }

    private fun markPendingChange() {
        hasPendingChange = true
    }

    /**
     * The separator count is read for each word, and the first word gets none. For ["a","b"],
     * Interval selected gives "a\n\nb" and unselected gives "a\nb".
     */
    private fun joinWords(words: List<String>): String {
        return buildString {
            words.forEachIndexed { index, word ->
                val repeat = if (binding.btnSangyongguInterval.isSelected) 2 else 1
                repeat(repeat) {
                    if (index != 0) append("\n")
                }
                append(word)
            }
        }
    }

    /**
     * Created on first access, which initViews triggers. createAdapter reads binding.rvSangyonggu,
     * so the adapter must not be touched before the binding exists.
     */
    private val adapter: WordListAdapter by lazy {
        createAdapter()
    }

    private fun createAdapter(): WordListAdapter {
        return WordListAdapter(
            onDelete = onDelete,
            onEdit = onEdit
        ).apply {
            setDraggable(true)
            ItemTouchHelper(
                ItemMoveCallback(this) { markPendingChange() }
            ).also {
                it.attachToRecyclerView(binding.rvSangyonggu)
                setTouchHelper(it)
            }
        }
    }

    override fun observeViewModel() {
        collectFlow(viewModel.loadState) { state ->
            when (state) {
                UiState.Idle -> {}
                UiState.Loading -> loadingDialog.show()
                is UiState.Success -> {
                    // Rows are sorted by sortKey before the adapter gets them, so the list shows
                    // in stored order whatever order the server returns.
                    val words = state.data.words.sortedBy { it.sortKey }
                    adapter.submit(words)
                    setEmptyVisible(words.isEmpty())
                    loadingDialog.dismiss()
                }
                is UiState.Error -> {
                    // A failed load shows the empty label, so the list never appears blank without
                    // a message.
                    setEmptyVisible(true)
                    showToast("상용구를 불러올 수 없습니다.")
                    loadingDialog.dismiss()
                }
            }
        }

        collectFlow(viewModel.addState) { state ->
            when (state) {
                UiState.Idle, UiState.Loading -> {}
                is UiState.Success -> {
                    adapter.addItem(state.data)
                    setEmptyVisible(false)
                }
                is UiState.Error -> {
                    MessageDialog(requireContext())
                        .setMessage(state.throwable?.message)
                        .setPositiveButton(null)
                        .show()
                }
            }
        }

        collectFlow(viewModel.deleteState) { state ->
            when (state) {
                UiState.Idle, UiState.Loading -> {}
                is UiState.Success -> {
                    val result = state.data
                    adapter.removeItem(result.position, result.item)
                    showToast("성공적으로 삭제하였습니다.")
                    setEmptyVisible(adapter.isEmpty())
                }
                is UiState.Error -> {
                    MessageDialog(requireContext())
                        .setMessage(state.throwable?.message)
                        .setPositiveButton(null)
                        .show()
                }
            }
            // This runs for every state, including Idle and Loading, so the barrier never stays
            // up.
            hideView(binding.viewSangyongguBarrier)
        }

        collectFlow(viewModel.updateState) { state ->
            when (state) {
                UiState.Idle, UiState.Loading -> {}
                is UiState.Success -> {
                    val result = state.data
                    adapter.updateItem(result.position, result.item)
                    showToast("성공적으로 수정하였습니다.")
                }
                is UiState.Error -> {
                    MessageDialog(requireContext())
                        .setMessage(state.throwable?.message)
                        .setPositiveButton(null)
                        .show()
                }
            }
            hideView(binding.viewSangyongguBarrier)
        }

        collectFlow(viewModel.applyState) { state ->
            when (state) {
                UiState.Idle, UiState.Loading -> {}
                is UiState.Success -> {
                    // The words are read from the adapter rather than from the response, so the
                    // text follows the order the user dragged.
                    val words = adapter.getWords()
                    if (!closeAfterApply) resultListener?.onResult(this@FrequentWordDialog, arrayOf(joinWords(words)))
                    dismiss()
                }
                is UiState.Error -> {
                    // A failed apply still closes the dialog, and the host gets no result.
                    showToast("상용구를 적용할 수 없습니다.")
                    dismiss()
                }
            }
        }
    }

    override fun onDialogShown() {
        // Back presses and outside taps cannot close the sheet, so closing goes through
        // onCloseClick and its pending-change check.
        isCancelable = false
    }

    override fun initViews(): Unit = with(binding) {
        makeToggleable(binding.btnSangyongguInterval)

        // 항목 변경 애니메이션 비활성화
        (binding.rvSangyonggu.itemAnimator as? SimpleItemAnimator)?.apply {
            // Change animations are off so updateItem swaps a row's text without a cross-fade.
            supportsChangeAnimations = false
        }

        rvSangyonggu.apply {
            layoutManager = LinearLayoutManager(requireActivity().applicationContext)
            addItemDecoration(
                DividerDecoration(
                    ContextCompat.getColor(requireContext(), R.color.side_menu_divider),
                    resources.getDimensionPixelSize(R.dimen.side_menu_divider_height)
                )
            )
            adapter = this@FrequentWordDialog.adapter

            // The RecyclerView's size does not depend on how many items the adapter holds, so
            // adapter updates do not trigger a new layout pass.
            setHasFixedSize(true)
            setItemViewCacheSize(10)
        }
    }

    /**
     * Uses 85 percent of the screen width, truncated to an Int, so 1080 px gives 918.
     */
    override fun getDialogWidth(): Int =
        (StringUtils.getScreenWidth(dialog?.window?.windowManager) * 0.85f).toInt()

    /**
     * Uses 60 percent of the screen height, truncated to an Int, so 2400 px gives 1440.
     */
    override fun getDialogHeight(): Int =
        (StringUtils.getScreenHeight(dialog?.window?.windowManager) * 0.6f).toInt()

    override fun setListeners(): Unit = with(binding) {
        btnSangyongguInterval.setOnClickListener {
            // Only the selected state changes here. joinWords reads it when the result is built,
            // so the last setting before Apply counts.
            btnSangyongguInterval.setSelectedState(!btnSangyongguInterval.isSelected)
        }

        btnSangyongguAdd.setOnSingleClickListener(onClick = ::onAddClick)
        btnSangyongguApply.setOnSingleClickListener(onClick = ::onApplyClick)
        flSangyongguCloseContainer.setOnSingleClickListener(onClick = ::onCloseClick)
    }

    /**
     * The listener is kept only in this field. If it is never set, the resultListener?.onResult
     * calls do nothing and the text is dropped.
     */
    fun setResultListener(listener: ResultListener) {
        resultListener = listener
    }

}
