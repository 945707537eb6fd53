package app.talrevan

import app.setting.MidaNoState
import model.PriceChange

/** One row of the change list: a day's heading (item null) or one change of that day (yyyy-MM-dd). */
data class GijunItemState(val date: String, val item: PriceChange? = null)

/** The change list under the current settings: its heading (the count) and its rows, newest day first. */
data class TalreVanResult(val header: String, val items: List<GijunItemState>)

/** The earlier changes of one device on one carrier (key: the device's spec index), newest first. */
data class ChangeHistoryResult(val key: String, val items: List<PriceChange>)

/** One-off events of the change list's settings. */
sealed class UiEffect {
    class ShowDetailSettingDialog(val value: MidaNoState) : UiEffect()
    class ShowSimpleSettingDialog(val value: MidaNoState) : UiEffect()

    /** The settings went back to the default, shown as the simple settings' last year. */
    object ShowSimpleAfterSave : UiEffect()
}
