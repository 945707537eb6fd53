package customer

import kotlinx.serialization.Serializable

// Replies of data/network/api/ApiService.java; the JSON converter ignores the keys they don't
// declare.

/** One question of the FAQ. */
@Serializable
class FaqRow(val FQ_idx: Int = 0, val FQ_question: String = "", val FQ_answer: String? = null)

/** Reply of _app/FaQuestion/modeListFaQuestion. */
@Serializable
class FaqListResponse(val result: String = "N", val message: String = "", val LIST: List<FaqRow> = emptyList())

/** Reply of _app/customer/modeWriteInquiry. */
@Serializable
class InquiryResponse(val result: String = "N", val message: String = "")
