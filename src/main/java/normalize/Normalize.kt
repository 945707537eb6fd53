package normalize

/*
 * The device search's filter and sort names as its settings show them, turned into the values the
 * device list requests send (SORT_BY, the subsidy type, MD_type and PS_mobileGrade).
 */

/** "기본정렬순" (the server's order) is empty; a subsidy sort is "order_funding"; any other name is sent trimmed. */
fun String.normalizeCompareType(): String = when {
    trim().isEmpty() || trim() == "기본정렬순" -> ""
    contains("지원") -> "order_funding"
    contains("출시") -> "order_release"
    contains("출고가") -> "order_price"
    else -> trim()
}

/** "전체" is every subsidy type (empty); a device support name is GONGSI, a rate discount CHOICE. */
fun String.normalizeSubsidyType(): String = when {
    trim().isEmpty() || trim() == "전체" -> ""
    contains("지원") || contains("단말") -> "GONGSI"
    contains("선택") || contains("요금") -> "CHOICE"
    else -> trim()
}

/** The device type tab ("전체", "5G", "LTE"): "전체" filters nothing, LTE is the server's 4G. */
fun String.normalizeType(): String = when (trim().uppercase()) {
    "", "전체" -> ""
    "LTE" -> "4G"
    else -> trim().uppercase()
}

/** The device grade tab: "전체" filters nothing, any other grade is sent as shown. */
fun String.normalizeGrade(): String = if (trim() == "전체") "" else trim()
