package app.telecom

/**
 * The tk_idx of a carrier and its host network given by their codes ("HELLO" on "KT" is "8"); a
 * code no carrier has gives "".
 */
fun carrierIdent(productCode: String, typeCode: String): String {
    fun find(code: String) = Carrier.values().firstOrNull { it.code == code } ?: Carrier.fromCode(code)
    val carrier = find(productCode) ?: return ""
    return Carrier.getTelecomIdx(carrier, if (typeCode.isEmpty()) null else find(typeCode)) ?: ""
}
