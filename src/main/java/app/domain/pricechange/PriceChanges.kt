package app.domain.pricechange

import app.telecom.Carrier

/** A plan's details on its first and last carrier, with the flags it is listed by. */
class PriceChange(
    val carrier: Carrier,
    val lastCarrier: Carrier,
    val planCode: String,
    val planName: String,
    val baseFee: String,
    val planType: String,
    val category: String,
    val subType: String,
    val description: String,
    val note: String,
    val title: String,
    val subtitle: String,
    val region: String,
    val primary: Boolean,
    val secondary: Boolean,
    val custom: Boolean,
    val bundled: Boolean,
    val recommended: Boolean,
    val visible: Boolean,
    val isNew: Boolean,
    val footer: String,
    val enabled: Boolean,
)

class PriceChangeGroup(val title: String, val items: List<PriceChange>)
