package insurance.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Replies of data/network/api/ApiService.java, with the fields that callers read.

/** Reply of _app/CaldeLix/modeDetailGuideData: the care-plus guide's links under LIST. */
@Serializable
class CaldeLixGuideResponse(
    val message: String = "",
    @SerialName("LIST") val guides: List<CaldeLixGuide> = emptyList(),
)

/** The care-plus guide: its service page, the member's insurance page and the sign-up QR image. */
@Serializable
class CaldeLixGuide(
    @SerialName("CG_service_url") val servicePage: String = "",
    @SerialName("CG_my_url") val myInsurancePage: String = "",
    @SerialName("CG_qr_img") val qrCodeImage: String = "",
)

/** Reply of _app/CaldeLix/modeListCategory: the category rows under LIST. */
@Serializable
class CaldeLixCategoryResponse(
    val message: String = "",
    @SerialName("LIST") val categories: List<CaldeLixCategory> = emptyList(),
)

/** One care-plan category. */
@Serializable
class CaldeLixCategory(@SerialName("SIC_name") val name: String = "")
