package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One frequent phrase of the member: server index, text and place in the member's order. */
@Serializable
data class FrequentWordItem(
    @SerialName("t_idx") val idx: String = "",
    @SerialName("t_macro") val text: String = "",
    @SerialName("sort") val sort: String = "",
) {
    val sortKey: Int get() = sort.toIntOrNull() ?: Int.MAX_VALUE
}
