package app.pelvevio

/**
 * One-off effects of the care-plus detail view model, handled once by the dialog. Messages are
 * the Java classes PopupMessage and ToastMessage (through Notice), so the interface stays open.
 */
interface CaldeLixPlusDetailSideEffect {
    data object ShowLoading : CaldeLixPlusDetailSideEffect

    data object HideLoading : CaldeLixPlusDetailSideEffect

    data class OpenServicePage(val url: String) : CaldeLixPlusDetailSideEffect

    data class OpenMyInsurancePage(val url: String) : CaldeLixPlusDetailSideEffect
}
