/*
 * Shows nine carrier rows, each with two option pickers and a reset button, and keeps them in step
 * with StandardHalbuYakjungViewModel. setupViews gives each row binding its list position as a row
 * index, and each picker choice goes to the view model with that row and the chosen position as
 * the column. The view model's state then comes back through uiEffects, and bindPlans writes its
 * items into the rows by position. One-off sideEffects show or dismiss the helper, open confirm
 * dialogs, show toasts, or finish a save. The order of rows in setupViews must match the item
 * indices used in bindPlans.
 */
package standarddialog

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.R
import app.collection.optionListOf
import app.collection.toOptionList
import app.model.PlanItem
import app.spinner.OptionDialog
import app.telecom.Carrier
import app.ui.binding.DialogStandardHalbuYakjungBinding
import app.ui.binding.StandardRowBinding
import app.extensions.hide
import app.extensions.collectFlow
import app.extensions.setOnSingleClickListener
import app.extensions.show
import app.util.ToastUtil
import app.util.StringUtils
import ui.base.fragment.BaseBindingDialogFragment

class StandardHalbuYakjungDialog :
    BaseBindingDialogFragment<DialogStandardHalbuYakjungBinding>(DialogStandardHalbuYakjungBinding::inflate) {

    companion object {
        /**
         * Puts mIdx into the arguments under the view model's own key, so build instances through
         * this method rather than the bare constructor.
         */
        fun create(mIdx: String): StandardHalbuYakjungDialog {
            return StandardHalbuYakjungDialog().apply {
                arguments = bundleOf(
                    StandardHalbuYakjungViewModel.KEY_M_IDX to mIdx
                )
            }
        }
    }

    protected val viewModel by viewModels<StandardHalbuYakjungViewModel>()
    private var dismissListener: (() -> Unit)? = null

    /**
     * Width and height are each 80% of the screen, truncated to an Int. For example, a
     * 1080-pixel-wide screen gives 864.
     */
    override fun getDefaultWidth(): Int = StringUtils.getScreenWidth(dialog?.window?.windowManager).times(0.8f).toInt()
    override fun getDefaultHeight(): Int = StringUtils.getScreenHeight(dialog?.window?.windowManager).times(0.8f).toInt()

    override fun setupData() {
        collectFlow(viewModel.uiEffects) { state ->
            if (state.items.isNotEmpty()) {
                bindPlans(state.items)
            }
        }
        collectFlow(viewModel.sideEffects) { effect ->
            when (effect) {
                HalbuYakjungEffect.Show -> helper.show()
                HalbuYakjungEffect.Dismiss -> helper.dismiss()
                is HalbuYakjungEffect.Message -> showConfirmDialog(effect.text)
                is HalbuYakjungEffect.Toast -> ToastUtil.show(requireActivity(), effect.text)
                HalbuYakjungEffect.Initialized -> ToastUtil.show(requireActivity(), "할부개월/선택약정개월이 초기화되었습니다.")
                // The caller's listener runs before the dialog closes, and only after a save
                // succeeds.
                HalbuYakjungEffect.Saved -> {
                    ToastUtil.show(requireActivity(), "성공적으로 저장하였습니다.")
                    dismissListener?.invoke()
                    dismiss()
                }
            }
        }
    }

    /**
     * For each item, label fills the first picker's text and value fills the second, in the same
     * order as the rows list in setupViews: 0 is SKT and 8 is Skylife.
     */
    private fun bindPlans(items: List<PlanItem>) = with(binding) {
        layoutStandardSkt.tvStandardDalmelin5G.text = items[0].label
        layoutStandardSkt.tvStandardDalmelin4G.text = items[0].value
        layoutStandardKt.tvStandardDalmelin5G.text = items[1].label
        layoutStandardKt.tvStandardDalmelin4G.text = items[1].value
        layoutStandardLg.tvStandardDalmelin5G.text = items[2].label
        layoutStandardLg.tvStandardDalmelin4G.text = items[2].value
        layoutStandardTelink.tvStandardDalmelin5G.text = items[3].label
        layoutStandardTelink.tvStandardDalmelin4G.text = items[3].value
        layoutStandardMMobile.tvStandardDalmelin5G.text = items[4].label
        layoutStandardMMobile.tvStandardDalmelin4G.text = items[4].value
        layoutStandardUMobi.tvStandardDalmelin5G.text = items[5].label
        layoutStandardUMobi.tvStandardDalmelin4G.text = items[5].value
        layoutStandardHelloKt.tvStandardDalmelin5G.text = items[6].label
        layoutStandardHelloKt.tvStandardDalmelin4G.text = items[6].value
        layoutStandardHelloLg.tvStandardDalmelin5G.text = items[7].label
        layoutStandardHelloLg.tvStandardDalmelin4G.text = items[7].value
        layoutStandardSkylife.tvStandardDalmelin5G.text = items[8].label
        layoutStandardSkylife.tvStandardDalmelin4G.text = items[8].value
    }

    /**
     * index is the row's position in setupViews, and the view model calls for it on every
     * selection and reset in this row.
     */
    private fun bindStandardRow(
        row: StandardRowBinding,
        index: Int,
        carrier: Carrier,
        privateCarrier: Carrier?
    ) = with(row) {
        ivStandardTelecom.setImageResource(carrier.getIconResId())
        // Only rows given a second carrier show the sub icon; in setupViews these are the two
        // Hello rows.
        if (privateCarrier == null) ivStandardSubTelecom.hide()
        else {
            ivStandardSubTelecom.show()
            ivStandardSubTelecom.setImageResource(privateCarrier.getIconResId())
        }

            tvStandardDalmelin5G.setOnSingleClickListener {
                // Only SKT, KT and LG have their own arrays, and every other carrier uses the
                // default one. The Hello rows also get the default, because only carrier is
                // checked and not privateCarrier.
                val stringArray = when (carrier) {
                    Carrier.SKT -> resources.getStringArray(R.array.dalmelin_skt)
                    Carrier.KT -> resources.getStringArray(R.array.dalmelin_kt)
                    Carrier.LG -> resources.getStringArray(R.array.dalmelin_lg)
                    else -> resources.getStringArray(R.array.dalmelin_default)
                }

            // position serves as the index into stringArray and is also sent to the view model as
            // the column.
            OptionDialog.Builder(optionListOf(*stringArray)).build().apply {
                setOnItemClickListener { _, _, position, _ ->
                    viewModel.selectCarrier(
                        value = stringArray[position],
                        row = index,
                        column = position
                    )
                }
            }.show(parentFragmentManager, OptionDialog::class.java.name)
        }


            tvStandardDalmelin4G.setOnSingleClickListener {
                // For prepaid carriers, the pre-reservation entry is inserted at index 2, giving
                // 24개월, 12개월, the pre-reservation entry and then 무약정. In that case 무약정 is column
                // 3, while for other carriers it is column 2, so the same column number can mean
                // different choices depending on the carrier.
                val prepaidItem = arrayListOf("24개월", "12개월", "무약정")
                if (Carrier.isPrepaid(carrier)) {
                    prepaidItem.add(2, "12개월(추가 12개월 사전예약)")
                }

            OptionDialog.Builder(prepaidItem.toOptionList()).build().apply {
                setOnItemClickListener { _, _, position, _ ->
                    // The pre-reservation option is stored as "12+12개월"
                    val value = if (prepaidItem[position].contains("추가")) {
                        "12+12개월"
                    } else {
                        prepaidItem[position]
                    }
                    viewModel.selectPeriod(
                        value = value,
                        row = index,
                        column = position
                    )
                }
            }.show(parentFragmentManager, OptionDialog::class.java.name)
        }

            // The carrier is passed along with the row, so the view model can tell which defaults
            // to restore.
            btnStandardReset.setOnSingleClickListener {
            viewModel.resetRow(index, carrier)
        }
    }

    override fun setupViews() = with(binding) {
        val rows = listOf(
            Triple(layoutStandardSkt, Carrier.SKT, null),
            Triple(layoutStandardKt, Carrier.KT, null),
            Triple(layoutStandardLg, Carrier.LG, null),
            Triple(layoutStandardTelink, Carrier.Telink, null),
            Triple(layoutStandardMMobile, Carrier.MMobile, null),
            Triple(layoutStandardUMobi, Carrier.UMobi, null),
            Triple(layoutStandardHelloKt, Carrier.Hello, Carrier.KT),
            Triple(layoutStandardHelloLg, Carrier.Hello, Carrier.LG),
            Triple(layoutStandardSkylife, Carrier.Skylife, null)
        )

        // The destructured Triple binds each row, and its index in the list becomes its row
        // number.
        rows.forEachIndexed { index, (row, carrier, privateCarrier) ->
            bindStandardRow(row, index, carrier, privateCarrier)
        }
    }

    override fun setupListeners() = with(binding) {
        btnStandardHalbuYakjungClose.setOnSingleClickListener { dismiss() }
        // Saving does not close the dialog here; it closes only when the Saved effect arrives.
        btnStandardHalbuYakjungSave.setOnSingleClickListener { viewModel.save() }
        btnStandardHalbuYakjungReset.setOnSingleClickListener { viewModel.reset() }
    }

    /**
     * The listener is invoked only on the Saved effect, not when the dialog is closed with the
     * close button.
     */
    fun setDismissListener(listener: () -> Unit) {
        dismissListener = listener
    }
}
