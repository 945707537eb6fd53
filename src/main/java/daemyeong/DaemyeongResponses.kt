package daemyeong

import kotlinx.serialization.Serializable

// Replies of data/network/api/ApiService.java. No caller reads their fields yet, so they declare
// none; the JSON converter, which ignores unknown keys, reads any reply into them.

/** Reply of _app/popupDaemyeong/modeListCategory. */
@Serializable
class DaemyeongCategoryResponse

/** Reply of _app/PopupDaemyeong/modeDetailData. */
@Serializable
class DaemyeongDetailResponse
