package app.domain.price

/** A price tier: its rank and level, texts, and the default range and limit ("18" when unset). */
class Price(
    val rank: Int,
    val name: String,
    val level: Int,
    val description: String,
    val subDescription: String,
    val defaultRange: String,
    val defaultLimit: String,
    val extra: String,
)

/** A group of price tiers; selected marks the group the user picked. */
class PriceGroup(
    val name: String,
    val items: List<Price>,
    val subtitle: String,
    val category: String,
    val note: String,
    val rank: Int,
    val selected: Boolean = false,
)
