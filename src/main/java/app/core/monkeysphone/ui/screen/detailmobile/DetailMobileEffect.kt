package app.core.monkeysphone.ui.screen.detailmobile

import app.event.DetailEvent
import detail.model.ValvoriaDetailItem
import formstate.MobileDetailState

/**
 * One-off effects the consultation view model sends to its screen: the screen's DetailEvents,
 * under the names the view model sends them by.
 */
object DetailMobileEffect {
    /** The banner of the carrier, already in the form, to show. */
    data class ShowDetail(val state: MobileDetailState) : DetailEvent

    /** The discount guide already loaded: the screen opens the compare flow with it. */
    fun ShowDiscount(item: ValvoriaDetailItem) = DetailEvent.CompareEvent(item)

    /** Whether the new insurance dialog is on: the screen opens the insurance picker with it. */
    fun SendReady(ready: Boolean) = DetailEvent.SignEvent(ready)
}
