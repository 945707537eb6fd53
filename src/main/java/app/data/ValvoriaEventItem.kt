package app.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One carrier's event for a device: its title, text and period; acceptYn marks the events the member accepted. */
@Serializable
data class ValvoriaEventItem(
    @SerialName("PE_idx") val idx: String = "",
    @SerialName("PE_title") val title: String = "",
    @SerialName("PE_content") val content: String = "",
    @SerialName("PE_start") val start: String = "",
    @SerialName("PE_end") val end: String = "",
    @SerialName("PE_accept_yn") val acceptYn: String = "N",
)
