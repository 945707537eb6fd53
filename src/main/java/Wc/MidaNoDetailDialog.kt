/*
 * Hosts a dialog for choosing a period, carriers, a valvoria device and gongsi change kinds,
 * seeded from a MidaNoState passed through newInstance. Clicks go to MidaNoViewModel, which
 * publishes UiState updates that applyDetail redraws, and side effects that open date pickers,
 * open the ValvoriaFragment chooser or finish in onApplyClick. A chip click toggles the view and
 * the view model together; when the view model reports every kind chosen, the matching '전체' chip
 * is clicked in code to reset that section. onApplyClick checks the dates, turns an all-'전체'
 * choice into an empty MidaNoState, hands it to OnResultListener and dismisses.
 */
package Wc

import app.ui.binding.DialogMidaNoDetailSettingBinding
import app.ui.binding.MidaNoGongsiBinding
import app.ui.binding.MidaNoTelBinding
import app.util.PrefUtil
import app.util.StringUtils
import app.util.ToastUtil
import app.model.ProductBase
import app.model.ProductDetail
import app.model.UiState
import calendar.DateRange
import app.extensions.applyDrawableSpacing
import app.extensions.collectSideEffect
import app.extensions.collectWhenStarted
import app.extensions.gone
import app.extensions.setOnSafeClick
import app.extensions.setSelectedState
import app.extensions.visible
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.telecom.carrierIdent
import ui.base.fragment.BaseBindingDialogFragment
import app.remote.listener.ResultListener
import app.picker.DatePickerSheet
import app.setting.MidaNoState
import app.filter.PriceItemState
import app.filter.PriceKind
import app.filter.PriceListState
import app.filter.PriceSummaryState
import app.filter.PriceTelItem
import app.valvoria.event.ValvoriaFragment
import core.monkeysphone.R

