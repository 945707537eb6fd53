package banner

import kotlinx.serialization.Serializable

// Replies of data/network/api/ApiService.java. No caller reads their fields yet, so they declare
// none; the JSON converter, which ignores unknown keys, reads any reply into them.

/** Reply of _app/BannerManagerMobile/modeBannerByIdx. */
@Serializable
class BannerResponse

/** Reply of _app/BannerManagerMobile/modeBannerAddCnt. */
@Serializable
class BannerCountResponse

/** Reply of _app/BannerManagerMobile/modeBannerImg. */
@Serializable
class BannerImageResponse
