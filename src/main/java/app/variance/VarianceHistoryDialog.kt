/*
 * Shows a dialog listing how a device's prices changed over time, in one of two modes picked by
 * the fragment tag: a subsidy history (GONGSI) with new/upgrade and number-port amounts, or a
 * factory-price history. newInstance packs the carriers and ids into arguments, setupObservers
 * unpacks them into fields, and setupListeners parses the tag, lays out the header and columns,
 * then calls loadHistory. In GONGSI mode the response is filtered by date, sorted newest first and
 * reduced to the records where amounts change, before it fills the header price and the list.
 */
package app.variance

import android.os.Build
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.response.ApiResponse2
import app.api.response.HistoryListRequest
import app.format.PriceFormatter
import app.model.PriceRecord
import app.telecom.Carrier
import app.ui.binding.DialogVarianceHistoryBinding
import app.extensions.setVisible
import app.util.DividerDecoration
import app.util.StringUtils
import ui.base.fragment.BindingDialogFragment
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections

class VarianceHistoryDialog: BindingDialogFragment<DialogVarianceHistoryBinding>(DialogVarianceHistoryBinding::inflate) {

    /**
     * Filled from arguments in setupObservers; null when the argument is missing or is not a
     * Carrier.
     */
    private var carrier: Carrier? = null
    private var subCarrier: Carrier? = null
    private var valvoriaIdx: String = ""
    private var valvoriaName: String = ""
    private var dalmelinIdx: String = ""
    /**
     * Set only in setupListeners, so getDefaultWidth and the response callback throw
     * UninitializedPropertyAccessException if they run before it.
     */
    private lateinit var varianceMode: HistoryListRequest.ListType

    companion object FACTORY {
        /**
         * javaClass here is the companion object's class, so each argument key is prefixed with
         * that class name.
         */
        private val KEY_PREFIX = javaClass.name
        private val KEY_HISTORY_TELECOM = "${KEY_PREFIX}_KEY_VARIANCE_HISTORY_TELECOM"
        private val KEY_HISTORY_SUB_TELECOM = "${KEY_PREFIX}_KEY_VARIANCE_HISTORY_SUB_TELECOM"
        private val KEY_HISTORY_VALVORIA_IDX = "${KEY_PREFIX}_KEY_VARIANCE_HISTORY_VALVORIA_IDX"
        private val KEY_HISTORY_NAME = "${KEY_PREFIX}_KEY_VARIANCE_HISTORY_NAME"
        private val KEY_HISTORY_DALMELIN_IDX = "${KEY_PREFIX}_KEY_VARIANCE_HISTORY_DALMELIN_IDX"

        fun newInstance(telecom: Carrier?, subTelecom: Carrier?, valvoriaIdx: String, valvoriaName: String, dalmelinIdx: String): VarianceHistoryDialog {
            return VarianceHistoryDialog().apply {
                arguments = bundleOf(
                    KEY_HISTORY_TELECOM to telecom,
                    KEY_HISTORY_SUB_TELECOM to subTelecom,
                    KEY_HISTORY_VALVORIA_IDX to valvoriaIdx,
                    KEY_HISTORY_NAME to valvoriaName,
                    KEY_HISTORY_DALMELIN_IDX to dalmelinIdx
                )
            }
        }
    }

    override fun onViewReady() {

        binding.btnVarianceClose.setOnClickListener { dismiss() }

    }