class MidaNoDetailDialog :
    BaseBindingDialogFragment<DialogMidaNoDetailSettingBinding>(DialogMidaNoDetailSettingBinding::inflate) {
    /**
     * Scoped to this dialog fragment by viewModels(). The click handlers write to it, and
     * setupData reads its state and effects.
     */
    val viewModel: MidaNoViewModel by viewModels()
    /**
     * Null until setListener is called. onApplyClick calls it with ?., so without a listener the
     * result is dropped but the dialog still dismisses.
     */
    private var listener: OnResultListener? = null

    companion object {
        /**
         * The seed state goes into the arguments under MidaNoViewModel.KEY; this class never reads
         * that key itself.
         */
        fun newInstance(detailState: MidaNoState): MidaNoDetailDialog {
            return MidaNoDetailDialog().apply {
                arguments = bundleOf(MidaNoViewModel.KEY to detailState)
            }
        }
    }

    /**
     * Multiplies the screen height by 0.95 and by the md_gutter dimension in pixels, then
     * truncates. A 2000 px screen with a dimension of 1.0 gives 1900.
     */
    override fun getDefaultHeight(): Int {
        return (StringUtils.getScreenHeight(dialog?.window?.windowManager) * 0.95f *
                resources.getDimension(R.dimen.md_gutter)).toInt()
    }

    /**
     * Returns 80% of the screen width, truncated: a 1080 px screen gives 864.
     */
    override fun getDefaultWidth(): Int {
        return (StringUtils.getScreenWidth(dialog?.window?.windowManager) * 0.80f).toInt()
    }

    override fun setupData() {
        // Only Success redraws the dialog; Idle, Loading and Error leave whatever was drawn last.
        collectWhenStarted(viewModel.state) { state ->
            when (state) {
                UiState.Idle, UiState.Loading, is UiState.Error -> Unit
                is UiState.Success -> applyDetail(state.data)
            }
        }
        // OpenEndDateEdit and OpenRangeEdit each open a DatePickerSheet, OnSearchClick runs the
        // final checks in onApplyClick, and ValvoriaCompare opens the device chooser.
        collectSideEffect(viewModel.effects) {
            when (it) {
                is MidaNoSideEffect.OpenEndDateEdit -> showEndDatePicker(
                    it.startRange
                )

                is MidaNoSideEffect.OpenRangeEdit -> showSelectionPicker(
                    it.startRange, it.isStart
                )

                is MidaNoSideEffect.OnSearchClick -> onApplyClick(
                    it.selection
                )

                is MidaNoSideEffect.ValvoriaCompare -> showCompareDialog(it.kind)
            }
        }
    }

    override fun setupListeners() {
        with(binding) {
            // Every view is wired through setOnSafeClick, and each handler lives in the Listener
            // region below.
            ivGongsiDetaillClose.setOnSafeClick { onCloseClick(it) }
            ivGongsiDetailClear.setOnSafeClick { onClearClick(it) }
            tvGongsiDetailRecentOneYear.setOnSafeClick { onDateClearClick(it) }
            tvGongsiDetailValvoriaChoice.setOnSafeClick { onValvoriaChoiceClick(it) }
            tvGongsiDetailValvoriaName.setOnSafeClick { onValvoriaNameClick(it) }
            midanoDateSelectLayout.tvMidaNoDateChoice.setOnSafeClick { onDateChoiceClick(binding, it) }
            midanoDateSelectLayout.tvMidaNoStartDate.setOnSafeClick { onDateOptionClick(it) }
            midanoDateSelectLayout.tvMidaNoEndDate.setOnSafeClick { onEndDateOptionClick(it) }

            val telBox = midanoDateTelBox
            // The fixed indexes 0 to 7 passed by these handlers follow this chip order, SK first
            // and Hlg last, and are what viewModel.toggleTelKind receives. renderTelChips instead
            // matches chips by carrierIdent codes.
            telBox.tvMidaNoTelAll.setOnSafeClick { onTelAllClick(telBox, it) }
            telBox.tvMidaNoTelSk.setOnSafeClick { onTelSkClick(telBox, it) }
            telBox.tvMidaNoTelKt.setOnSafeClick { onTelKtClick(telBox, it) }
            telBox.tvMidaNoTelLg.setOnSafeClick { onTelLgClick(telBox, it) }
            telBox.tvMidaNoTel7m.setOnSafeClick { onTel7mClick(telBox, it) }
            telBox.tvMidaNoTelMm.setOnSafeClick { onTelMmClick(telBox, it) }
            telBox.tvMidaNoTelUm.setOnSafeClick { onTelUmClick(telBox, it) }
            telBox.tvMidaNoTelHkt.setOnSafeClick { onTelHktClick(telBox, it) }
            telBox.tvMidaNoTelHlg.setOnSafeClick { onTelHlgClick(telBox, it) }

            tvGongsiDetailValvoriaAll.setOnSafeClick { onValvoriaAllClick(it) }

            val gongsiBox = midanoTotalBox
            // The gongsi chips pass PriceKind values rather than indexes, and their '전체' chip
            // resets the section instead of toggling.
            gongsiBox.tvMidaNoGongsiChangeAll.setOnSafeClick {
                onGongsiChangeAllClick(
                    gongsiBox,
                    it
                )
            }
            gongsiBox.tvGongsiUp.setOnSafeClick {
                onGongsiUpClick(gongsiBox, it)
            }
            gongsiBox.tvGongsiDown.setOnSafeClick {
                onGongsiDownClick(
                    gongsiBox,
                    it
                )
            }
            gongsiBox.tvGongsiChulgoDown.setOnSafeClick {
                onChulgoDownClick(
                    gongsiBox,
                    it
                )
            }
            gongsiBox.tvGongsiNew.setOnSafeClick {
                onGongsiNewClick(
                    gongsiBox,
                    it
                )
            }
            gongsiBox.tvPreReservation.setOnSafeClick {
                onPreReservationClick(
                    gongsiBox,
                    it
                )
            }
            // Apply does not dismiss directly. It asks the view model, and the OnSearchClick
            // effect then leads to onApplyClick.
            tvGongsiDetailApply.setOnSafeClick { onApplyButtonClick(it) }
        }
    }

    override fun onViewReady() {
        // Hides the four '전체' chips. applyDetail may later show the period, carrier, device and
        // gongsi ones again.
        selectDefaultOptions()
        with(binding.midanoDateTelBox) {
            tvMidaNoTelHkt.applyDrawableSpacing(start = 5, end = 8)
            tvMidaNoTelHlg.applyDrawableSpacing(start = 5, end = 8)
        }
    }

    fun setListener(listener: OnResultListener) {
        this.listener = listener
    }

    /**
     * Clears the views first and the view model last. Date texts go back to their hints, every
     * carrier and gongsi chip is made visible, the '전체' chips are hidden and the device name is
     * blanked. Only visibility changes; no chip's selected state is touched.
     */
    private fun resetFilters() = with(binding) {
        with(midanoDateSelectLayout) {
            tvMidaNoStartDate.hint = viewModel.startHint()
            tvMidaNoStartDate.setText("")
            tvMidaNoEndDate.hint = viewModel.endHint()
            tvMidaNoEndDate.setText("")
            tvMidaNoDateChoice.visible()
        }

        resetTelChips()
        resetGongsiChips()
        selectDefaultOptions()

        tvGongsiDetailValvoriaChoice.visible()
        tvGongsiDetailValvoriaName.text = null
        // The view model reset runs after the views, so any state it then emits is drawn over
        // these cleared views by applyDetail.
        viewModel.resetAllSelections()
    }

    private fun resetTelSection() {
        // The view model is reset first, then the chips are made visible; their selected states
        // are not changed here.
        viewModel.resetTelSelectionsAndApplyDefaults()
        resetTelChips()
    }

    private fun resetTelChips() {
        // Changes visibility only, so a chip keeps whatever selected state it had.
        with(binding.midanoDateTelBox) {
            tvMidaNoTelSk.visible()
            tvMidaNoTelKt.visible()
            tvMidaNoTelLg.visible()
            tvMidaNoTel7m.visible()
            tvMidaNoTelMm.visible()
            tvMidaNoTelUm.visible()
            tvMidaNoTelHkt.visible()
            tvMidaNoTelHlg.visible()
        }
    }

    private fun resetGongsiChips() {
        with(binding.midanoTotalBox) {
            tvGongsiUp.visible()
            tvGongsiDown.visible()
            tvGongsiChulgoDown.visible()
            tvGongsiNew.visible()
            tvPreReservation.visible()
        }
    }

    // 기간/통신사/단말/공시 변동을 모두 '전체' 상태로 표시
    private fun selectDefaultOptions() {
        // All four views are set gone here, and none is marked selected. onApplyClick reads the
        // selected state, not visibility, when it decides whether everything is '전체'.
        with(binding) {
            tvGongsiDetailRecentOneYear.gone()
            midanoDateTelBox.tvMidaNoTelAll.gone()
            tvGongsiDetailValvoriaAll.gone()
            midanoTotalBox.tvMidaNoGongsiChangeAll.gone()
        }
    }

    /**
     * Used by the '최근 1년' chip: it hides that chip, shows the date-choice button again and clears
     * both dates.
     */
    private fun resetDateFilter() {
        with(binding) {
            tvGongsiDetailRecentOneYear.gone()
            midanoDateSelectLayout.tvMidaNoDateChoice.visible()
            resetInputs()
        }
    }

    /**
     * Gives the same text and hint reset as the date block in resetFilters, but follows it with
     * only the date reset in the view model.
     */
    private fun resetInputs() {
        with(binding.midanoDateSelectLayout) {
            tvMidaNoStartDate.hint = viewModel.startHint()
            tvMidaNoStartDate.setText("")
            tvMidaNoEndDate.hint = viewModel.endHint()
            tvMidaNoEndDate.setText("")
            // Only the days are reset; the carrier, device and change selections stay.
            viewModel.resetDateSelection()
        }
    }

    private fun applyDetail(state: MidaNoState) {
        with(binding) {
            // 날짜(시작/끝) 반영
            val start = state.period?.startDate?.text
            setStartDateText(start)
            val end = state.period?.endDate?.text
            setEndDateText(end)
            // Either date alone is enough to show '최근 1년' and hide the date-choice button. With
            // no date, '최근 1년' is the period chosen.
            if (state.period?.startDate != null || state.period?.endDate != null) {
                tvGongsiDetailRecentOneYear.visible()
                // Unselected here means onApplyClick will require both dates. The selected state
                // set in the other branch lets it skip that check.
                tvGongsiDetailRecentOneYear.setSelectedState(false)
                midanoDateSelectLayout.tvMidaNoDateChoice.gone()
            } else {
                tvGongsiDetailRecentOneYear.gone()
                tvGongsiDetailRecentOneYear.setSelectedState(true)
                midanoDateSelectLayout.tvMidaNoDateChoice.visible()
            }

            // 통신사 반영
            if (state.telList.list.isNotEmpty()) {
                // An empty carrier list skips this call, so the chips keep their previous look.
                renderTelChips(state.telList)
            }

            // 단말 선택 반영
            val sel = state.selection
            if (sel != null) {
                // Shows the selection as 'maker (model)', so maker X and model Y give 'X (Y)', and
                // swaps the choose button for the '전체' chip.
                tvGongsiDetailValvoriaName.text =
                    "${sel.source.maker} (${sel.source.model})"
                tvGongsiDetailValvoriaAll.visible()
                tvGongsiDetailValvoriaChoice.gone()
            } else {
                tvGongsiDetailValvoriaAll.gone()
                tvGongsiDetailValvoriaChoice.visible()
                tvGongsiDetailValvoriaName.text = ""
            }

            // 공시 변동 반영
            if (state.gongsi.map.isNotEmpty()) {
                // An empty map leaves the gongsi chips as they were.
                renderGongsiChips(state.gongsi)
            }
        }
    }

    private fun renderGongsiChips(info: PriceSummaryState) = with(binding) {
        val m = info.map
        // When isAll is false, only the '전체' chip is hidden and the individual chips are not
        // touched.
        if (!info.isAll) {
            midanoTotalBox.tvMidaNoGongsiChangeAll.gone()
        } else {
            midanoTotalBox.tvMidaNoGongsiChangeAll.visible()

            // 개별 칩 체크는 들어온 map 기준으로만
            m.forEach { (_, itemState) ->
                if (itemState.isChecked) {
                    // Only checked entries are applied, each looked up again in the map by its own
                    // kind. An unchecked entry therefore never clears a chip that is already
                    // selected.
                    when (itemState.kind) {
                        PriceKind.GONGSI_UP -> applyChipState(
                            midanoTotalBox.tvGongsiUp,
                            m[PriceKind.GONGSI_UP]
                        )

                        PriceKind.GONGSI_DOWN -> applyChipState(
                            midanoTotalBox.tvGongsiDown,
                            m[PriceKind.GONGSI_DOWN]
                        )

                        PriceKind.CHULGO_DOWN -> applyChipState(
                            midanoTotalBox.tvGongsiChulgoDown,
                            m[PriceKind.CHULGO_DOWN]
                        )

                        PriceKind.NEW -> applyChipState(
                            midanoTotalBox.tvGongsiNew,
                            m[PriceKind.NEW]
                        )

                        PriceKind.PRE_RESERVATION -> applyChipState(
                            midanoTotalBox.tvPreReservation,
                            m[PriceKind.PRE_RESERVATION]
                        )
                    }
                }
            }
        }
    }


    // 공시 변동 칩 상태 반영 유틸
    private fun applyChipState(chip: TextView, item: PriceItemState?) {
        // A kind missing from the map is skipped, and the chip stays as it was.
        if (item == null) return
        chip.setSelectedState(item.isChecked)
    }

    /**
     * The carrier '전체' chip is shown before anything else, so even a rejected click leaves it
     * visible.
     */
    private fun updateTelChip(chip: TextView, index: Int) {
        binding.midanoDateTelBox.tvMidaNoTelAll.visible()
        // When the view model holds a single carrier and this chip is selected, the click is
        // ignored, so that last carrier cannot be deselected.
        if (viewModel.isSingleTelKindSelected() && chip.isSelected) return
        // The view is flipped just before the view model toggles the same index, keeping the two
        // in step.
        chip.setSelectedState(!chip.isSelected)
        viewModel.toggleTelKind(index)
        // 전체 조건이면 '전체' 칩 클릭과 동일하게 처리
        if (viewModel.isAllTelKinds()) {
            // Choosing every carrier clicks '전체' in code, which runs onTelAllClick: the chip is
            // hidden again and the carrier section is reset.
            binding.midanoDateTelBox.tvMidaNoTelAll.performClick()
        }
    }

    private fun renderTelChips(detail: PriceListState) {
        val g = binding.midanoDateTelBox
        val list = detail.list
        // With isAll true, each item sets the chip that matches its carrierIdent code. Codes other
        // than the eight listed change nothing.
        if (!detail.isAll) {
            g.tvMidaNoTelAll.gone()
        } else {
            g.tvMidaNoTelAll.visible()
            list.forEach { item ->
                when (carrierIdent(item.productCode, item.typeCode)) {
                    "1" -> applyTelChip(g.tvMidaNoTelSk, item)
                    "2" -> applyTelChip(g.tvMidaNoTelKt, item)
                    "3" -> applyTelChip(g.tvMidaNoTelLg, item)
                    "4" -> applyTelChip(g.tvMidaNoTel7m, item)
                    "5" -> applyTelChip(g.tvMidaNoTelMm, item)
                    "6" -> applyTelChip(g.tvMidaNoTelUm, item)
                    "8" -> applyTelChip(g.tvMidaNoTelHkt, item)
                    "12" -> applyTelChip(g.tvMidaNoTelHlg, item)
                }
            }
        }
    }

    private fun applyTelChip(chip: TextView, item: PriceTelItem?) {
        if (item == null) return
        chip.setSelectedState(item.isChecked)
    }

    /**
     * Follows the same steps as updateTelChip but is keyed by PriceKind. The '전체' chip is shown,
     * the last selected kind cannot be deselected, and choosing every kind clicks '전체', which runs
     * resetAndRefresh.
     */
    private fun updateGongsiChip(
        chip: TextView,
        kind: PriceKind
    ) {
        binding.midanoTotalBox.tvMidaNoGongsiChangeAll.visible()

        if (viewModel.isSingleGongsiKindSelected() && chip.isSelected) return

        chip.setSelectedState(!chip.isSelected)

        viewModel.toggleGongsiKind(kind)

        // 전체 조건이면 '전체' 칩 클릭과 동일하게 처리
        if (viewModel.isAllGongsiKinds()) {
            binding.midanoTotalBox.tvMidaNoGongsiChangeAll.performClick()
        }
    }

    private fun showValvoriaSummary(item: ProductBase) {
        // 날짜/통신사 건드리지 않고, 표시 텍스트만 갱신
        binding.tvGongsiDetailValvoriaName.text =
            "${item.maker} (${item.model})"
    }

    /**
     * A null text clears the field and restores the start hint. A non-null text leaves the current
     * hint in place.
     */
    private fun setStartDateText(text: String?) {
        with(binding.midanoDateSelectLayout) {
            if (text == null) {
                tvMidaNoStartDate.setText("")
                tvMidaNoStartDate.hint = viewModel.startHint()
            } else {
                tvMidaNoStartDate.setText(text)
            }
        }
    }

    private fun setEndDateText(text: String?) {
        with(binding.midanoDateSelectLayout) {
            if (text == null) {
                tvMidaNoEndDate.setText("")
                tvMidaNoEndDate.hint = viewModel.endHint()
            } else {
                tvMidaNoEndDate.setText(text)
            }
        }
    }


    // region Listener
    private fun onCloseClick(view: View) = dismiss()

    private fun onDateChoiceClick(binding: DialogMidaNoDetailSettingBinding, view: View) {
        // Reuses the start-date click, so the same network check runs before the range picker
        // opens.
        binding.midanoDateSelectLayout.tvMidaNoStartDate.performClick()
    }

    private fun onPreReservationClick(
        midanoTotalBox: MidaNoGongsiBinding,
        view: View
    ) {
        updateGongsiChip(
            midanoTotalBox.tvPreReservation,
            PriceKind.PRE_RESERVATION
        )
    }

    private fun onDateClearClick(view: View) {
        resetDateFilter()
    }

    private fun onValvoriaChoiceClick(view: View) {
        // The chooser itself opens from the ValvoriaCompare effect handled in setupData, not from
        // here.
        viewModel.openValvoriaCompare()
    }

    private fun onValvoriaNameClick(view: View) {
        viewModel.openValvoriaCompare()
    }

    private fun onValvoriaAllClick(view: View) {
        // Only the view model changes here; the device views change once a Success state reaches
        // applyDetail.
        viewModel.selectAllValvoria()
    }

    private fun onTelAllClick(midanoDateTelBox: MidaNoTelBinding, view: View) {
        // Hides '전체' and resets the carrier section. updateTelChip also reaches this handler by
        // clicking the chip in code.
        midanoDateTelBox.tvMidaNoTelAll.gone()
        resetTelSection()
    }

    private fun onTelSkClick(midanoDateTelBox: MidaNoTelBinding, view: View) {
        updateTelChip(midanoDateTelBox.tvMidaNoTelSk, 0)
    }

    private fun onTelKtClick(midanoDateTelBox: MidaNoTelBinding, view: View) {
        updateTelChip(midanoDateTelBox.tvMidaNoTelKt, 1)
    }

    private fun onTelLgClick(midanoDateTelBox: MidaNoTelBinding, view: View) {
        updateTelChip(midanoDateTelBox.tvMidaNoTelLg, 2)
    }

    private fun onTel7mClick(midanoDateTelBox: MidaNoTelBinding, view: View) {
        updateTelChip(midanoDateTelBox.tvMidaNoTel7m, 3)
    }

    private fun onTelMmClick(midanoDateTelBox: MidaNoTelBinding, view: View) {
        updateTelChip(midanoDateTelBox.tvMidaNoTelMm, 4)
    }

    private fun onTelUmClick(midanoDateTelBox: MidaNoTelBinding, view: View) {
        updateTelChip(midanoDateTelBox.tvMidaNoTelUm, 5)
    }

    private fun onTelHktClick(midanoDateTelBox: MidaNoTelBinding, view: View) {
        updateTelChip(midanoDateTelBox.tvMidaNoTelHkt, 6)
    }

    private fun onTelHlgClick(midanoDateTelBox: MidaNoTelBinding, view: View) {
        updateTelChip(midanoDateTelBox.tvMidaNoTelHlg, 7)
    }

    private fun onGongsiChangeAllClick(g: MidaNoGongsiBinding, view: View) {
        g.tvMidaNoGongsiChangeAll.gone()
        resetAndRefresh() // VM 초기화 + 칩 초기화
    }

    private fun onGongsiUpClick(g: MidaNoGongsiBinding, view: View) {
        updateGongsiChip(g.tvGongsiUp, PriceKind.GONGSI_UP)
    }

    private fun onGongsiDownClick(g: MidaNoGongsiBinding, view: View) {
        updateGongsiChip(g.tvGongsiDown, PriceKind.GONGSI_DOWN)
    }

    private fun onChulgoDownClick(g: MidaNoGongsiBinding, view: View) {
        updateGongsiChip(g.tvGongsiChulgoDown, PriceKind.CHULGO_DOWN)
    }

    private fun onGongsiNewClick(g: MidaNoGongsiBinding, view: View) {
        updateGongsiChip(g.tvGongsiNew, PriceKind.NEW)
    }

    private fun onDateOptionClick(view: View) {
        // With no connection, a toast is shown and the range editor is not opened.
        if (!StringUtils.isNetworkConnected(requireActivity())) {
            ToastUtil.show(
                requireContext().applicationContext,
                "내역을 불러올 수 없습니다.\n인터넷 연결 상태를 확인해주세요."
            )
            return
        }
        viewModel.openRangeEdit()
    }

    private fun onEndDateOptionClick(view: View) {
        if (!StringUtils.isNetworkConnected(requireActivity())) {
            ToastUtil.show(
                requireContext().applicationContext,
                "내역을 불러올 수 없습니다.\n인터넷 연결 상태를 확인해주세요."
            )
            return
        }
        viewModel.openEndRangeEdit()
    }

    private fun onApplyButtonClick(view: View) {
        viewModel.applySelection()
    }

    private fun onClearClick(view: View) {
        resetFilters()
    }
    // endregion

    private fun resetAndRefresh() {
        // Called only from the gongsi '전체' chip, whether the user taps it or updateGongsiChip
        // clicks it in code.
        viewModel.resetAllAndApplyDefaults()
        resetGongsiChips()
    }

    private fun onApplyClick(selection: MidaNoState) {
        // These hold the date views, not strings. length() counts only the shown text, so a field
        // that shows just its hint counts as empty.
        val startIso = binding.midanoDateSelectLayout.tvMidaNoStartDate
        val endIso = binding.midanoDateSelectLayout.tvMidaNoEndDate

        // With '최근 1년' not selected, both dates must be filled. A start date with an empty end
        // date shows the range toast and keeps the dialog open.
        val rangeMissing =
            !binding.tvGongsiDetailRecentOneYear.isSelected && (startIso.length() == 0 || endIso.length() == 0)
        if (rangeMissing) {
            ToastUtil.show(
                requireContext().applicationContext,
                getString(R.string.find_message_choice_range)
            )
            return
        }

        // 모든 조건이 '전체'이면 빈 조건으로 전달
        val resetRequested = binding.tvGongsiDetailRecentOneYear.isSelected &&
                binding.midanoDateTelBox.tvMidaNoTelAll.isSelected &&
                binding.tvGongsiDetailValvoriaAll.isSelected &&
                binding.midanoTotalBox.tvMidaNoGongsiChangeAll.isSelected
        // The second argument tells the listener whether '최근 1년' was selected, apart from the
        // state passed.
        listener?.onResult(
            if (resetRequested) MidaNoState() else selection,
            binding.tvGongsiDetailRecentOneYear.isSelected
        )
        // Dismisses after the listener returns, and also when no listener is set.
        dismiss()
    }

    private fun showCompareDialog(kind: String) {
        // The sort option is read from preferences with '기본정렬순' as the default, and the kind from
        // the ValvoriaCompare effect is passed last.
        val dangmal = ValvoriaFragment.newInstance(
            true, null, null, true, "", "", "",
            PrefUtil.getPref(requireActivity(), "_RENEWAL_COMPARE_VALVORIA_COMPARE", "기본정렬순"),
            "", false, "", kind
        ).apply {
            // The chosen item goes to onCompareItemSelected.
            setOnSelectListCompareItemListener { onCompareItemSelected(it) }
        }
        // 기기정보 선택
        dangmal.show(childFragmentManager, ValvoriaFragment::class.simpleName)
    }

    private fun showSelectionPicker(initialRange: DateRange, isStart: Boolean) {
        // Both isFuture and isShowYoil follow isStart.
        val picker = DatePickerSheet.newInstance(
            initialRange,
            isFuture = isStart,
            isShowYoil = isStart
        )
        picker.setResultListener(object : ResultListener {
            // A pick is forwarded to the view model and closes the sheet; cancelling does nothing.
            override fun onProgress(year: Int, month: Int, day: Int, restoreDay: Int) {
                viewModel.onRangeSelected(year, month, day, restoreDay)
                picker.dismiss()
            }

            override fun onCancel() {}
        })
        // The initial selection is taken from the view model only once the sheet reports it is
        // ready.
        picker.setOnReady { picker.setInitialSelection(viewModel.getSelection()) }
        picker.show(childFragmentManager, DatePickerSheet::class.java.name)
    }

    private fun showEndDatePicker(initialRange: DateRange) {
        // Unlike showSelectionPicker, both flags are always true here and no initial selection is
        // set when the sheet is ready.
        val picker = DatePickerSheet.newInstance(
            initialRange,
            isFuture = true,
            isShowYoil = true
        )
        picker.setResultListener(object : ResultListener {
            override fun onProgress(year: Int, month: Int, day: Int, restoreDay: Int) {
                // The picked date goes to the view model before redrawSelection is called.
                viewModel.onEndDatePicked(year, month, day, restoreDay)
                viewModel.redrawSelection()
                picker.dismiss()
            }

            override fun onCancel() {}
        })
        picker.show(childFragmentManager, DatePickerSheet::class.java.name)
    }

    private fun onCompareItemSelected(item: ProductDetail) {
        // Updates the view model first, then shows the name and swaps the choose button for the
        // '전체' chip, which matches what applyDetail draws for a non-null selection.
        viewModel.setSingleSelection(item)
        showValvoriaSummary(item)
        with(binding) {
            tvGongsiDetailValvoriaAll.visible()
            tvGongsiDetailValvoriaChoice.gone()
        }
    }

    /**
     * Called by onApplyClick just before dismiss. isRecentOneYear is the selected state of the '최근
     * 1년' view.
     */
    fun interface OnResultListener {
        fun onResult(state: MidaNoState, isRecentOneYear: Boolean)
    }
}
