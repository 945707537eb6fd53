package state

import model.RankingList

/**
 * One column of the ranking table: its title, its share of the row's width, and whether the
 * all-carrier summary shows it.
 */
data class RankingColumn(val title: String, val weight: Float, val visibleInSummary: Boolean)

/**
 * What the ranking table shows. loading is true for the all-carrier summary (the table then keeps
 * only its summary columns); the detail screen's path calls the same flag isCharge.
 */
data class RankingUiState(val loading: Boolean = true, val rankingList: RankingList = RankingList()) {
    val isCharge: Boolean get() = loading
}

/** One-off outcomes of a ranking load. */
sealed interface RankingEvent {
    object Loaded : RankingEvent

    data class Error(val throwable: Throwable) : RankingEvent
}
