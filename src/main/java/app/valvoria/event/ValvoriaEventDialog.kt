/*
 * Shows a sized dialog that lists event items from ValvoriaEventViewModel and can open an image
 * popup for an event. newInstance packs the arguments that the view model reads, and setupViews
 * attaches the adapter, whose row clicks go to viewModel.onEventClick. observeViewModel collects
 * two flows: eventListFlow fills the list or the empty text, and eventImageFlow opens the popup or
 * shows a toast. Both flows share one loading dialog: an Idle state shows it, and Success or Error
 * dismisses it.
 */
package app.valvoria.event

import android.view.View
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.R
import app.data.ValvoriaEventItem
import app.dialog.ImagePopupFragment
import app.extensions.collectFlow
import app.model.SideEffect
import app.product.list.ProductListAdapter
import app.telecom.Carrier
import app.ui.binding.DlgValvoriaEventBinding
import app.ui.decoration.GridSpacingItemDecoration
import app.util.ToastUtil
import app.util.StringUtils

class ValvoriaEventDialog : SizedBindingDialogFragment<DlgValvoriaEventBinding>(DlgValvoriaEventBinding::inflate) {

    private val binding get() = viewBinding

    /**
     * The adapter is built lazily on first use in setupRecyclerView, and each click forwards the
     * value the adapter reports to the view model.
     */
    private val adapter by lazy { createAdapter() }
    private val viewModel: ValvoriaEventViewModel by viewModels()
    private val loadingDialog get() = progressDialog

