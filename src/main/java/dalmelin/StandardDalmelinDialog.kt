/*
 * A dialog for picking a standard 4G and 5G plan for each of nine carrier rows, loading the
 * member's saved choices from the server and saving them back. setupListeners binds each row,
 * fills every cell with placeholders and then requests the stored list, which overwrites the rows
 * it matches. Each plan cell keeps the chosen plan index in its view tag and the plan name in its
 * text, and saving reads both back from the views. Saving sends one request per row from a
 * background thread and reports only when the last response arrives.
 */
package dalmelin

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.api.response.ApiResponse2
import app.api.response.PlanListResponse
import app.model.DeviceType
import app.model.ListMode
import app.model.PlanBase
import app.model.PlanItem
import app.plan.BaseProductListFragment
import app.plan.DalmelinFragment
import app.telecom.Carrier
import app.ui.binding.CarrierRowBinding
import app.ui.binding.DialogStandardDalmelinBinding
import app.util.PrefUtil
import app.util.StringUtils
import app.util.ToastUtil
import ui.base.fragment.BindingDialogFragment

class StandardDalmelinDialog : BindingDialogFragment<DialogStandardDalmelinBinding>(DialogStandardDalmelinBinding::inflate) {

    /**
     * Invoked only after a save in which no row failed, just before the dialog is dismissed.
     */
    private var listener: (() -> Unit)? = null

    /**
     * Only the dialog-level buttons are wired here; the per-row cell and reset listeners are
     * attached in setupListeners.
     */
    override fun onViewReady() {
        val viewBinding = binding
        viewBinding.btnClose.setOnClickListener { this.onCancelClick(it) }
        viewBinding.btnReset.setOnClickListener { this.onResetClick(it) }
        viewBinding.btnSave.setOnClickListener { this.onSaveClick(viewBinding, it) }
    }

    private fun onCancelClick(v: View) {
        dismiss()
    }

    /**
     * Clears every row back to placeholders on screen only; nothing reaches the server until Save
     * is pressed.
     */
    private fun onResetClick(v: View) {
        setDefaultPrices()
        ToastUtil.show(context, "요금제가 초기화되었습니다.")
    }

    /**
     * The nine row bindings are gathered on the main thread, and the network loop runs on a new
     * thread.
     */
    private fun onSaveClick(viewBinding: DialogStandardDalmelinBinding, v: View) {
        val list = ArrayList<CarrierRowBinding>()
        list.add(viewBinding.clStandardSkt)
        list.add(viewBinding.clStandardKt)
        list.add(viewBinding.clStandardLg)
        list.add(viewBinding.clStandard7m)
        list.add(viewBinding.clStandardMm)
        list.add(viewBinding.clStandardUm)
        list.add(viewBinding.clStandardHelloKt)
        list.add(viewBinding.clStandardHelloLg)
        list.add(viewBinding.clStandardSkylife)
        Thread { this.saveAllPlans(list) }.start()
    }

    /**
     * The counters are one-element arrays so the anonymous callbacks can change counts they share.
     * Completion is detected by arrival count, not by row: count is checked before it is
     * incremented, so with 9 rows responses one to eight only increment it, and the ninth sees 8
     * == 8, dismisses the loader and shows the toast.
     */
    private fun saveAllPlans(list: List<CarrierRowBinding>) {
        val count = intArrayOf(0)
        val errorCount = intArrayOf(0)
        for (rowBinding in list) {
            // The loader show is posted once per row, but it is dismissed only once, in the final
            // response.
            Handler(Looper.getMainLooper()).post { this.showLoading() }

            val request = object : PlanListResponse(requireActivity(), PlanListResponse.PlanOperation.SAVE) {
                override fun onResponse(code: Int, r: ApiResponse2?) {
                    // A null response counts as a failure, as does any result other than "Y".
                    if (r?.result != "Y") {
                        errorCount[0]++
                    }
                    // The last response decides the outcome for all rows
                    if (count[0] == list.size - 1) {
                        getHelper().dismiss()
                        // Returns before requireActivity, which throws once the fragment is
                        // detached.
                        if (!isAdded) return
                        if (errorCount[0] > 0) {
                            ToastUtil.show(requireActivity(), "저장 중 오류가 발생하였습니다. 다시 시도해주세요.")
                        } else {
                            ToastUtil.show(requireActivity(), "성공적으로 저장하였습니다.")
                            listener?.invoke()
                            dismiss()
                        }
                    }
                    count[0]++
                }
            }

            request.put("MCDP_m_idx", PrefUtil.getMemberIndex(context))
            // This tag is set by bindCarrierRow from Carrier.getTelecomIdx, so rows must be bound before
            // a save.
            request.put("MCDP_tk_idx", rowBinding.root.getTag().toString())
            // A cell still showing a placeholder has a null tag, which toSafeString sends as "0".
            request.put("MCDP_p_idx_4G", toSafeString(rowBinding.tvStandardDalmelin4G.getTag()))
            request.put("MCDP_p_idx_5G", toSafeString(rowBinding.tvStandardDalmelin5G.getTag()))
            // Placeholder labels are sent as empty names rather than as display text.
            request.put("MCDP_p_plan_name_4G", normalizePlanName(rowBinding.tvStandardDalmelin4G.getText().toString()))
            request.put("MCDP_p_plan_name_5G", normalizePlanName(rowBinding.tvStandardDalmelin5G.getText().toString()))
            request.send(false, false)
        }
    }

