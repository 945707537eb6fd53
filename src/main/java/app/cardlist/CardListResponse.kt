package app.cardlist

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Reply of _app/discountCard/modeListSelectDiscountCard: the result and the selected cards. */
@Serializable
class CardListResponse(
    val result: String = "N",
    @SerialName("LIST") val cards: ArrayList<CardEntry> = ArrayList(),
)

/** One card of the reply; its type is the code of a CardInfo.CardType. */
@Serializable
class CardEntry(val type: String = "")
