package join

import kotlinx.serialization.Serializable

// Replies of data/network/api/ApiService.java. No caller reads their fields yet, so they declare
// none; the JSON converter, which ignores unknown keys, reads any reply into them.

/** Reply of _app/ObvaviaTerms/modeListTermsData. */
@Serializable
class TermsResponse

/** Reply of _app/ObvaviaConsultJoin/modeAddJoinData. */
@Serializable
class AddJoinDataResponse

/** Reply of _app/ObvaviaConsultJoin/modeCheckJoinData. */
@Serializable
class CheckJoinDataResponse
