package banner

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Replies of data/network/api/ApiService.java. No caller reads their fields yet, so they declare
// none; the JSON converter, which ignores unknown keys, reads any reply into them.

/** Reply of _app/BannerManagerMobile/modeBannerByIdx: the carrier's banners. */
@Serializable
class BannerResponse(
    val result: String = "",
    @SerialName("LIST") val list: List<BannerRow> = emptyList(),
)

/** One banner: its carrier, title, image and link. */
@Serializable
class BannerRow(
    @SerialName("BN_idx") val idx: String = "",
    @SerialName("tk_idx") val telecomIdx: String = "",
    val title: String = "",
    @SerialName("BN_content") val content: String = "",
    @SerialName("BN_img_path") val imagePath: String = "",
    @SerialName("BN_link") val link: String = "",
)

/** Reply of _app/BannerManagerMobile/modeBannerAddCnt. */
@Serializable
class BannerCountResponse

/** Reply of _app/BannerManagerMobile/modeBannerImg: the carrier's banner images. */
@Serializable
class BannerImageResponse(
    val result: String = "",
    @SerialName("LIST") val list: List<BannerRow> = emptyList(),
)
