package sjw.core.monkeysphone.data.model.supportpricechange.detail

import plan.AbstractPlan

/**
 * One device's support-price changes on one carrier and day, a row per plan (dalmelin), with the
 * factory (chulgo) price before and after and the day that price was set (changeDate). refreshToggle flips on each
 * load so that an equal result is still a new state.
 */
data class SupportPriceDetailYogumChanges(
    val dalmelin: List<AbstractPlan>,
    val count: Int,
    val changeDate: String,
    val changePrice: String,
    val beforePrice: String,
    val refreshToggle: Boolean = false,
) {
    /** The rows, as the detail screen reads them. */
    val items: List<AbstractPlan> get() = dalmelin
    val details: List<AbstractPlan> get() = dalmelin
}
