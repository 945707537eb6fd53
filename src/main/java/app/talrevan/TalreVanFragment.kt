/*
 * Shows a price-change list filtered by either a simple single-criterion setting or a detailed
 * multi-criterion one, with a tooltip that summarises the active filter. Dialog results become a
 * summary string and a MidaNoState, and both are pushed into settingViewModel. The fragment then
 * renders what that view model's flows emit: the summary text, settings, the list result, and
 * per-item history. Row clicks go through openChangeDetail to the activity-scoped
 * priceChangeViewModel. One shared loadingDialog is shown on Loading and dismissed by the list and
 * history flows.
 */
package app.talrevan

import android.graphics.Color
import android.graphics.Typeface
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import calendar.DateRange
import app.dates.parseDayOfWeek
import app.decoration.TrailingSeparatorTrimmer
import app.dialog.NoticeDialogFragment
import app.extensions.collectFlow
import app.extensions.hide
import app.extensions.setOnSingleClickListener
import app.extensions.show
import app.extensions.visible
import app.extensions.gone
import app.filter.PriceDateSelection
import app.filter.PriceSummaryState
import app.filter.MidaNoListState
import app.filter.MidaNoSelection
import app.filter.MidaNoTab
import app.model.ProductBase
import app.model.SideEffect
import app.setting.MidaNoState
import app.midano.MidaNoSettingDialog
import Wc.MidaNoDetailDialog
import app.tooltip.Tooltip
import app.ui.binding.TalreVanBinding
import app.util.StringUtils
import app.util.ToastUtil
import core.monkeysphone.R
import sjw.core.monkeysphone.ui.screen.supportpricechange.MidaNoChangeViewModel

/**
 * The view binding is inflated through TalreVanBinding::inflate, which is passed to the base
 * class.
 */
class TalreVanFragment : BaseGulhabFragment<TalreVanBinding>(TalreVanBinding::inflate) {
    /**
     * Scoped to this fragment, so the filter state lives only as long as the screen.
     */
    override val settingViewModel: MidaNoSettingViewModel by viewModels()
    /**
     * Scoped to the activity, so the detail request made in openChangeDetail reaches whatever else
     * observes this shared view model.
     */
    private val priceChangeViewModel: MidaNoChangeViewModel by activityViewModels()
    /**
     * Null until setupTooltip runs. It is kept so dismissPopups and the touch listener can close
     * the tooltip later.
     */
    private var tooltip: Tooltip.Companion.Handle? = null


    /**
     * Created on first use, which is normally setupRecyclerView. Each row click hands its
     * GijunItemState to openChangeDetail.
     */
    private val adapter by lazy {
        TalreVanAdapter { state -> openChangeDetail(state) }.apply { setHasStableIds(true) }
    }

    /**
     * Dialogs are opened only here, in response to view-model effects, never directly from the
     * click listeners.
     */
    private fun handleSideEffect(sideEffect: UiEffect) {
        when (sideEffect) {
            is UiEffect.ShowDetailSettingDialog -> showDetailSettingDialog(sideEffect.value)
            is UiEffect.ShowSimpleSettingDialog -> showSimpleSettingDialog(sideEffect.value)
            // After a save this restores the default simple date label and switches the visible
            // button back to simple mode.
            UiEffect.ShowSimpleAfterSave -> {
                settingViewModel.setTooltipText("간단설정 | 날짜 기준 (최근 1년)")
                showSimpleHideDetail()
            }
        }
    }

