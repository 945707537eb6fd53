package supportamount

import kotlinx.serialization.Serializable

// Replies of data/network/api/ApiService.java. No caller reads their fields yet, so they declare
// none; the JSON converter, which ignores unknown keys, reads any reply into them.

/** Reply of _app/SupportAmount/modeDetailData. */
@Serializable
class SupportAmountDetailResponse