    /**
     * Null becomes "0"; any other tag is sent through its toString.
     */
    private fun toSafeString(value: Any?): String {
        return value?.toString() ?: "0"
    }

    /**
     * Reverses the two placeholder labels that setPriceView writes, so only real plan names are
     * kept; any other text passes through unchanged.
     */
    private fun normalizePlanName(value: String): String {
        if ("기본값" == value || "-" == value) {
            return ""
        }
        return value
    }

    private fun showLoading() {
        getHelper().show()
    }

    /**
     * On a "Y" result with no items every row is reset to placeholders. Otherwise each item is
     * routed to its row, and rows with no item keep the placeholders already set by
     * setupListeners. A null or failed response shows a toast and closes the dialog.
     */
    private fun loadStandardDalmelin() {
        val request = object : PlanListResponse(requireActivity(), PlanListResponse.PlanOperation.LIST) {
            override fun onResponse(code: Int, r: ApiResponse2?) {
                if (r != null && "Y" == r.result) {
                    val planItems = r.getItems<PlanItem>()
                    if (planItems.size == 0) {
                        setDefaultPrices()
                    } else {
                        for (item in planItems) {
                            val viewBinding = findRowForCarrier(item.carrier, item.subCarrier)

                            // The item's index is passed as the third argument, so it lands in the
                            // tag, and its name becomes the visible text.
                            setPriceView(viewBinding!!.tvStandardDalmelin4G, item.carrier, item.idx4G, item.name4G, false)
                            setPriceView(viewBinding.tvStandardDalmelin5G, item.carrier, item.idx5G, item.name5G, true)
                        }
                    }
                } else {
                    ToastUtil.show(requireActivity(), "저장된 데이터를 불러올 수 없습니다.")
                    dismiss()
                }
            }

            // Carrier values are compared by identity. Hello needs its sub-carrier to choose a
            // row: Hello with KT maps to clStandardHelloKt, Hello with LG maps to
            // clStandardHelloLg, and Hello with any other sub-carrier falls to null.
            private fun findRowForCarrier(carrier: Carrier, subCarrier: Carrier?): CarrierRowBinding? {
                val viewBinding = binding
                return when {
                    carrier === Carrier.SKT -> viewBinding.clStandardSkt
                    carrier === Carrier.KT -> viewBinding.clStandardKt
                    carrier === Carrier.LG -> viewBinding.clStandardLg
                    carrier === Carrier.Telink -> viewBinding.clStandard7m
                    carrier === Carrier.MMobile -> viewBinding.clStandardMm
                    carrier === Carrier.UMobi -> viewBinding.clStandardUm
                    carrier === Carrier.Hello && subCarrier === Carrier.KT -> viewBinding.clStandardHelloKt
                    carrier === Carrier.Hello && subCarrier === Carrier.LG -> viewBinding.clStandardHelloLg
                    carrier === Carrier.Skylife -> viewBinding.clStandardSkylife
                    else -> null
                }
            }
        }

        request.put("MCDP_m_idx", PrefUtil.getMemberIndex(context))
        request.send(true, true)
    }