    private fun createAdapter() = ProductListAdapter { clickedIdx ->
        viewModel.onEventClick(clickedIdx)
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@ValvoriaEventDialog.adapter
            // With no item animator, list replacements from submitList appear at once without
            // change animations.
            itemAnimator = null
            setHasFixedSize(true)
            addItemDecoration(
                GridSpacingItemDecoration(
                    requireContext(),
                    R.dimen.width_0,
                    R.dimen.height_0,
                )
            )
        }
    }

    /**
     * INVISIBLE keeps the list's layout space while the empty text is shown, unlike GONE.
     */
    private fun setEmptyText(isEmpty: Boolean, message: String?) {
        binding.emptyText.text = message
        binding.emptyText.isVisible = isEmpty
        binding.recyclerView.visibility = if (isEmpty) View.INVISIBLE else View.VISIBLE
    }

    override fun observeViewModel() {
        with(viewModel) {
            collectFlow(eventListFlow) { sideEffect ->
                when (sideEffect) {
                    is SideEffect.Loading -> {

                    }
                    is SideEffect.Idle -> loadingDialog.show()

                    is SideEffect.Success -> {
                        // 번개저장 : isRevisit == true
                        // 일반저장 : isRevisit == false
                        when(viewModel.isRevisit) {
                            // In revisit mode only items whose acceptYn equals "Y" are kept. For
                            // example, items marked Y, N, Y give two rows, and items all marked N
                            // give an empty list with the empty text.
                            true -> {
                                val list = sideEffect.data.items
                                //번개저장에서는 승낙(Y)만 표시
                                val newList = ArrayList<ValvoriaEventItem>()
                                for (r in list) {
                                    if (r.acceptYn.equals("Y")) {
                                        newList.add(r)
                                    }
                                }
                                val listType = newList
                                val isEmpty = listType.isEmpty()
                                val message = "저장된 이벤트가 없습니다"
                                setEmptyText(isEmpty, message)
                                // The scroll runs in the commit callback, after the new list is
                                // applied, so the view starts at the first row.
                                adapter.submitList(listType) {
                                    binding.recyclerView.scrollToPosition(0)
                                }
                            }
                            else -> {
                                val list = sideEffect.data.items
                                val listType = list
                                val isEmpty = listType.isEmpty()
                                val message = "저장된 이벤트가 없습니다"
                                setEmptyText(isEmpty, message)
                                adapter.submitList(listType) {
                                    binding.recyclerView.scrollToPosition(0)
                                }
                            }
                        }
                        // This runs after either branch, so the loader closes whether or not the
                        // list is empty.
                        loadingDialog.dismiss()
                    }

                    is SideEffect.Error -> {
                        val message = "저장된 이벤트가 없습니다"
                        // A list error always hides the list and shows the empty text, even if
                        // rows were shown before.
                        val isEmpty = true
                        setEmptyText(isEmpty, message)
                        sideEffect.throwable?.printStackTrace()
                        loadingDialog.dismiss()
                    }
                }
            }

            collectFlow(eventImageFlow) { sideEffect ->
                when(sideEffect){
                    is SideEffect.Loading -> {

                    }

                    is SideEffect.Idle -> loadingDialog.show()

                    is SideEffect.Success -> {
                        // The loader is dismissed before the image check, so both the popup and
                        // the toast path close it.
                        loadingDialog.dismiss()
                        val dto = sideEffect.data
                        // An empty imageUrl shows a toast and leaves this dialog open.
                        if(dto.imageUrl.isNotEmpty()){

                            val builder = ImagePopupFragment.ImagePopupBuilder(dto.title, dto.imageUrl)
                            builder.setPrintMode(true)
                            builder.setPrintModeType(2)
                            builder.build()
                                .show(requireActivity().supportFragmentManager, ImagePopupFragment::class.java.simpleName)
                            // The popup is added to the activity's fragment manager, not this
                            // dialog's child manager, so dismissing this dialog afterwards does
                            // not remove the popup.
                            dismiss()
                        }else {
                            ToastUtil.show(requireContext(), "등록된 이미지가 없습니다")
                        }
                    }
                    is SideEffect.Error -> {
                        ToastUtil.show(requireContext(), sideEffect.throwable.toString())
                        val message = "저장된 이벤트가 없습니다"
                        // Unlike the list error, an image error shows the empty state only when
                        // the adapter holds no rows, so an existing list stays visible.
                        val isEmpty = adapter.itemCount == 0
                        setEmptyText(isEmpty, message)
                        sideEffect.throwable?.printStackTrace()
                        loadingDialog.dismiss()
                    }
                }
            }

        }
    }

    override fun setupViews() {
        setupRecyclerView()
    }

    /**
     * The width is 75% of the screen width, for example 1080 px gives 810. It needs the dialog's
     * window, so it can only run once the dialog exists.
     */
    override fun getDialogWidth(): Int {
        return (StringUtils.getScreenWidth(dialog!!.window!!.windowManager) * 0.75f).toInt()
    }

    override fun getDialogHeight(): Int {
        return (StringUtils.getScreenHeight(dialog!!.window!!.windowManager) * 0.75f).toInt()
    }

    override fun bindListeners() {
        binding.closeButton.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs after super.onStart so the dialog and its window are available. The keyboard
        // stays hidden while the dialog is shown.
        dialog!!.window!!.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN //키보드 항상 숨김
        )
    }

    companion object Factory {
        /**
         * The keys are defined on ValvoriaEventViewModel, so this bundle and the view model that
         * reads it must use the same names. valvoriaSpecIdx defaults to an empty string.
         */
        fun newInstance(
            valvoriaSpecIdx: String = "",
            telecom: Carrier,
            subTelecom: Carrier,
            isRevisit: Boolean,
        ): ValvoriaEventDialog {
            // Fragment arguments are kept across recreation, so the view model can still read
            // these values after a configuration change.
            val afd = ValvoriaEventDialog()
            afd.arguments = bundleOf(
                ValvoriaEventViewModel.ARG_VALVORIA_SPEC_IDX to valvoriaSpecIdx,
                ValvoriaEventViewModel.ARG_TELECOM to telecom,
                ValvoriaEventViewModel.ARG_SUB_TELECOM to subTelecom,
                ValvoriaEventViewModel.ARG_IS_REVISIT to isRevisit,
            )
            return afd
        }
    }
}
