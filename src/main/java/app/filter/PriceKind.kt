package app.filter

/**
 * The kinds of support-price change the list can be narrowed to: label as the settings name it,
 * code as the server's change list takes it (kind=up,down,...).
 */
enum class PriceKind(val label: String, val code: String) {
    GONGSI_UP("지원금상승", "up"),
    GONGSI_DOWN("지원금하락", "down"),
    CHULGO_DOWN("출고가인하", "chulgo"),
    NEW("신규출시", "new"),
    PRE_RESERVATION("사전예약", "reservation"),
}
