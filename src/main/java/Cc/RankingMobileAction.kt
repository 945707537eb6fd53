package Cc

import model.ItemInfo

/** What a ranking row asks of its screen: a phone's spec (Detail) or a consultation on it (Sangdam). */
sealed interface RankingMobileAction {
    object Idle : RankingMobileAction

    object Loading : RankingMobileAction

    data class Detail(val item: ItemInfo) : RankingMobileAction

    data class Sangdam(val item: ItemInfo) : RankingMobileAction
}
