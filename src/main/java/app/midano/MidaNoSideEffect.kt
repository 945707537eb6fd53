package app.midano

import app.filter.MidaNoTab
import app.setting.MidaNoState
import calendar.DateRange

/** One-off events of the simple settings of the support-price change list. */
sealed class MidaNoSideEffect {
    /** The end day's picker, on the given day. */
    class OpenSingleDate(val range: DateRange) : MidaNoSideEffect()

    /** The start day's picker, on the given day; enabled allows days after today. */
    class OpenDateRange(val range: DateRange, val enabled: Boolean) : MidaNoSideEffect()

    class ShowSection(val tab: MidaNoTab) : MidaNoSideEffect()

    /** The settings are chosen: hand them to the list. */
    class ApplyState(val state: MidaNoState) : MidaNoSideEffect()

    /** The device list; key is the chosen device's model index, or null. */
    class OpenValvoriaCompare(val key: String?) : MidaNoSideEffect()
}
