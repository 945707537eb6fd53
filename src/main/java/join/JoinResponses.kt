package join

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Replies of data/network/api/ApiService.java that the sign-up dialog reads; the JSON converter
// ignores the keys they leave out.

/** Reply of _app/ObvaviaTerms/modeListTermsData. */
@Serializable
class TermsResponse(@SerialName("LIST") val list: List<TermsItem> = emptyList())

/** One terms text: its title and content. */
@Serializable
class TermsItem(@SerialName("OT_title") val title: String = "", @SerialName("OT_content") val content: String = "")

/** Reply of _app/ObvaviaConsultJoin/modeAddJoinData. */
@Serializable
class AddJoinDataResponse(val result: String = "N", val message: String = "")

/** Reply of _app/ObvaviaConsultJoin/modeCheckJoinData. */
@Serializable
class CheckJoinDataResponse(val result: String = "N", val message: String = "")
