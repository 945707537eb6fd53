package app.valvoria.event

import app.telecom.Carrier

/**
 * One device of the device search, as the list shows it: the device's fields from the server,
 * whether the member bookmarked it (checked), the subsidy type and carrier it is shown for, and
 * its rank in the list (order; 0 sinks to the end of a subsidy sort) and its maker's name.
 */
data class ProductInfo(
    val telecom: Carrier?,
    val subTelecom: Carrier?,
    val code: String,
    val psIdx: String,
    val name: String,
    val model: String,
    val image: String,
    val thumbnail: String,
    val price: String,
    val colors: String,
    val storage: String,
    val rank: String,
    val release: String,
    val grade: String,
    val event: String,
    val checked: Boolean,
    val subsidyType: String,
    val telecomIdx: String?,
    val order: Int,
    val maker: String = "",
    /** The plan the device is consulted on first (p_defaultPlan_idx). */
    val defaultPlan: String = "",
    /** The device's type as its plans are priced (MD_price_type). */
    val priceType: String = "",
    /** The day the release price is dated from (CH_chulgo_date). */
    val chulgoDate: String = ""
) {
    /** The issue tab the device falls under: its type, "5G" or "4G". */
    val category: String get() = grade

    /** The device's model key, and the key of a row that stands for no model: showAll leaves such rows out. */
    val compareKey: String get() = code
    val compareValue: String get() = ""
}

/** One-off events of the device search's view model. */
sealed class UiEffect {
    /** The settings changed: the list is to be loaded again. */
    object Refresh : UiEffect()

    /** The list is being sorted again; ItemsUpdated follows. */
    object SortedItems : UiEffect()

    /** The devices to show, filtered and sorted. */
    data class ItemsUpdated(val items: List<ProductInfo>) : UiEffect()
}
