package eanseimages

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Reply of _app/ObvaviaImages/modeObvaviaDetailImageData: the sign-up service's detail images. */
@Serializable
class ObvaviaDetailImagesResponse(
    val result: String = "N",
    val message: String = "",
    @SerialName("LIST") val list: List<DetailImage> = emptyList(),
)

/** One detail image, in the server's display order. */
@Serializable
class DetailImage(@SerialName("OI_img_path") val path: String = "")
