package data

/** How a payment request is paid; the label is what the form and the dialog show. */
enum class PaymentType(val label: String) {
    CASH("현금"),
    CARD("카드"),
    SK_GIFT("SK상품권"),
    OK_CASHBACK("OK캐쉬백"),
    POINT("포인트"),
}

/** The payment type shown with this label; throws for an unknown label. */
fun paymentTypeOf(label: String): PaymentType = PaymentType.entries.first { it.label == label }
