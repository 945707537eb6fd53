package installment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Replies of data/network/api/ApiService.java. No caller reads their fields yet, so they declare
// none; the JSON converter, which ignores unknown keys, reads any reply into them.

/** Reply of _app/PopupInstallmentPenalty/modeListCategory. */
@Serializable
class InstallmentCategoryResponse

/** Reply of _app/PopupInstallmentPenalty/modeListInstallmentPenalty: the penalties of a category. */
@Serializable
class InstallmentPenaltyResponse(
    val result: String = "",
    @SerialName("LIST") val list: List<InstallmentPenalty> = emptyList(),
)

/** One installment or contract penalty and how it is settled. */
@Serializable
class InstallmentPenalty(
    @SerialName("PIPD_category") val category: String = "",
    @SerialName("PIPD_title") val title: String = "",
    @SerialName("PIPD_content") val content: String = "",
)
