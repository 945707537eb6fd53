package insurance.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Replies of data/network/api/ApiService.java, with the fields that callers read.

/** Reply of _app/CaldeLix/modeDetailGuideData. No caller reads its fields yet. */
@Serializable
class CaldeLixGuideResponse

/** Reply of _app/CaldeLix/modeListCategory: the category rows under LIST. */
@Serializable
class CaldeLixCategoryResponse(
    val message: String = "",
    @SerialName("LIST") val categories: List<CaldeLixCategory> = emptyList(),
)

/** One care-plan category. */
@Serializable
class CaldeLixCategory(@SerialName("SIC_name") val name: String = "")
