package app.filter

import app.model.ProductBase
import app.telecom.Carrier
import calendar.DateRange

// The choices of the support-price change settings. Each screen reads them under its own names,
// given here beside the fields.

/** One change kind's chip: whether it is chosen. */
data class PriceItemState(val kind: PriceKind, val selected: Boolean = false) {
    val isChecked: Boolean get() = selected
}

/** The chosen change kinds; none chosen stands for all of them. */
data class PriceSummaryState(val map: Map<PriceKind, PriceItemState> = PriceKind.values().associateWith { PriceItemState(it) }, val forDetail: Boolean = false) {
    val items: Map<PriceKind, PriceItemState> get() = map
    val chosen: List<PriceKind> get() = map.values.filter { it.selected }.map { it.kind }
    val hasItems: Boolean get() = chosen.isNotEmpty()
    /** Nothing chosen, as the list's label reads it; [forDetail], kinds chosen (the detail settings' '전체' chip then shows). */
    val isAll: Boolean get() = if (forDetail) hasItems else !hasItems

    /** The chosen kinds' names, "" for all. */
    val names: String get() = chosen.joinToString(", ") { it.label }
    val label: String get() = names

    fun toggle(kind: PriceKind): PriceSummaryState =
        copy(map = map + (kind to PriceItemState(kind, !(map[kind]?.selected ?: false))))

    /** The server's kind field: the chosen kinds' codes, "" for all. */
    fun toCodes(): String = chosen.joinToString(",") { it.code }
}

/** One carrier chip (with its host network for a carrier on several): whether it is chosen. */
data class PriceTelItem(val carrier: Carrier, val plan: Carrier? = null, val selected: Boolean = false) {
    val isChecked: Boolean get() = selected
    val productCode: String get() = carrier.code
    val typeCode: String get() = plan?.code ?: ""
    val telecomIdx: String get() = Carrier.getTelecomIdx(carrier, plan)
}

/** The chosen carriers, in the settings' chip order; none chosen stands for all of them. */
data class PriceListState(val items: List<PriceTelItem> = CHIPS.map { (carrier, network) -> PriceTelItem(carrier, network) }, val forDetail: Boolean = false) {
    val list: List<PriceTelItem> get() = items
    val chosen: List<PriceTelItem> get() = items.filter { it.selected }
    val hasItems: Boolean get() = chosen.isNotEmpty()
    /** Nothing chosen, as the list's label reads it; [forDetail], carriers chosen (the detail settings' '전체' chip then shows). */
    val isAll: Boolean get() = if (forDetail) hasItems else !hasItems

    /** The chosen carriers' names, "" for all. */
    val names: String get() = chosen.joinToString(", ") { it.plan?.let { net -> "${it.carrier.label}(${net.label}망)" } ?: it.carrier.label }
    val label: String get() = names

    /** The carriers' choice as the host screen takes it back. */
    val selection: PriceListState get() = this
    val telecom: PriceListState get() = this

    /** Chip index 0 SK to 7 Hello on LG. */
    fun toggle(index: Int): PriceListState =
        copy(items = items.mapIndexed { i, item -> if (i == index) item.copy(selected = !item.selected) else item })

    /** The server's tk_idx field: the chosen carriers' keys, "" for all. */
    fun toTelecomIdx(): String = chosen.joinToString(",") { it.telecomIdx }

    companion object {
        /** The chips: SKT, KT, LG U+, Telink, MMobile, UMobi, Hello on KT, Hello on LG. */
        val CHIPS: List<Pair<Carrier, Carrier?>> = listOf(
            Carrier.SKT to null, Carrier.KT to null, Carrier.LG to null, Carrier.Telink to null,
            Carrier.MMobile to null, Carrier.UMobi to null, Carrier.Hello to Carrier.KT, Carrier.Hello to Carrier.LG,
        )
    }
}

/** The host screen's name for the carriers' choice. */
typealias MidaNoListState = PriceListState

/** A span of days; an open end reads as the last year up to today. */
data class MidaNoSelection(val start: DateRange? = null, val end: DateRange? = null) {
    val startDate: DateRange? get() = start
    val endDate: DateRange? get() = end
}

/** The chosen device. */
data class PriceDateSelection(val product: ProductBase) {
    val source: ProductBase get() = product
}
