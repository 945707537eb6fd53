package receipt

import app.telecom.Carrier
import data.ImageSet

/** Whether a payment request was accepted, with the customer it was written for. */
class ReceiptStatus(private val ok: Boolean, private val customerName: String, private val customerPhone: String) {
    fun isOk(): Boolean = ok
    fun name(): String = customerName
    fun phone(): String = customerPhone
}

/** The payment request the dialog shows, for which carrier, and the outcome of its last submit. */
data class ReceiptState(val status: ReceiptStatus, val receipt: ImageSet, val carrier: Carrier)

/** One-off results of the dialog: close with the saved request, or show another request. */
sealed interface UiEffect {
    data class Close(val receipt: ImageSet) : UiEffect
    data class Update(val receipt: ImageSet, val carrier: Carrier) : UiEffect
}
