package app.core.monkeysphone.ui.screen.detailmobile

import detail.model.ValvoriaDetailItem
import formstate.MobileDetailState

/** One-off effects the consultation view model sends to its screen. */
sealed class DetailMobileEffect {
    /** The banner of the carrier, already in the form, to show. */
    data class ShowDetail(val state: MobileDetailState) : DetailMobileEffect()

    /** The discount guide already loaded, to show. */
    data class ShowDiscount(val item: ValvoriaDetailItem) : DetailMobileEffect()

    /** Whether the new insurance dialog is on. */
    data class SendReady(val ready: Boolean) : DetailMobileEffect()
}