    /**
     * Sets all 18 cells to a null tag. A 5G cell shows "-" for carriers that fail supports5G and
     * the default label otherwise. Both Hello rows pass Carrier.Hello alone, because setPriceView
     * takes no sub-carrier.
     */
    private fun setDefaultPrices() {
        val viewBinding = binding
        setPriceView(viewBinding.clStandardSkt.tvStandardDalmelin4G, Carrier.SKT, null, null, false)
        setPriceView(viewBinding.clStandardSkt.tvStandardDalmelin5G, Carrier.SKT, null, null, true)
        setPriceView(viewBinding.clStandardKt.tvStandardDalmelin4G, Carrier.KT, null, null, false)
        setPriceView(viewBinding.clStandardKt.tvStandardDalmelin5G, Carrier.KT, null, null, true)
        setPriceView(viewBinding.clStandardLg.tvStandardDalmelin4G, Carrier.LG, null, null, false)
        setPriceView(viewBinding.clStandardLg.tvStandardDalmelin5G, Carrier.LG, null, null, true)
        setPriceView(viewBinding.clStandard7m.tvStandardDalmelin4G, Carrier.Telink, null, null, false)
        setPriceView(viewBinding.clStandard7m.tvStandardDalmelin5G, Carrier.Telink, null, null, true)
        setPriceView(viewBinding.clStandardMm.tvStandardDalmelin4G, Carrier.MMobile, null, null, false)
        setPriceView(viewBinding.clStandardMm.tvStandardDalmelin5G, Carrier.MMobile, null, null, true)
        setPriceView(viewBinding.clStandardUm.tvStandardDalmelin4G, Carrier.UMobi, null, null, false)
        setPriceView(viewBinding.clStandardUm.tvStandardDalmelin5G, Carrier.UMobi, null, null, true)
        setPriceView(viewBinding.clStandardHelloKt.tvStandardDalmelin4G, Carrier.Hello, null, null, false)
        setPriceView(viewBinding.clStandardHelloKt.tvStandardDalmelin5G, Carrier.Hello, null, null, true)
        setPriceView(viewBinding.clStandardHelloLg.tvStandardDalmelin4G, Carrier.Hello, null, null, false)
        setPriceView(viewBinding.clStandardHelloLg.tvStandardDalmelin5G, Carrier.Hello, null, null, true)
        setPriceView(viewBinding.clStandardSkylife.tvStandardDalmelin4G, Carrier.Skylife, null, null, false)
        setPriceView(viewBinding.clStandardSkylife.tvStandardDalmelin5G, Carrier.Skylife, null, null, true)
    }

    /**
     * The root tag stores the telecom index that saveAllPlans later sends for this row. Both plan
     * cells share one click listener, and onPlanRowClick tells them apart by comparing the clicked
     * view with the row's cells.
     */
    private fun bindCarrierRow(viewBinding: CarrierRowBinding, carrier: Carrier, subCarrier: Carrier?) {
        viewBinding.root.setTag(Carrier.getTelecomIdx(carrier, subCarrier))
        viewBinding.ivCarrier.setImageResource(carrier.getIconResId())

        if (subCarrier == null) {
            viewBinding.ivSubCarrier.setVisibility(View.GONE)
        } else {
            viewBinding.ivSubCarrier.setVisibility(View.VISIBLE)
            viewBinding.ivSubCarrier.setImageResource(subCarrier.getIconResId())
        }

        val onClick = View.OnClickListener { v -> this.onPlanRowClick(viewBinding, carrier, subCarrier, v) }
        viewBinding.tvStandardDalmelin4G.setOnClickListener(onClick)
        viewBinding.tvStandardDalmelin5G.setOnClickListener(onClick)
        viewBinding.btnReset.setOnClickListener { v -> this.onResetRowClick(viewBinding, carrier, v) }
    }

    /**
     * Affects only this row's two cells on screen; the server is updated on the next save.
     */
    private fun onResetRowClick(viewBinding: CarrierRowBinding, carrier: Carrier, v: View) {
        ToastUtil.show(context, "요금제가 초기화되었습니다.")
        setPriceView(viewBinding.tvStandardDalmelin4G, carrier, null, null, false)
        setPriceView(viewBinding.tvStandardDalmelin5G, carrier, null, null, true)
    }

