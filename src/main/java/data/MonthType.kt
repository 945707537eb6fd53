package data

/** What a payment request collects: this month's bill, unpaid bills, installments, penalties or prepaid top-up. */
enum class MonthType(val label: String) {
    CURRENT_MONTH("당월 요금"),
    NON_PAYMENT("미납 요금"),
    HALBU("할부금 수납"),
    PENALTY("위약금 수납"),
    PRE_PAYMENT("선불 충전"),
}

/** The billing item shown with this label; throws for an unknown label. */
fun monthTypeOf(label: String): MonthType = MonthType.entries.first { it.label == label }
