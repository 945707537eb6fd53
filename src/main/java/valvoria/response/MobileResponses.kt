package valvoria.response

import app.data.ValvoriaEventItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Replies of data/network/api/ApiService.java. No caller reads their fields yet, so they declare
// none; the JSON converter, which ignores unknown keys, reads any reply into them.

/** Reply of _app/bookMarker/modeListBookMarker: the member's bookmarks of one service. */
@Serializable
class BookMarkerListResponse(@SerialName("LIST") val items: List<BookMarker> = emptyList())

/** Reply of _app/bookMarker/modeDeleteBookMarker, _app/bookMarker/modeSaveBookMarker. */
@Serializable
class BookMarkerChangeResponse

/** Reply of _app/mobile/modeListMobileMaker, _app/phoneSpec/modeListPhoneMaker. */
@Serializable
class MobileMakerResponse

/** Reply of _app/PhoneSeries/modeListPhoneSeries. */
@Serializable
class PhoneSeriesResponse

/** Reply of _app/PhoneSpec/modeListMobileSpec. */
@Serializable
class MobileSpecListResponse

/** Reply of _app/mobile/modeListMobileEvent: a device's events on a carrier. */
@Serializable
class MobileEventListResponse(
    @SerialName("LIST") val items: List<ValvoriaEventItem> = emptyList(),
)

/** Reply of _app/mobile/modeDetailMobileEvent: an event's title and image. */
@Serializable
class MobileEventDetailResponse(
    @SerialName("PE_title") val title: String = "",
    @SerialName("PE_img_path") val imageUrl: String = "",
)
