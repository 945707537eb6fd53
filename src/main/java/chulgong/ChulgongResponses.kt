package chulgong

import kotlinx.serialization.Serializable

// Replies of data/network/api/ApiService.java. No caller reads their fields yet, so they declare
// none; the JSON converter, which ignores unknown keys, reads any reply into them.

/** Reply of _app/ChulGongHistory/modeChulGongEntireList_part. */
@Serializable
class ChulGongPartResponse

/** Reply of _app/ChulGongHistory/modeChulGongEntireList, _app/ChulGongHistory/modeChulGongListSelectData. */
@Serializable
class ChulGongListResponse

/** Reply of _app/ChulGongHistory/modeChulGongDtls. */
@Serializable
class ChulGongDetailResponse
