package data

import app.telecom.Carrier
import java.io.Serializable

/**
 * A payment (receipt) request: who pays, for which billing items and how much each, and how. The
 * receipt request dialog fills it and the receipt-request form page is printed from it.
 */
class ImageSet : Serializable {
    var requestName: String = ""
    var requestId: String = ""
    var requestDate: String = ""
    var billingTypes: ArrayList<MonthType> = ArrayList()
    var currentFee: Int? = null
    var unpaidFee: Int? = null
    var installmentFee: Int? = null
    var penaltyFee: Int? = null
    var prepaidFee: Int? = null
    var paymentMethod: PaymentType = PaymentType.CASH
    var bankCode: String = ""
    var cardExpiry: String = ""
    var accountHolder: String = ""
    var installmentMonths: Int = 0
    var cardApproval: String = ""
    var cardDate: String = ""
    var cardPart1: String = ""
    var cardPart2: String = ""
    var cardPart3: String = ""
    var cardPart4: String = ""
    var idNumber: String = ""
    var email: String = ""
    var dateLabel: String = ""
    var customerName: String = ""
    var customerPhone: String = ""
    var carrier: Carrier? = null
    var subCarrier: Carrier? = null

    /** The month of an expiry written "MM/YY". */
    val expiryMonth: String
        get() = cardExpiry.substringBefore("/", cardExpiry)

    /** The year of an expiry written "MM/YY"; "" without a slash. */
    val expiryYear: String
        get() = if (cardExpiry.contains("/")) cardExpiry.substringAfter("/") else ""
}