    override fun setupObservers() {

        // Throws if the dialog was created without arguments, for example not through newInstance.
        val args = arguments!!
        // From API 33 the typed getSerializable is used; older versions use a safe cast, which
        // yields null for a value of another type.
        carrier =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getSerializable(KEY_HISTORY_TELECOM, Carrier::class.java)
        } else {
            args.getSerializable(KEY_HISTORY_TELECOM) as? Carrier
        }
        subCarrier = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getSerializable(KEY_HISTORY_SUB_TELECOM, Carrier::class.java)
        } else {
            args.getSerializable(KEY_HISTORY_SUB_TELECOM) as? Carrier
        }
        // A missing string argument becomes the empty string, so these fields are never null.
        valvoriaIdx = args.getString(KEY_HISTORY_VALVORIA_IDX) ?: ""
        valvoriaName = args.getString(KEY_HISTORY_NAME) ?: ""
        dalmelinIdx = args.getString(KEY_HISTORY_DALMELIN_IDX) ?: ""
    }

    override fun setupListeners() {

        // The tag must be the exact name of a ListType constant; a null tag throws
        // NullPointerException and any other name throws IllegalArgumentException.
        varianceMode = HistoryListRequest.ListType.valueOf(tag!!)
        binding.tvVarianceName.text = valvoriaName

        var caption = ""
        when(carrier) {
            Carrier.SKT -> caption = "* 프리미엄패스 가입기준"
            Carrier.KT -> caption = "* 심플코스 가입기준"
            Carrier.LG -> caption = "* 식스플랜 가입기준"
            else -> {}
        }

        var titleText = ""
        var caption1 = ""
        when(varianceMode) {
            HistoryListRequest.ListType.GONGSI -> {
                titleText = "${PriceFormatter.formatCarriers(carrier, subCarrier)}금 변동내역"
                caption1 = "신규/기변 지원금"
            }
            HistoryListRequest.ListType.FACTORY_PRICE -> {
                titleText = "출고가 변동내역"
                caption1 = "출고가"
            }
        }

        binding.tvVarianceTitle.text = titleText
        binding.tvVarianceHistoryPrice.text = StringUtils.fromHtml(caption1)
        binding.tvVarianceYakjungType.text = caption
        binding.tvVarianceYakjungType.setVisible(caption.isNotEmpty())

        // Column percentages sum to 1.0 in both modes: 0.25 + 0.25 + 0.5 with no number-port
        // column, or 0.2 + 0.2 + 0.3 + 0.3 with it.
        if (varianceMode == HistoryListRequest.ListType.FACTORY_PRICE) {
            binding.tvVarianceHistoryPrice.background = null
            (binding.tvVarianceHistoryStartDate.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = 0.25f
            (binding.tvVarianceHistoryEndDate.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = 0.25f
            (binding.tvVarianceHistoryPrice.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = 0.5f
        } else {
            (binding.tvVarianceHistoryStartDate.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = 0.2f
            (binding.tvVarianceHistoryEndDate.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = 0.2f
            (binding.tvVarianceHistoryPrice.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = 0.3f
            (binding.tvVarianceHistoryPriceMnp.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = 0.3f
        }

        binding.tvVarianceHistoryPriceMnp.setVisible(varianceMode == HistoryListRequest.ListType.GONGSI)
        loadHistory()
    }

    override fun getDefaultWidth(): Int {

        // For example, a 1080-pixel-wide screen gives 540 in FACTORY_PRICE mode and 756 otherwise.
        return (StringUtils.getScreenWidth(dialog?.window?.windowManager) * if(varianceMode == HistoryListRequest.ListType.FACTORY_PRICE) 0.5 else 0.7).toInt()
    }

    override fun getDefaultHeight(): Int {
        // For example, a 2400-pixel-high screen gives a height of 1680.
        return (StringUtils.getScreenHeight(dialog?.window?.windowManager) * 0.7).toInt()
    }

    private fun loadHistory() {

        // Parses the tag again, independently of varianceMode, to choose which list the request
        // fetches.
        object : HistoryListRequest(requireContext(), HistoryListRequest.ListType.valueOf(tag!!)) {

            override fun onResponse(code: Int, resultData: ApiResponse2) {

                var items = resultData.getList<PriceRecord>()
                val itemsTemp = ArrayList<PriceRecord>()
                val itemsFiltered = ArrayList<PriceRecord>()
                try {
                    // FACTORY_PRICE keeps the server list as received, unsorted. A mode that is
                    // neither FACTORY_PRICE nor GONGSI ends with items set to the empty filtered
                    // list.
                    if (varianceMode != HistoryListRequest.ListType.FACTORY_PRICE) {
                        if (varianceMode == HistoryListRequest.ListType.GONGSI) {
                            // keep records whose later date (start or end) is not after the day following the record's date
                            for (i in items.indices) {
                                // A record whose price and mnpPrice are both negative is dropped
                                // before any date parsing.
                                if (items[i].price >= 0 || items[i].mnpPrice >= 0) {
                                    // The record date uses the "yyyy. MM. dd" pattern, while start
                                    // and end dates use "yyyy-MM-dd". A record whose dates cannot
                                    // be parsed is skipped and the loop continues.
                                    try {
                                    // The record's date is moved forward one day, so a later date
                                    // on that next day still passes the checks below.
                                    val dateF1 = SimpleDateFormat("yyyy. MM. dd")
                                    val dateA11 = dateF1.parse(items[i].date)
                                    val calendA11 = Calendar.getInstance()
                                    calendA11.time = dateA11
                                    calendA11.add(Calendar.DATE, 1)
                                    val dateF2 = SimpleDateFormat("yyyy-MM-dd")
                                    val dateA21 = dateF2.parse(items[i].registrationDate)
                                    val calendA21 = Calendar.getInstance()
                                    calendA21.time = dateA21
                                    val dateA22 = dateF2.parse(items[i].releaseDate)
                                    val calendA22 = Calendar.getInstance()
                                    calendA22.time = dateA22
                                    // Compares the later of registrationDate and releaseDate with
                                    // the shifted record date; when the two dates are equal, the
                                    // else branch tests releaseDate, which gives the same result.
                                    if (calendA21.after(calendA22)) {
                                        if (!calendA21.after(calendA11)) {
                                            itemsTemp.add(items[i])
                                        }
                                    } else {
                                        if (!calendA22.after(calendA11)) {
                                            itemsTemp.add(items[i])
                                        }
                                    }
                                    } catch (e: ParseException) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                            // Sorts by record date in ascending order. A pair whose dates cannot
                            // be parsed compares as equal, so those records keep their relative
                            // order, because this sort is stable.
                            Collections.sort(itemsTemp) { left, right ->

                                val dateF1 = SimpleDateFormat("yyyy. MM. dd")
                                try {
                                    val dateA11 = dateF1.parse(left.date)
                                    val dateA12 = dateF1.parse(right.date)
                                    dateA11.compareTo(dateA12)
                                } catch (e: ParseException) {
                                    0
                                }

                            }
                            // After reversing, index 0 holds the newest record, which the
                            // reduction loop and the header scan rely on.
                            Collections.reverse(itemsTemp)
                            // keep the last record and any record whose amounts differ from the next one
                            for (i in itemsTemp.indices) {
                                // The last, oldest record is always kept because it has no next
                                // record to compare with.
                                if (i == itemsTemp.size - 1) {
                                    itemsFiltered.add(itemsTemp[i])
                                }
                                else {
                                    val curRecord = itemsTemp[i]
                                    val nextRecord = itemsTemp[i + 1]
                                    // A record is kept only if an amount differs from the next,
                                    // older record, so each run of equal amounts keeps only its
                                    // oldest entry. Example: prices 100, 100, 80 with equal
                                    // mnpPrice keep indices 1 and 2 and drop index 0.
                                    if ((curRecord.price != nextRecord.price && curRecord.price != nextRecord.price)
                                        || (curRecord.mnpPrice != nextRecord.mnpPrice && curRecord.mnpPrice != nextRecord.mnpPrice)
                                    ) {
                                        itemsFiltered.add(curRecord)
                                    }
                                }
                            }
                        }
                        items = itemsFiltered
                    }
                } catch (e: ParseException) {
                    e.printStackTrace()
                    items = itemsFiltered
                }

                // An empty list leaves the header price text unchanged.
                if (items.isNotEmpty()) {
                    if (varianceMode == HistoryListRequest.ListType.FACTORY_PRICE) {
                        // This is the first record in server order, because FACTORY_PRICE items
                        // are never sorted.
                        binding.tvVariancePrice.text = PriceFormatKt.formatPrice(items[0].price)
                    }
                    else {
                        // Scans newest first and keeps the first non-negative value of each amount
                        // on its own. Example: records (price -1, mnp 50) then (price 70, mnp 40)
                        // give 70 and 50. If no value is found, -1 is passed to formatPrice.
                        var newPrice = -1
                        var mnpPrice = -1
                        for (item in items) {
                            if (newPrice < 0 && item.price >= 0) {
                                newPrice = item.price
                            }
                            if (mnpPrice < 0 && item.mnpPrice >= 0) {
                                mnpPrice = item.mnpPrice
                            }
                        }
                        binding.tvVariancePrice.text = StringUtils.fromHtml("<small>(신규/기변)</small> ${PriceFormatKt.formatPrice(newPrice)} / <small>(번호이동)</small> ${PriceFormatKt.formatPrice(mnpPrice)}")
                    }
                }

                val adapter = VarianceAdapter(varianceMode)
                val rvHistory = binding.rvVarianceList
                rvHistory.layoutManager = LinearLayoutManager(requireContext())
                // Removes only the decoration at index 0; since this code adds a single divider
                // each time, a repeated response does not stack dividers.
                if (rvHistory.itemDecorationCount > 0) {
                    rvHistory.removeItemDecorationAt(0)
                }
                rvHistory.addItemDecoration(DividerDecoration(0xFFD7D7D7.toInt(), 1))
                rvHistory.adapter = adapter
                adapter.replaceItems(items)
            }
        }.apply {
            // Parameters are added before execute sends the request; p_idx is sent only when the
            // mode is not FACTORY_PRICE.
            addParam("tk_idx", Carrier.getTelecomIdx(carrier, subCarrier))
            addParam("md_idx", valvoriaIdx)
            if (varianceMode != HistoryListRequest.ListType.FACTORY_PRICE) {
                addParam("p_idx", dalmelinIdx)
            }
            execute(true, true)
        }

    }

}
