package cards

import card.CardInfo
import product.ProductResult

/** Card data: one card's detail by its idx, and the consultation's card field updates. */
interface CardRepository {
    suspend fun fetchCard(idx: String): CardInfo

    suspend fun updateField(field: Map<String, String>): ProductResult
}
