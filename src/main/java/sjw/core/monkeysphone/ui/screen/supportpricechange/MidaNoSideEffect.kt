package sjw.core.monkeysphone.ui.screen.supportpricechange

import calendar.DateRange
import model.PriceChange

/** Navigation events of the support-price change screen. */
sealed class MidaNoSideEffect {
    /** Opens the detail of one change, for the day it was seen on. */
    class ShowDetail(val priceChange: PriceChange, val dateRange: DateRange) : MidaNoSideEffect()

    /** Returns from the detail to the daily list. */
    object ShowDaily : MidaNoSideEffect()
}
