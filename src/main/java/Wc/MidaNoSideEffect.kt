package Wc

import app.setting.MidaNoState
import calendar.DateRange

/** One-off events of the detail settings of the support-price change list. */
sealed class MidaNoSideEffect {
    /** The end day's own picker, on the given day. */
    class OpenEndDateEdit(val startRange: DateRange) : MidaNoSideEffect()

    /** The start (isStart) or end day's picker, on the given day. */
    class OpenRangeEdit(val startRange: DateRange, val isStart: Boolean) : MidaNoSideEffect()

    /** The settings are chosen: hand them to the list. */
    class OnSearchClick(val selection: MidaNoState) : MidaNoSideEffect()

    /** The device list; kind is the chosen device's model index, or "". */
    class ValvoriaCompare(val kind: String) : MidaNoSideEffect()
}
