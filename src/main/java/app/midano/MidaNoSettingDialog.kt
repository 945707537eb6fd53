/*
 * Drives a filter dialog whose four sections (date, carrier, device, change type) share one
 * content area: each show*Section call reveals its own tab and views and hides the other three.
 * Most clicks go to MidaNoViewModel, which answers on two streams collected in setupData.
 * sideEffects carries whole MidaNoState snapshots that renderState paints, and effects carries
 * one-shot commands to open pickers, switch sections or apply. Applying runs through
 * dispatchSideEffect, which picks the Listener callback for the current tab and then dismisses.
 * Toggle handlers flip a view's selected state locally and in the view model in the same step, so
 * the two stay in step without a re-render.
 */
package app.midano

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.R
import app.util.PrefUtil
import app.util.StringUtils
import app.util.ToastUtil
import app.valvoria.event.ValvoriaFragment
import calendar.DateRange
import app.extensions.makeShown
import app.extensions.showView
import app.extensions.show
import app.extensions.makeVisible
import app.extensions.setSelectedState
import app.extensions.setTextPadding
import app.extensions.hideView
import app.extensions.makeGone
import app.extensions.setOnDebouncedClick
import app.extensions.collectIn
import app.extensions.collectEventsIn
import app.model.ProductBase
import app.model.ProductDetail
import app.model.SideEffect
import app.picker.DatePickerSheet
import app.filter.PriceItemState
import app.filter.PriceKind
import app.filter.PriceListState
import app.filter.PriceSummaryState
import app.filter.PriceTelItem
import app.filter.MidaNoSelection
import app.filter.MidaNoTab
import app.remote.listener.ResultListener
import app.setting.MidaNoState
import app.telecom.Carrier
import app.ui.binding.DialogMidaNoSimpleSettingBinding
import ui.base.fragment.BaseBindingDialogFragment

/**
 * Dialog for choosing support-price filters across four tabs (date, carrier, device, change type).
 * It renders state from MidaNoViewModel and reports the final choice to Listener before
 * dismissing itself.
 */
