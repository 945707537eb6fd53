package stubs.server

import java.time.LocalDate
import java.time.ZoneId

/**
 * A server state whose subsidy history has the Galaxy S24 on SKT priced yesterday and again today
 * (Korea time): subsidy 395,000 to 445,000, factory price 1,155,000 to 1,100,000.
 */
fun subsidyHistoryAroundToday(): String {
    val today = LocalDate.now(ZoneId.of("Asia/Seoul"))
    fun row(day: LocalDate, gongsi: String, factory: String) =
        """{"tk_idx": "1", "MD_idx": "1", "MD_model": "SM-S921N", "P_idx": "101", "GH_gongsi_date": "$day",
           "GH_open_subsidy": "$gongsi", "TH_open_subsidy": "100000", "CH_factory_price": "$factory"}"""
    return """{"subsidy_history": [${row(today.minusDays(1), "395000", "1155000")}, ${row(today, "445000", "1100000")}]}"""
}
