package pointpark

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Replies of data/network/api/ApiService.java, with the fields that callers read; the JSON
// converter, which ignores unknown keys, reads any reply into them.

/** Reply of _app/pointPark/modePointPark: the carrier's point guides under LIST. */
@Serializable
class PointParkResponse(@SerialName("LIST") val items: List<PointParkItem> = emptyList())

/** One guide image of a point kind (PPD_type), with the kind's web page. */
@Serializable
class PointParkItem(
    @SerialName("PPD_type") val type: String = "",
    @SerialName("PPD_img_path") val imageUrl: String = "",
    @SerialName("PPD_link") val link: String = "",
)
