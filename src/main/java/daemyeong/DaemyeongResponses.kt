package daemyeong

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One guide of a life service (DG_service, a ServicePlan's name), in its category. */
@Serializable
class DaemyeongGuide(
    @SerialName("dg_idx") val idx: String = "",
    @SerialName("DG_category") val category: String = "",
    @SerialName("DG_title") val title: String = "",
    @SerialName("DG_content") val content: String = "",
    @SerialName("DG_img_path") val imagePath: String = "",
)

/** Reply of _app/popupDaemyeong/modeListCategory: the guides that match the request's fields. */
@Serializable
class DaemyeongCategoryResponse(@SerialName("LIST") val list: List<DaemyeongGuide> = emptyList())

/** Reply of _app/PopupDaemyeong/modeDetailData. No caller reads its fields yet. */
@Serializable
class DaemyeongDetailResponse
