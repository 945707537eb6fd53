package app.support.model

import model.PriceChange

/** The day's notice to the staff beside the support-price changes; each text is empty when unset. */
class MidaNoNotice(
    private val important: String,
    private val normal: String,
    private val guide: String,
    private val greetingText: String,
    private val monkeyImage: String,
) {
    fun importantNotice(): String = important
    fun normalNotice(): String = normal
    fun guideNotice(): String = guide
    fun greeting(): String = greetingText
    fun monkeyImageUrl(): String = monkeyImage
}

/** The day's support-price changes, as listed. */
class PriceList(private val changes: List<PriceChange>) {
    fun items(): List<PriceChange> = changes
}

/** What the support-price notification shows: the notice and the day's changes. */
class MidaNoNotification(private val notice: MidaNoNotice, private val prices: PriceList) {
    fun notice(): MidaNoNotice = notice
    fun priceList(): PriceList = prices
}
