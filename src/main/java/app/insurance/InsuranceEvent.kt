package app.insurance

import app.model.Product
import app.model.PlanSummary
import app.product.OsType
import app.telecom.Carrier
import app.ui.CategoryInfo

/** The insurance view model's one-off events. */
sealed class InsuranceEvent {
    object ShowLoading : InsuranceEvent()

    object HideLoading : InsuranceEvent()

    /** The list switched between all products and those the phone may take. */
    class ChangeToggle(val toggleState: ToggleState, val enableCategoryNames: List<String>) : InsuranceEvent()

    /** A product was picked, with the phone and consultation it was picked for. */
    class SelectInsurance(
        val insurance: OsType?,
        val phoneName: String,
        val insuranceType: OsType?,
        val telecom: Carrier,
        val isRentalMode: Boolean,
        val isInvalid: Boolean,
        val isExtraMode: Boolean,
        val categoryInfo: CategoryInfo?,
        val rentalName: String,
    ) : InsuranceEvent()
}

/** The server could not be reached. */
class NetworkErrorEvent(val message: String?)

/** A reply lacked a field it must have. */
class ParseErrorEvent(val message: String?)

/** Any other failure, with the text to show. */
class UnknownErrorEvent(val message: String)

// The names the view model reads the insurance replies' rows by.

/** A product's platform. */
internal val PlanSummary.type: OsType?
    get() = insuranceType

internal val Product.title: String
    get() = name ?: ""

internal val Product.subtitle: String
    get() = summary ?: ""

/** The number of products of a category, as text; empty when the reply gives none. */
internal val Product.quantity: String
    get() = note ?: ""

/** The platform's name (an OsType constant) of a category; empty for both. */
internal val Product.addon: String
    get() = memo ?: ""