class MidaNoSettingDialog : BaseBindingDialogFragment<DialogMidaNoSimpleSettingBinding>(
    DialogMidaNoSimpleSettingBinding::inflate
) {

    /**
     * Scoped to this fragment by viewModels(), so it is created on first access and kept across
     * configuration changes while the dialog stays in the fragment manager.
     */
    val viewModel: MidaNoViewModel by viewModels()
    /**
     * Null until setListener runs; every callback goes through a safe call, so applying without a
     * listener still dismisses the dialog but reports nothing.
     */
    private var listener: Listener? = null

    companion object {
        /**
         * The initial state travels in the fragment arguments under MidaNoViewModel.key, so
         * the view model can read it back when the dialog is recreated.
         */
        fun create(state: MidaNoState): MidaNoSettingDialog =
            MidaNoSettingDialog().apply {
                // bundleOf throws at run time if MidaNoState is not a type a Bundle can hold, such
                // as Parcelable or Serializable.
                arguments = bundleOf(MidaNoViewModel.key to state)
            }

        /** The list screen's name for create. */
        fun newInstance(state: MidaNoState): MidaNoSettingDialog = create(state)
    }

    /**
     * The start and end date fields do not open pickers directly. Each asks the view model for its
     * picker, gated on network connectivity.
     */
    override fun onViewReady() = binding.run {

        // Closes without applying, so no Listener method is called.
        avatarImage.setOnClickListener(::dismissOnClick)

        tvMidaNoSimpleDateTab.setOnDebouncedClick(::onDateTabClick)
        tvMidaNoSimpleRecentOneYear.setOnDebouncedClick(::onRecentClick)

        tvMidaNoSimpleTelTab.setOnDebouncedClick(::onTelTabClick)
        tvMidaNoSimpleValvoriaTab.setOnDebouncedClick(::onValvoriaTabClick)
        tvMidaNoSimpleChangeTab.setOnDebouncedClick(::onChangeTabClick)

        // noteText acts as the apply control: the view model answers with an ApplyState effect,
        // which dispatchSideEffect turns into a callback.
        noteText.setOnClickListener(::onApplyClick)
        tvMidaNoSimpleValvoriaName.setOnDebouncedClick(::onValvoriaNameClick)

        headerInclude.tvMidaNoStartDate.setOnDebouncedClick(::onStartDateClick)
        headerInclude.tvMidaNoEndDate.setOnDebouncedClick(::onEndDateClick)
        // The date-choice control has no picker of its own; its handler reuses the start-date
        // click, network check included.
        headerInclude.tvMidaNoDateChoice.setOnDebouncedClick(::onDateChoiceClick)

        actionsInclude.run {
            tvMidaNoTelAll.setOnDebouncedClick(::onTelAllClick)
            tvMidaNoTelSk.setOnDebouncedClick(::onTelSkClick)
            tvMidaNoTelKt.setOnDebouncedClick(::onTelKtClick)
            tvMidaNoTelLg.setOnDebouncedClick(::onTelLgClick)
            tvMidaNoTel7m.setOnDebouncedClick(::onTel7mClick)
            tvMidaNoTelMm.setOnDebouncedClick(::onTelMmClick)
            tvMidaNoTelUm.setOnDebouncedClick(::onTelUmClick)
            tvMidaNoTelHkt.setOnDebouncedClick(::onTelHktClick)
            tvMidaNoTelHlg.setOnDebouncedClick(::onTelHlgClick)
        }

        bodyInclude.run {
            tvMidaNoGongsiChangeAll.setOnDebouncedClick(::onGongsiChangeAllClick)
            tvGongsiUp.setOnDebouncedClick(::onGongsiUpClick)
            tvGongsiDown.setOnDebouncedClick(::onGongsiDownClick)
            tvGongsiChulgoDown.setOnDebouncedClick(::onGongsiChulgoClick)
            tvGongsiNew.setOnDebouncedClick(::onGongsiNewClick)
            tvPreReservation.setOnDebouncedClick(::onPreReservationClick)
        }
    }

    /**
     * Width is 80% of the reported screen width, truncated: a reported width of 1080 gives 864. If
     * the dialog has no window yet, a null window manager is passed on.
     */
    override fun getDefaultWidth(): Int {
        val wm = dialog?.window?.windowManager
        return (StringUtils.getScreenWidth(wm) * 0.8f).toInt()
    }

    override fun setupListeners() = binding.run {
        // Only these two carrier views get this extra padding; the values go to setTextPadding as
        // given.
        actionsInclude.tvMidaNoTelHkt.setTextPadding(start = 5, top = 8)
        actionsInclude.tvMidaNoTelHlg.setTextPadding(start = 5, top = 8)
    }

    override fun setupData() {
        // Idle, Loading and Error are ignored, so the views keep whatever the last Success
        // rendered.
        collectIn(viewModel.sideEffects) { effect ->
            when (effect) {
                is SideEffect.Idle,
                is SideEffect.Loading,
                is SideEffect.Error -> Unit
                is SideEffect.Success -> {
                    renderState(effect.value)
                }
            }
        }

        // One-shot commands, separate from the state stream, so opening a picker or applying is
        // not repeated when state is re-emitted.
        collectEventsIn(viewModel.effects) { effect ->
            when (effect) {
                is MidaNoSideEffect.OpenSingleDate -> openSingleDatePicker(effect.range)
                is MidaNoSideEffect.OpenDateRange -> openDateRangePicker(effect.range, effect.enabled)
                is MidaNoSideEffect.ShowSection -> showSection(effect.tab)
                is MidaNoSideEffect.ApplyState -> dispatchSideEffect(effect.state)
                is MidaNoSideEffect.OpenValvoriaCompare -> openValvoriaPicker(effect.key)
            }
        }
    }

    private fun renderState(state: MidaNoState) = binding.run {
        // A null tab renders nothing and leaves the previously shown section on screen.
        when (state.tab) {
            MidaNoTab.DATE -> {
                showDateSection()
                val sel = state.date
                bindStartDate(sel?.startDate?.text)
                bindEndDate(sel?.endDate?.text)
                // Either date is enough to switch modes: with only a start date set, the
                // recent-one-year option is hidden and the date-choice control is shown.
                if (sel != null && (sel.startDate != null || sel.endDate != null)) {
                    tvMidaNoSimpleRecentOneYear.hideView()
                    headerInclude.tvMidaNoDateChoice.showView()
                } else {
                    tvMidaNoSimpleRecentOneYear.showView()
                    headerInclude.tvMidaNoDateChoice.hideView()
                }
            }

            MidaNoTab.TEL -> {
                showTelSection()
                bindTelState(state.list)
            }

            MidaNoTab.VALVORIA -> {
                showValvoriaSection()
                val date = state.valvoria
                if (date != null) {
                    // The label reads "model (brand)"; model A and brand B give "A (B)". A null
                    // device clears the label.
                    tvMidaNoSimpleValvoriaName.text = "${date.product.model} (${date.product.brand})"
                } else {
                    tvMidaNoSimpleValvoriaName.text = null
                }
            }

            MidaNoTab.CHANGE -> {
                showChangeSection()
                bindSummaryState(state.summary)
            }

            null -> Unit
        }
    }

    /**
     * Every non-null tab ends in a Listener call and dismiss, except that the date and device
     * branches may instead show a toast and leave the dialog open.
     */
    private fun dispatchSideEffect(state: MidaNoState) {
        when (state.tab) {
            MidaNoTab.DATE -> onSelectionApplied(state.date)
            MidaNoTab.TEL -> notifyCallback(state.list)
            MidaNoTab.VALVORIA -> onValvoriaApplied(state.valvoria?.product)
            MidaNoTab.CHANGE -> notifyChangeResult(state.summary)
            null -> Unit
        }
    }

    /**
     * Unlike renderState, this takes a non-null tab and only switches visibility without binding
     * any values.
     */
    private fun showSection(tab: MidaNoTab) = when (tab) {
        MidaNoTab.DATE -> showDateSection()
        MidaNoTab.TEL -> showTelSection()
        MidaNoTab.VALVORIA -> showValvoriaSection()
        MidaNoTab.CHANGE -> showChangeSection()
    }

    private fun bindStartDate(text: String?) = binding.run {
        // A null text clears the field and restores the hint; a non-null text leaves the hint as
        // it was, since a hint only shows on empty text.
        if (text == null) {
            headerInclude.tvMidaNoStartDate.text = ""
            headerInclude.tvMidaNoStartDate.hint = viewModel.startHint
        } else {
            headerInclude.tvMidaNoStartDate.text = text
        }
    }

    private fun bindEndDate(text: String?) = binding.run {
        if (text == null) {
            headerInclude.tvMidaNoEndDate.text = ""
            headerInclude.tvMidaNoEndDate.hint = viewModel.endHint
        } else {
            headerInclude.tvMidaNoEndDate.text = text
        }
    }

    /**
     * With no items, the all option is shown; otherwise it is hidden and each item updates one
     * carrier view. Views with no matching item keep their previous selected state.
     */
    private fun bindTelState(list: PriceListState) = binding.run {
        val tel = actionsInclude
        val items = list.items
        if (!list.hasItems) {
            tel.tvMidaNoTelAll.showView()
        } else {
            tel.tvMidaNoTelAll.hideView()
            for (item in items) {
                // Matching is on the string from Carrier.getTelecomIdx; "1" binds the SK view and
                // "12" the HLG view, and any string not listed here is skipped.
                when (Carrier.getTelecomIdx(item.carrier, item.plan)) {
                    "1"  -> bindTelItem(tel.tvMidaNoTelSk, item)
                    "2"  -> bindTelItem(tel.tvMidaNoTelKt, item)
                    "3"  -> bindTelItem(tel.tvMidaNoTelLg, item)
                    "4"  -> bindTelItem(tel.tvMidaNoTel7m, item)
                    "5"  -> bindTelItem(tel.tvMidaNoTelMm, item)
                    "6"  -> bindTelItem(tel.tvMidaNoTelUm, item)
                    "8"  -> bindTelItem(tel.tvMidaNoTelHkt, item)
                    "12" -> bindTelItem(tel.tvMidaNoTelHlg, item)
                }
            }
        }
    }

    private fun bindTelItem(v: TextView, item: PriceTelItem?) {
        // A null item leaves the view unchanged.
        if (item == null) return
        v.setSelectedState(item.selected)
    }

    /**
     * Only entries whose value is selected trigger binding, so views for unselected kinds keep
     * whatever selected state they had. Each branch reads the item back from the map by its kind.
     */
    private fun bindSummaryState(summary: PriceSummaryState) = binding.run {
        val gongsi = bodyInclude
        val items = summary.items
        if (!summary.hasItems) {
            gongsi.tvMidaNoGongsiChangeAll.showView()
        } else {
            gongsi.tvMidaNoGongsiChangeAll.hideView()
            for (entry in items) {
                if (!entry.value.selected) continue
                when (entry.value.kind) {
                    PriceKind.GONGSI_UP -> bindGongsiCount(gongsi.tvGongsiUp, items[PriceKind.GONGSI_UP])
                    PriceKind.GONGSI_DOWN -> bindGongsiCount(gongsi.tvGongsiDown, items[PriceKind.GONGSI_DOWN])
                    PriceKind.CHULGO_DOWN -> bindGongsiCount(gongsi.tvGongsiChulgoDown, items[PriceKind.CHULGO_DOWN])
                    PriceKind.NEW -> bindGongsiCount(gongsi.tvGongsiNew, items[PriceKind.NEW])
                    PriceKind.PRE_RESERVATION -> bindGongsiCount(gongsi.tvPreReservation, items[PriceKind.PRE_RESERVATION])
                }
            }
        }
    }

    private fun bindGongsiCount(v: TextView, item: PriceItemState?) {
        if (item == null) return
        v.setSelectedState(item.selected)
    }

    /**
     * Hands the list's selection and label to the host, then closes.
     */
    private fun notifyCallback(list: PriceListState) {
        listener?.onCallbackResult(list.selection, list.label)
        dismiss()
    }

    private fun notifyChangeResult(summary: PriceSummaryState) {
        listener?.onSummaryChanged(summary, summary.label)
        dismiss()
    }

    // Both dates are required unless the recent-one-year option is selected.
    private fun onSelectionApplied(selection: MidaNoSelection?) = binding.run {
        // The check reads the text fields, not the selection object. Example: recent-one-year not
        // selected, start date filled, end date empty, so the toast shows and the dialog stays
        // open.
        if (!tvMidaNoSimpleRecentOneYear.isSelected &&
            (headerInclude.tvMidaNoStartDate.length() == 0 || headerInclude.tvMidaNoEndDate.length() == 0)
        ) {
            ToastUtil.show(requireActivity().applicationContext, getString(R.string.phone_month))
        } else {
            // The recent-one-year flag fills both boolean parameters.
            listener?.onSelected(
                selection,
                tvMidaNoSimpleRecentOneYear.isSelected,
                tvMidaNoSimpleRecentOneYear.isSelected
            )
            dismiss()
        }
    }

    private fun onValvoriaApplied(product: ProductBase?) = binding.run {
        if (product == null) {
            // With no device chosen, the dialog stays open after the toast.
            ToastUtil.show(requireActivity().applicationContext, "조회할 단말기를 선택해주세요.")
        } else {
            listener?.onValvoriaChosen(product)
            dismiss()
        }
    }

    private fun bindValvoriaTitle(product: ProductBase) = binding.run {
        tvMidaNoSimpleValvoriaName.text = "${product.model} (${product.brand})"
    }

    /**
     * Stores the pick in the view model and writes the title directly, so the name appears without
     * waiting for a state render.
     */
    private fun onValvoriaItemSelected(item: ProductDetail) {
        viewModel.selectValvoria(item)
        bindValvoriaTitle(item)
    }

    /**
     * The sort order comes from preferences, with a default when unset, and is passed positionally
     * to ValvoriaFragment.newInstance along with the key from the effect as the last argument.
     */
    private fun openValvoriaPicker(state: String?) {
        val track = PrefUtil.getPref(
            requireContext(), "_RENEWAL_COMPARE_VALVORIA_COMPARE", "기본정렬순"
        )
        val dialog = ValvoriaFragment.newInstance(
            true, null, null, true,
            "", "", "", track, "", false, "", state
        )
        // The chosen item flows back through onValvoriaItemSelected, which updates both view model
        // and title.
        dialog.setOnSelectListCompareItemListener { onValvoriaItemSelected(it) }
        dialog.show(childFragmentManager, ValvoriaFragment::class.simpleName)
    }

    /**
     * In this picker, one pick sets the end date and confirms the range in the same step, then
     * closes the sheet; cancelling changes nothing.
     */
    private fun openSingleDatePicker(range: DateRange) {
        val picker = DatePickerSheet.newInstance(range, allowStart = true, allowEnd = true)
        picker.setResultListener(object : ResultListener {
            override fun onProgress(y: Int, m: Int, d: Int, code: Int) {
                viewModel.setEndDate(y, m, d, code)
                viewModel.confirmRange()
                picker.dismiss()
            }
            override fun onCancel() {}
        })
        picker.show(childFragmentManager, DatePickerSheet::class.java.name)
    }

    /**
     * A pick here only sets the start date and does not confirm the range. The single flag
     * controls both allowStart and allowEnd.
     */
    private fun openDateRangePicker(range: DateRange, future: Boolean) {
        val picker = DatePickerSheet.newInstance(range, allowStart = future, allowEnd = future)
        picker.setResultListener(object : ResultListener {
            override fun onProgress(y: Int, m: Int, d: Int, code: Int) {
                viewModel.setStartDate(y, m, d, code)
                picker.dismiss()
            }
            override fun onCancel() {}
        })
        // The initial range is pushed only after the sheet reports it is ready, and it is read
        // from the view model at that moment, not when the picker was created.
        picker.setOnReadyListener { syncPickerRange(picker) }
        picker.show(childFragmentManager, DatePickerSheet::class.java.name)
    }

    private fun syncPickerRange(picker: DatePickerSheet) {
        picker.setInitialRange(viewModel.range)
    }

    /**
     * Resets the view model first, then hides the up, down, chulgo, new and pre-reservation icons.
     */
    private fun clearGongsiState() {
        viewModel.clearGongsi()
        hideGongsiIcons()
    }

    /**
     * These views are hidden, not deselected, and hideView's exact effect is left to the
     * extension.
     */
    private fun hideGongsiIcons() {
        val gongsi = binding.bodyInclude
        gongsi.tvGongsiUp.hideView()
        gongsi.tvGongsiDown.hideView()
        gongsi.tvGongsiChulgoDown.hideView()
        gongsi.tvGongsiNew.hideView()
        gongsi.tvPreReservation.hideView()
    }

    private fun resetTelState() {
        viewModel.clearTelFilters()
        hideTelIcons()
    }

    private fun hideTelIcons() {
        val tel = binding.actionsInclude
        tel.tvMidaNoTelSk.hideView()
        tel.tvMidaNoTelKt.hideView()
        tel.tvMidaNoTelLg.hideView()
        tel.tvMidaNoTel7m.hideView()
        tel.tvMidaNoTelMm.hideView()
        tel.tvMidaNoTelUm.hideView()
        tel.tvMidaNoTelHkt.hideView()
        tel.tvMidaNoTelHlg.hideView()
    }

    /**
     * Clearing the text matters: showDateSection and onSelectionApplied decide whether dates exist
     * from the text length, so empty fields count as no date.
     */
    private fun applyPickerHints() = binding.run {
        headerInclude.tvMidaNoStartDate.hint = viewModel.startHint
        headerInclude.tvMidaNoStartDate.text = ""
        headerInclude.tvMidaNoEndDate.hint = viewModel.endHint
        headerInclude.tvMidaNoEndDate.text = ""
    }

    /**
     * The all option is hidden first. A click on an already selected view while everything is
     * selected is ignored. Otherwise the view model and the view flip together. If that makes the
     * set complete, performClick fires the all view's handler, onTelAllClick, which shows the all
     * option and clears every carrier filter.
     */
    private fun toggleTelFilter(v: TextView, code: Int) {
        val tel = binding.actionsInclude
        tel.tvMidaNoTelAll.hideView()
        if (viewModel.telAllSelected && v.isSelected) return
        viewModel.toggleTel(code)
        v.setSelectedState(!v.isSelected)
        if (viewModel.telComplete) {
            tel.tvMidaNoTelAll.performClick()
        }
    }

    /**
     * Same flow as toggleTelFilter for change kinds: when a toggle completes the set, the
     * change-all view's click clears every kind through clearGongsiState.
     */
    private fun toggleGongsiFilter(v: TextView, kind: PriceKind) {
        val gongsi = binding.bodyInclude
        gongsi.tvMidaNoGongsiChangeAll.hideView()
        if (viewModel.gongsiAllSelected && v.isSelected) return
        viewModel.toggleGongsi(kind)
        v.setSelectedState(!v.isSelected)
        if (viewModel.gongsiComplete) {
            gongsi.tvMidaNoGongsiChangeAll.performClick()
        }
    }

    /**
     * Offline, a toast is shown and the view model is never asked, so no picker opens.
     */
    private fun onEndDateClick(v: View) {
        if (!StringUtils.isNetworkConnected(requireContext())) {
            ToastUtil.show(
                requireActivity().applicationContext,
                "내역을 불러올 수 없습니다.\n인터넷 연결 상태를 확인해주세요."
            )
            return
        }
        viewModel.openEndDatePicker()
    }

    private fun onStartDateClick(v: View) {
        if (!StringUtils.isNetworkConnected(requireContext())) {
            ToastUtil.show(
                requireActivity().applicationContext,
                "내역을 불러올 수 없습니다.\n인터넷 연결 상태를 확인해주세요."
            )
            return
        }
        viewModel.openStartDatePicker()
    }

    /**
     * Order matters: the fields are cleared first, then recent-one-year is selected, then the tab
     * switches, so the date tab always opens on the recent-one-year choice with empty fields.
     */
    private fun onDateTabClick(v: View) {
        applyPickerHints()
        viewModel.selectRecentOneYear()
        viewModel.selectTab(MidaNoTab.DATE)
    }

    private fun onDateChoiceClick(v: View) {
        binding.headerInclude.tvMidaNoStartDate.performClick()
    }

    private fun onValvoriaTabClick(v: View) {
        viewModel.selectTab(MidaNoTab.VALVORIA)
    }

    private fun onChangeTabClick(v: View) {
        // Switching to the change tab clears the earlier change-kind choices before the section is
        // shown.
        clearGongsiState()
        viewModel.selectTab(MidaNoTab.CHANGE)
    }

    /**
     * Picking recent-one-year discards any typed dates through showRecentOneYearSection.
     */
    private fun onRecentClick(v: View) {
        showRecentOneYearSection()
    }

    private fun onTelTabClick(v: View) {
        // Switching to the carrier tab clears the earlier carrier choices first.
        resetTelState()
        viewModel.selectTab(MidaNoTab.TEL)
    }

    private fun onGongsiNewClick(v: View) = toggleGongsiFilter(binding.bodyInclude.tvGongsiNew, PriceKind.NEW)
    /**
     * Shows the change-all option, then clears the view model's kinds and hides the kind icons.
     */
    private fun onGongsiChangeAllClick(v: View) {
        binding.bodyInclude.tvMidaNoGongsiChangeAll.showView()
        clearGongsiState()
    }

    private fun onGongsiUpClick(v: View) = toggleGongsiFilter(binding.bodyInclude.tvGongsiUp, PriceKind.GONGSI_UP)

    private fun onGongsiDownClick(v: View) = toggleGongsiFilter(binding.bodyInclude.tvGongsiDown, PriceKind.GONGSI_DOWN)

    private fun onGongsiChulgoClick(v: View) = toggleGongsiFilter(binding.bodyInclude.tvGongsiChulgoDown, PriceKind.CHULGO_DOWN)

    private fun onPreReservationClick(v: View) = toggleGongsiFilter(binding.bodyInclude.tvPreReservation, PriceKind.PRE_RESERVATION)

    /**
     * Also runs when toggleTelFilter fires performClick after a toggle completes the carrier set.
     */
    private fun onTelAllClick(v: View) {
        binding.actionsInclude.tvMidaNoTelAll.showView()
        resetTelState()
    }

    /**
     * These indices go to toggleTel and differ from the Carrier.getTelecomIdx strings matched in
     * bindTelState. SK is 0 here but "1" there.
     */
    private fun onTel7mClick(v: View) = toggleTelFilter(binding.actionsInclude.tvMidaNoTel7m, 3)

    private fun onTelKtClick(v: View) = toggleTelFilter(binding.actionsInclude.tvMidaNoTelKt, 1)

    private fun onTelLgClick(v: View) = toggleTelFilter(binding.actionsInclude.tvMidaNoTelLg, 2)

    /**
     * HKT is 6 here but "8" in bindTelState.
     */
    private fun onTelHktClick(v: View) = toggleTelFilter(binding.actionsInclude.tvMidaNoTelHkt, 6)

    /**
     * HLG is 7 here but "12" in bindTelState.
     */
    private fun onTelHlgClick(v: View) = toggleTelFilter(binding.actionsInclude.tvMidaNoTelHlg, 7)

    private fun onTelSkClick(v: View) = toggleTelFilter(binding.actionsInclude.tvMidaNoTelSk, 0)

    private fun onTelMmClick(v: View) = toggleTelFilter(binding.actionsInclude.tvMidaNoTelMm, 4)

    private fun onTelUmClick(v: View) = toggleTelFilter(binding.actionsInclude.tvMidaNoTelUm, 5)

    /**
     * The view model answers with an OpenValvoriaCompare effect whose key reaches
     * openValvoriaPicker.
     */
    private fun onValvoriaNameClick(v: View) { viewModel.openValvoriaCompare() }

    private fun onApplyClick(v: View) { viewModel.applySelection() }

    private fun dismissOnClick(v: View) { dismiss() }

    /**
     * Whether dates exist is read from the text fields as they stand, not from view model state.
     */
    private fun showDateSection() = binding.run {
        tvMidaNoSimpleDateTab.showView()
        val hasDate = !headerInclude.tvMidaNoStartDate.text.isEmpty() ||
            !headerInclude.tvMidaNoEndDate.text.isEmpty()
        if (hasDate) {
            tvMidaNoSimpleRecentOneYear.hideView()
            headerInclude.tvMidaNoDateChoice.showView()
        } else {
            tvMidaNoSimpleRecentOneYear.showView()
            headerInclude.tvMidaNoDateChoice.hideView()
        }
        tvMidaNoSimpleRecentOneYear.makeVisible()
        headerInclude.root.makeVisible()
        hideTelSection()
        hideValvoriaSection()
        hideChangeSectionTabs()
        // Each section writes its own note into the shared zipText, so the last section shown
        // decides the text.
        zipText.text = "※ 설정한 날짜를 기준으로 변동내역을 한 번에 확인할 수 있습니다.(최대 1년)"
    }

    /**
     * Clears both fields and their text before selecting recent-one-year, so a later apply passes
     * the empty-date check only through the selected flag.
     */
    private fun showRecentOneYearSection() = binding.run {
        tvMidaNoSimpleRecentOneYear.showView()
        headerInclude.tvMidaNoDateChoice.hideView()
        applyPickerHints()
        viewModel.selectRecentOneYear()
    }

    /**
     * The all option is shown on every call; in renderState, bindTelState runs afterwards and
     * hides it again when items exist, so that order must stay.
     */
    private fun showTelSection() = binding.run {
        tvMidaNoSimpleTelTab.showView()
        actionsInclude.tvMidaNoTelAll.showView()
        actionsInclude.root.makeShown()
        hideDateSection()
        hideValvoriaSection()
        hideChangeSectionTabs()
        zipText.text = "※ 설정한 통신사를 기준으로 변동내역을 한 번에 확인할 수 있습니다."
    }

    private fun showValvoriaSection() = binding.run {
        tvMidaNoSimpleValvoriaTab.showView()
        tvMidaNoSimpleValvoriaNotice.makeVisible()
        tvMidaNoSimpleValvoriaName.makeVisible()
        hideDateSection()
        hideTelSection()
        hideChangeSectionTabs()
        zipText.text = "※ 설정한 단말기를 기준으로 변동내역을 한 번에 확인할 수 있습니다."
    }

    /**
     * As with the carrier section, change-all is shown here and bindSummaryState, which runs
     * afterwards, hides it again when items exist.
     */
    private fun showChangeSection() = binding.run {
        tvMidaNoSimpleChangeTab.showView()
        bodyInclude.tvMidaNoGongsiChangeAll.showView()
        bodyInclude.root.makeVisible()
        footerInclude.root.makeVisible()
        hideDateSection()
        hideTelSection()
        hideValvoriaSection()
        zipText.text = "※ 설정한 변동사항을 기준으로 변동내역을 한 번에 확인할 수 있습니다."
    }

    /**
     * The date header and recent-one-year option become gone, so they take no space while other
     * sections show.
     */
    private fun hideDateSection() = binding.run {
        tvMidaNoSimpleDateTab.hideView()
        tvMidaNoSimpleRecentOneYear.makeGone()
        headerInclude.root.makeGone()
    }

    private fun hideTelSection() = binding.run {
        tvMidaNoSimpleTelTab.hideView()
        actionsInclude.root.makeGone()
    }

    private fun hideValvoriaSection() = binding.run {
        tvMidaNoSimpleValvoriaTab.hideView()
        tvMidaNoSimpleValvoriaNotice.makeGone()
        tvMidaNoSimpleValvoriaName.makeGone()
    }

    private fun hideChangeSectionTabs() = binding.run {
        tvMidaNoSimpleChangeTab.hideView()
        bodyInclude.root.makeGone()
        footerInclude.root.makeGone()
    }

    /**
     * A plain field, so a dialog the framework recreates starts with no listener until the host
     * sets one again.
     */
    fun setListener(listener: Listener) { this.listener = listener }

    /**
     * At most one method runs per apply, and dismiss follows it.
     */
    interface Listener {
        fun onSelected(selection: MidaNoSelection?, select: Boolean, select2: Boolean)
        fun onValvoriaChosen(product: ProductBase)
        fun onCallbackResult(list: PriceListState, label: String)
        fun onSummaryChanged(summary: PriceSummaryState, label: String)
    }
}
