/*
 * Shows a full-screen dialog that lists items grouped by category chips, driven by
 * GarneVanViewModel state and by a one-shot event channel. setupListeners wires the RecyclerView
 * adapter and a Compose button that opens a service-detail dialog. setupData builds the chips from
 * state, swaps between the list and an empty message, and handles events for popups, progress and
 * single-item selection. A chip click marks the chip selected on screen and then sends its index
 * to the view model. The chosen item goes back through SelectionListener, which the caller sets.
 */
package app.garnevan

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.R
import app.caldelix.CaldeLixPlus
import app.extensions.collectFlow
import app.extensions.collectLatestFlow
import kotlinx.coroutines.flow.receiveAsFlow
import app.extensions.visible
import app.extensions.show
import app.extensions.toTextUnit
import app.extensions.gone
import app.servicedetail.ServiceDetailDialogFragment
import app.ui.binding.DialogSamsungcareplusBinding
import app.ui.component.IconTextButton
import app.util.DividerDecoration
import theme.AppTheme

class CaldeLixPlusDialogFragment :
    BaseInjectFragment<DialogSamsungcareplusBinding>(DialogSamsungcareplusBinding::inflate) {

    /**
     * Plain nullable field. If no listener is set, OK and item selection still dismiss the dialog
     * but report nothing.
     */
    private var selectionListener: SelectionListener? = null

    /** ViewModel을 Activity가 아닌 Fragment 자신의 스코프로 사용 */
    protected val viewModel: GarneVanViewModel by viewModels()

    /**
     * Lazy, so the adapter is built when setupListeners first attaches it. Every clicked item must
     * be a CaldeLixPlus for the cast to succeed before it is sent as OnItemClick.
     */
    private val adapter by lazy {
        InsuranceAdapter { viewModel.onAction(InsuranceClickEvent.OnItemClick(it as CaldeLixPlus)) }
    }

    /**
     * The translucent fullscreen theme, together with the MATCH_PARENT width and height below,
     * lets the dialog cover the whole screen.
     */
    override fun getTheme(): Int = android.R.style.Theme_Translucent_NoTitleBar_Fullscreen

    override fun getDefaultWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDefaultHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun injectDependencies() {
        // Touching outside does not close the dialog. Only close, OK or a selection event
        // dismisses it.
        setCancelOnTouchOutside(false)
    }

    override fun onViewReady() = with(binding) {
        btnClose.setOnClickListener { dismiss() }
        btnOk.setOnClickListener {
            // OK reports null, meaning no item was chosen, before dismissing.
            selectionListener?.onSelected(null)
            dismiss()
        }
    }

    override fun setupListeners() = with(binding) {
        rvCaldeLixPlus.adapter = adapter
        rvCaldeLixPlus.layoutManager = LinearLayoutManager(requireContext())
        // With no item animator, swapping the list on a category change redraws immediately.
        rvCaldeLixPlus.itemAnimator = null
        rvCaldeLixPlus.addItemDecoration(
            DividerDecoration(
                ContextCompat.getColor(requireContext(), R.color.color_ebebeb),
                resources.getDimensionPixelSize(R.dimen.size_1)
            )
        )

        // The button opens ServiceDetailDialogFragment through childFragmentManager, so that
        // dialog belongs to this fragment.
        composeServiceDetail.setContent {
            AppTheme {
                Box(
                    modifier = Modifier
                        .height(dimensionResource(R.dimen.service_detail_button_height))
                        .clip(RoundedCornerShape(24.dp))
                        .padding(start = dimensionResource(R.dimen.care_detail_padding))
                ) {
                    IconTextButton(
                        icon = ImageVector.vectorResource(R.drawable.ic_service_detail),
                        text = "서비스 상세보기",
                        modifier = Modifier
                            .height(dimensionResource(R.dimen.service_detail_button_height))
                            .border(
                                width = dimensionResource(R.dimen.size_1),
                                color = AppTheme.colors.border,
                                shape = RoundedCornerShape(24.dp),
                            )
                            .align(Alignment.CenterStart),
                        fontSize = dimensionResource(R.dimen.care_service_detail_text).toTextUnit(),
                        onClick = {
                            ServiceDetailDialogFragment.newInstance()
                                .show(childFragmentManager, ServiceDetailDialogFragment::class.java.name)
                        },
                    )
                }
            }
        }
    }

    override fun setupData() = with(binding) {
        // collectLatestFlow cancels handling of an older state when a newer one arrives. Chips are
        // built only once, when data is loaded and the container is still empty; later selection
        // changes are made by onChipClicked. For example, data A, B, C with selectedIndex 1 gives
        // three chips with B selected.
        collectLatestFlow(viewModel.state) { state ->
            if (state.isLoaded && llCategories.childCount == 0) {
                state.data.forEachIndexed { index, category ->
                    llCategories.addView(createChipView(category, index == state.selectedIndex, index))
                }
            }
            // The empty message depends on state.items, while the adapter is given state.selected.
            if (state.items.isEmpty()) {
                rvCaldeLixPlus.gone()
                tvCaldeLixPlusDetailEmpty.text = "등록된 상품이 없습니다."
                tvCaldeLixPlusDetailEmpty.visible()
            } else {
                rvCaldeLixPlus.visible()
                tvCaldeLixPlusDetailEmpty.gone()
                adapter.submitList(state.selected)
            }
        }

        // receiveAsFlow hands each event to a single collector once. GetSingleItem reports the
        // item and closes the dialog, and the progress events toggle helper.
        collectFlow(viewModel.eventChannel.receiveAsFlow()) { sideEffect ->
            when (sideEffect) {
                is Popup -> showConfirmDialog(sideEffect.message)

                is PopupEvent.GetSingleItem -> {
                    selectionListener?.onSelected(sideEffect.insurance)
                    dismiss()
                }

                is PopupEvent.DismissProgressBar -> helper.dismiss()
                is PopupEvent.ShowProgressBar -> helper.show()
            }
        }
    }

    // Chip view 생성 및 카테고리 클릭

    private fun createChipView(text: String, isSelected: Boolean, index: Int): TextView =
        TextView(requireContext()).apply {
            setBackgroundResource(R.drawable.bg_category)
            gravity = Gravity.CENTER
            setPadding(
                resources.getDimensionPixelSize(R.dimen.size_20),
                0,
                resources.getDimensionPixelSize(R.dimen.size_20),
                0
            )
            setTextColor(ContextCompat.getColorStateList(requireContext(), R.color.text_category))
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelSize(R.dimen.size_17).toFloat()
            )
            this.text = text
            show()
            setOnClickListener { onChipClicked(index, it) }
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            ).apply {
                // Runs before addView, so childCount is the number of chips already added. The
                // first chip gets no margin, and the third, which sees a count of 2, gets a 1 px
                // left margin.
                leftMargin = if (binding.llCategories.childCount != 0) 1 else 0
            }
            // The text colour comes from a colour state list, so this flag can change how the chip
            // looks.
            this.isSelected = isSelected
        }

    private fun onChipClicked(index: Int, clickedChip: View) {
        // Tapping the chip that is already selected does nothing, so the scroll position is kept
        // and no repeat action is sent.
        if (clickedChip.isSelected) return
        with(binding) {
            // Resets to the top so the new category starts at its first item.
            rvCaldeLixPlus.scrollToPosition(0)
            for (i in 0 until llCategories.childCount) {
                val chip = llCategories.getChildAt(i)
                // Compares by reference, which leaves exactly the clicked chip selected.
                chip.isSelected = chip == clickedChip
            }
            // The index matches the position in state.data, because chips were added in data
            // order.
            viewModel.onAction(InsuranceClickEvent.OnCategoryClick(index))
        }
    }

    /**
     * onSelected receives null when OK is pressed, and the item from a GetSingleItem event
     * otherwise.
     */
    interface SelectionListener {
        fun onSelected(insurance: InsuranceParcelable?)
    }

    fun setSelectionListener(listener: SelectionListener) {
        selectionListener = listener
    }

    companion object {
        @JvmStatic
        fun newInstance(
            phoneMaker: String?,
            specIdx: String?,
            factoryPrice: Int?,
        ): CaldeLixPlusDialogFragment {
            // Each argument may be null. Every one is stored under the view model's key constant.
            return CaldeLixPlusDialogFragment().apply {
                arguments = bundleOf(
                    GarneVanViewModel.phoneMakerKey to phoneMaker,
                    GarneVanViewModel.specIdxKey to specIdx,
                    GarneVanViewModel.factoryPriceKey to factoryPrice,
                )
            }
        }
    }
}
