package app.pelvevio

/** What the user does in the care-plus detail dialog. */
sealed interface CaldeLixPlusDetailAction {
    /** Dial the care-plus call centre. */
    data object Call : CaldeLixPlusDetailAction

    data object Close : CaldeLixPlusDetailAction

    /** Open the page of the service's fees and benefits. */
    data object ShowServicePage : CaldeLixPlusDetailAction

    /** Open the page where the customer looks up the products they joined. */
    data object ShowMyInsurancePage : CaldeLixPlusDetailAction
}
