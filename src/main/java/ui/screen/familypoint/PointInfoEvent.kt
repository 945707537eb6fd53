package ui.screen.familypoint

/** What the point dialog's input dialogs hand back to its view model. */
sealed interface PointInfoEvent {
    /** An amount typed for the point park (isFamily false) or the family points. */
    data class PointInputEntered(val value: Int, val isFamily: Boolean) : PointInfoEvent

    /** Coupon codes entered for one kind; null when the entry was cancelled. */
    data class CouponsEntered(val isFamily: Boolean, val codes: List<String>?) : PointInfoEvent
}