    /**
     * Opens a single-select plan list that starts at the 5G or LTE category, depending on which
     * cell was clicked. 5G cells of carriers that fail supports5G are refused before the list
     * opens.
     */
    private fun onPlanRowClick(viewBinding: CarrierRowBinding, carrier: Carrier, subCarrier: Carrier?, v: View) {
        if (v === viewBinding.tvStandardDalmelin5G && !Carrier.supports5G(carrier)) {
            ToastUtil.show(context, "MVNO는 4G 요금제만 선택 가능합니다.")
            return
        }

        val builder = DalmelinFragment.DalmelinFragmentFactory(carrier, subCarrier, ListMode.LIST_DALMELIN_SANGDAM)
        builder.setReset(true)

        if (v === viewBinding.tvStandardDalmelin5G) {
            builder.setDefaultCategory("5G 성인")
        } else {
            builder.setDefaultCategory("LTE성인")
        }

        val dalmelinList = builder.build()
        dalmelinList.setSingleSelect(BaseProductListFragment.ItemSelectListener { item ->
            if (item == null) {
                // An empty selection clears the cell back to its placeholder.
                setPriceView(v as TextView, carrier, null, null, v === viewBinding.tvStandardDalmelin5G)
            } else {
                val plan = item as PlanBase
                // A plan whose device type does not match the clicked cell is rejected with a
                // toast, and the cell keeps its old value.
                if (v === viewBinding.tvStandardDalmelin5G && plan.deviceType !== DeviceType.PHONE5G) {
                    ToastUtil.show(context, "적용할 수 없는 요금제입니다.")
                    return@ItemSelectListener
                }
                if (v === viewBinding.tvStandardDalmelin4G && plan.deviceType !== DeviceType.PHONE4G) {
                    ToastUtil.show(context, "적용할 수 없는 요금제입니다.")
                    return@ItemSelectListener
                }
                setPriceView(v as TextView, carrier, plan.planIdx, plan.name, v === viewBinding.tvStandardDalmelin5G)
            }
        })
        dalmelinList.show(parentFragmentManager, "dlgListDalmelin")
    }

    /**
     * Whatever its parameter name says, the third argument is stored as the tag and the fourth is
     * shown as text. A non-empty fourth argument is shown regardless of carrier. A null or empty
     * one shows "-" only for a 5G cell of a carrier failing supports5G, and otherwise shows the
     * default label.
     */
    private fun setPriceView(view: TextView, carrier: Carrier, planName: String?, price: String?, is5G: Boolean) {
        view.setTag(planName)
        if (price == null || price.length == 0) {
            if (!Carrier.supports5G(carrier) && is5G) {
                view.setText("-")
            } else {
                view.setText("기본값")
            }
        } else {
            view.setText(price)
        }
    }

    /**
     * The order matters: rows are tagged and wired first, placeholders fill every cell, and then
     * the asynchronous load overwrites the rows it finds.
     */
    override fun setupListeners() {
        val viewBinding = binding
        bindCarrierRow(viewBinding.clStandardSkt, Carrier.SKT, null)
        bindCarrierRow(viewBinding.clStandardKt, Carrier.KT, null)
        bindCarrierRow(viewBinding.clStandardLg, Carrier.LG, null)
        bindCarrierRow(viewBinding.clStandard7m, Carrier.Telink, null)
        bindCarrierRow(viewBinding.clStandardMm, Carrier.MMobile, null)
        bindCarrierRow(viewBinding.clStandardUm, Carrier.UMobi, null)
        bindCarrierRow(viewBinding.clStandardHelloKt, Carrier.Hello, Carrier.KT)
        bindCarrierRow(viewBinding.clStandardHelloLg, Carrier.Hello, Carrier.LG)
        bindCarrierRow(viewBinding.clStandardSkylife, Carrier.Skylife, null)
        setDefaultPrices()
        loadStandardDalmelin()
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setOnSavedListener(listener: () -> Unit) {
        this.listener = listener
    }

    /**
     * The width is 80% of the screen, truncated; for example, a 1080-pixel-wide screen gives 864.
     */
    override fun getDefaultWidth(): Int {
        return (StringUtils.getScreenWidth(dialog?.window?.windowManager) * 0.8f).toInt()
    }

    /**
     * The height is likewise 80% of the screen height, truncated to an integer.
     */
    override fun getDefaultHeight(): Int {
        return (StringUtils.getScreenHeight(dialog?.window?.windowManager) * 0.8f).toInt()
    }
}