    /**
     * Anchors a bold, centered tooltip to the detail button with its arrow on the right. The
     * bottom margin is the 14 and 16 text sizes added together. It never closes on a timer, only
     * on a click, a touch on flTouch, or dismissPopups.
     */
    private fun setupTooltip() {
        val textSize = resources.getDimensionPixelSize(R.dimen.text_size_14)
        val textBigSize = resources.getDimensionPixelSize(R.dimen.text_size_16)
        val margin16dp = resources.getDimensionPixelSize(R.dimen.margin_16_dp)
        val padding8dp = resources.getDimensionPixelSize(R.dimen.padding_8_dp)
        val padding6dp = resources.getDimensionPixelSize(R.dimen.padding_6_dp)
        val processMaxWidth = resources.getDimensionPixelSize(R.dimen.process_max_width)
        tooltip =
            Tooltip.on(
                this,
                binding.tvTalreVanDetail
            ).textColor(Color.WHITE).textGravity(
                Tooltip.Gravity.CENTER
            ).arrowSize(padding8dp).maxWidth(processMaxWidth).cornerRadius(padding6dp).margin(
                0,
                textBigSize,
                margin16dp,
                textSize + textBigSize
            ).padding(margin16dp, textBigSize, margin16dp, textBigSize).arrowPosition(
                Tooltip.Position.RIGHT
            ).typeface(Typeface.DEFAULT_BOLD).text("간단설정/상세설정을 클릭하여 다양한 기준을 설정할 수 있습니다!").textSize(
                0,
                resources.getDimensionPixelSize(R.dimen.text_size_18)
            ).backgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_blue_33
                )
            ).clickToDismiss(true).autoDismiss(false, 0).animation(Tooltip.Companion.FadeAnimation()).show()
    }

    /**
     * Only one of the two mode buttons is visible at a time. This one marks the detail setting as
     * active.
     */
    private fun showDetailHideSimple() {
        binding.tvTalreVanDetail.show()
        binding.tvTalreVanSimple.hide()
    }

    private fun showSimpleHideDetail() {
        binding.tvTalreVanSimple.show()
        binding.tvTalreVanDetail.hide()
    }

    /**
     * The dialog opens pre-filled with the current setting. Its result goes through
     * applyDetailSetting, which rebuilds the summary and the state.
     */
    private fun showDetailSettingDialog(setting: MidaNoState) {
        val detailSettingDialog: MidaNoDetailDialog = MidaNoDetailDialog.newInstance(setting)
        detailSettingDialog.setListener { newSetting, isDateAllChecked -> applyDetailSetting(newSetting, isDateAllChecked) }
        detailSettingDialog.show(childFragmentManager, MidaNoDetailDialog::class.java.name)
    }

    /**
     * Builds the summary from four sections (date, carrier, device, changes), each ending in ", "
     * except the last. For example, a non-all carrier selection whose names are "X" adds "통신사 (X),
     * ".
     */
    private fun applyDetailSetting(
        newSetting: MidaNoState,
        isDateAllChecked: Boolean
    ) {
        val sb: StringBuilder = StringBuilder()

        if (isDateAllChecked) {
            sb.append("상세설정 | 날짜 (최근 1년), ")
        } else {
            // If the date range is null while not all dates are checked, both ends render as the
            // text "null" through string concatenation.
            val s1: String? = newSetting.date?.start?.formatted
            val s2: String? = newSetting.date?.end?.formatted
            sb.append("상세설정 | 날짜 (" + s1 + " ~ " + s2 + "), ")
        }
        if (newSetting.telecom.isAll) {
            sb.append("통신사 (전체), ")
        } else {
            sb.append("통신사 (" + newSetting.telecom.names + "), ")
        }
        // With no product chosen, the device section reads as all devices. Otherwise it shows the
        // product name with the model name in parentheses.
        if (newSetting.valvoria?.product == null) {
            sb.append("단말기 (전체), ")
        } else {
            val s1 = newSetting.valvoria.product.productName + " (" + newSetting.valvoria.product.modelName + ")"
            sb.append("단말기 (" + s1 + "), ")
        }
        if (newSetting.changes.isAll) {
            sb.append("변동사항 (전체)")
        } else {
            sb.append("변동사항 (" + newSetting.changes.names + ")")
        }
        // The summary text is set before the setting is applied, so the label and the tooltip text
        // update together.
        showDetailHideSimple()
        settingViewModel.setTooltipText(sb.toString())
        // The date, carrier and change filters are passed through unchanged. The device selection
        // is rebuilt from its product alone, or stays null when none was picked.
        settingViewModel.applyDetailSetting(
            MidaNoState(
                newSetting.date,
                newSetting.telecom,
                if (newSetting.valvoria != null) PriceDateSelection(newSetting.valvoria.product) else null,
                newSetting.changes
            )
        )
    }

    /**
     * Only the confirm button resets anything; cancel has no action.
     */
    fun showResetConfirmDialog() {
        NoticeDialogFragment.NoticeDialogBuilder().setMessage("설정한 조건을 초기화하시겠습니까?").setPositiveButton(
            "확인"
        ) {
            resetSettings()
        }.setNegativeButton("취소", null).build().show(
            childFragmentManager,
            NoticeDialogFragment::class.java.name
        )
    }

    private fun resetSettings() {
        settingViewModel.reset()
    }

    private fun showSimpleSettingDialog(setting: MidaNoState) {
        val simpleSettingDialog: MidaNoSettingDialog = MidaNoSettingDialog.newInstance(
            setting
        )
        // Each simple choice builds a state with only its own criterion plus the matching tab, so
        // the other fields take the MidaNoState defaults.
        simpleSettingDialog.setListener(object : MidaNoSettingDialog.Listener {
            // With isAllChecked the label uses the fixed recent-one-year wording and ignores
            // callback. Otherwise it shows callback's start and end, each possibly null.
            override fun onSelected(callback: MidaNoSelection?, isAllChecked: Boolean, flagTooggle: Boolean) {
                val str: String =
                    if (isAllChecked) {
                        "간단설정 | 날짜 기준 (최근 1년)"
                    } else {
                        val s1: String? = callback?.start?.formatted
                        val s2: String? = callback?.end?.formatted
                        "간단설정 | 날짜 기준 (" + s1 + " ~ " + s2 + ")"
                    }
                settingViewModel.setTooltipText(str)
                settingViewModel.applySimple(
                    MidaNoState(
                        date = callback,
                        tab = MidaNoTab.DATE
                    )
                )
            }

            // The label nests the model name in parentheses inside the device section, matching
            // the detail summary format.
            override fun onValvoriaChosen(simpledanmalData: ProductBase) {
                val str: String =
                    "간단설정 | 단말기 기준 (" + simpledanmalData.productName + " (" + simpledanmalData.modelName + "))"
                settingViewModel.setTooltipText(str)
                settingViewModel.applySimple(
                    MidaNoState(
                        valvoria = PriceDateSelection(simpledanmalData),
                        tab = MidaNoTab.VALVORIA
                    )
                )
            }

            override fun onCallbackResult(
                setting: MidaNoListState,
                names: String
            ) {
                // An empty names string switches the label to the all-carriers wording. Only the
                // telecom part of the returned list state is applied.
                val str: String = if (StringUtils.isEmpty(names)) {
                    "간단설정 | 통신사 기준 (전체)"
                } else {
                    "간단설정 | 통신사 기준 ($names)"
                }
                settingViewModel.setTooltipText(str)
                settingViewModel.applySimple(
                    MidaNoState(
                        telecom = setting.telecom,
                        tab = MidaNoTab.TEL
                    )
                )
            }

            // As with carriers, empty names selects the all-changes wording, and only the changes
            // state is applied with the CHANGE tab.
            override fun onSummaryChanged(changes: PriceSummaryState, names: String) {
                val str: String = if (StringUtils.isEmpty(names)) {
                    "간단설정 | 변동사항 기준 (전체)"
                } else {
                    "간단설정 | 변동사항 기준 ($names)"
                }
                settingViewModel.setTooltipText(str)
                settingViewModel.applySimple(
                    MidaNoState(
                        changes = changes,
                        tab = MidaNoTab.CHANGE
                    )
                )
            }
        })
        simpleSettingDialog.show(childFragmentManager, MidaNoSettingDialog::class.java.name)
    }

    /**
     * An unparseable day of week stops here with a toast, before the date string is split or
     * converted to numbers.
     */
    private fun openChangeDetail(state: GijunItemState) {
        val dayOfWeek = parseDayOfWeek(state.date)
        if (dayOfWeek == null) {
            ToastUtil.show(requireContext(), "상세보기로 이동할 수 없습니다. 관리자에게 문의해주세요.")
            return
        }
        // The item's date is split on "-" into year, month and day.
        val parts = state.date.split(Regex("-"))
        // Indexes 0 to 2 and the toInt calls below expect exactly three numeric dash-separated
        // parts. Fewer parts throw IndexOutOfBoundsException, and non-numbers throw
        // NumberFormatException.
        val year = parts[0]
        val month = parts[1]
        val day = parts[2]
        // A row without an item produces no detail request and no message.
        state.item?.let {
            priceChangeViewModel.showDetail(
                it,
                DateRange(year.toInt(), month.toInt(), day.toInt(), dayOfWeek)
            )
        }
    }

    /**
     * Runs the base-class cleanup first, then closes the tooltip if one was created.
     */
    override fun dismissPopups() {
        super.dismissPopups()
        tooltip?.dismiss()
    }

    /**
     * Single-click listeners forward each tap to the view model. The matching dialog arrives later
     * as a UiEffect handled by handleSideEffect.
     */
    override fun bindListeners() {
        binding.tvTalreVanSimple.setOnSingleClickListener {
            settingViewModel.onSimpleClick()
        }
        binding.tvTalreVanDetail.setOnSingleClickListener {
            settingViewModel.onDetailClick()
        }

        // Any touch on the screen dismisses the tooltip.
        binding.flTouch.setOnTouchListener { v: View?, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                tooltip?.dismiss()
            }
            // Returning false leaves the touch unconsumed, so views under flTouch still receive it
            // after the tooltip closes.
            false
        }
    }

    /**
     * Six flows are collected: summary text, setting changes, the initial setting, the list
     * result, per-item history, and UI effects.
     */
    override fun observeViewModel() {
        collectFlow(
            settingViewModel.flowText()
        ) { binding.tvTalreVanDetailText.setText(it) }
        collectFlow(settingViewModel.flowSettingChange()) { sideEffect ->
            if (sideEffect is SideEffect.Success) {
                // A successful settings change is stored back into the view model, and the simple
                // button becomes the visible one.
                settingViewModel.setSetting(sideEffect.value)
                showSimpleHideDetail()
            }
        }
        collectFlow(settingViewModel.flowInitSetting()) { sideEffect ->
            if (sideEffect is SideEffect.Success) {
                settingViewModel.initSetting(sideEffect.value)
            }
        }

        // Loading shows the dialog. Success with items fills the header and rows. An empty Success
        // or any other non-Idle state shows the empty view. Every state other than Loading, Idle
        // included, dismisses the dialog.
        collectFlow(settingViewModel.flowLoading()) { state: SideEffect<*> ->
            run {
                if (state !is SideEffect.Idle) {
                    if (state is SideEffect.Loading) {
                        loadingDialog.show()
                    } else {
                        if (state is SideEffect.Success) {
                            // The cast assumes list results are always TalreVanResult; any other
                            // value type throws ClassCastException.
                            val successState = state.value as TalreVanResult
                            if (successState.items.isNotEmpty()) {
                                binding.tvTalreVanNothing.gone()
                                binding.rvTalreVan.visible()
                                adapter.setHeader(successState.header)
                                adapter.setItems(successState.items)
                                // Each new result replaces the whole list, so the view jumps back
                                // to the first row.
                                binding.rvTalreVan.scrollToPosition(0)
                            } else {
                                binding.rvTalreVan.gone()
                                binding.tvTalreVanNothing.visible()
                            }
                        } else {
                            binding.rvTalreVan.gone()
                            binding.tvTalreVanNothing.visible()
                        }
                    }
                }
                if (state !is SideEffect.Loading) {
                    loadingDialog.dismiss()
                }

            }
        }

        // Idle changes nothing, so an open dialog stays up. Success with items attaches them to
        // the adapter under history.key. An empty Success or any other state shows the same
        // failure toast and dismisses the dialog.
        collectFlow(settingViewModel.flowHistory()) { state->
            if (state != SideEffect.Idle) {
                if (state == SideEffect.Loading) {
                    loadingDialog.show()
                } else if (state is SideEffect.Success) {
                    val history = state.value as ChangeHistoryResult
                    if (history.items.isNotEmpty()) {
                        adapter.setHistory(history.key, history.items)
                    } else {
                        ToastUtil.show(requireContext(), "변동 내역을 불러올 수 없습니다. 관리자에게 문의해주세요.")
                    }
                    loadingDialog.dismiss()
                } else {
                    ToastUtil.show(requireContext(), "변동 내역을 불러올 수 없습니다. 관리자에게 문의해주세요.")
                    loadingDialog.dismiss()
                }
            }
        }

        collectFlow(settingViewModel.flowSideEffect()) { sideEffect -> handleSideEffect(sideEffect)
        }
    }

    /**
     * The screen starts in simple mode. The tooltip is built here so that binding and the detail
     * button already exist when it is anchored.
     */
    override fun setupRecyclerView() {
        binding.tvTalreVanSimple.show()
        binding.rvTalreVan.layoutManager = LinearLayoutManager(requireContext())
        binding.rvTalreVan.adapter = adapter
        // Setting the animator to null means header and row replacements redraw immediately
        // without change animations.
        binding.rvTalreVan.itemAnimator = null
        binding.rvTalreVan.addItemDecoration(TrailingSeparatorTrimmer(requireContext()))
        setupTooltip()
    }
}
