package app.guide.contract

/** What the print-help guide's screen asks of its view model. */
sealed interface PrintAction {
    /** The close button. */
    data object Dismiss : PrintAction

    /** A category row was tapped; the category's idx. */
    data class CategorySelected(val categoryIdx: String) : PrintAction

    /** A content title was tapped; the content's idx. */
    data class ContentSelected(val contentIdx: String) : PrintAction

    /** The selected content's print button. */
    data object Primary : PrintAction

    /** The selected content's fold button. */
    data object Secondary : PrintAction
}

/** What the print-help guide's view model asks the screen to do once. */
sealed interface PrintSideEffect {
    data object Close : PrintSideEffect
    data object ShowLoading : PrintSideEffect
    data object HideLoading : PrintSideEffect
    data object ShowEmptyToast : PrintSideEffect
    data class ShowContentImage(val imageUrl: String, val title: String) : PrintSideEffect
}
