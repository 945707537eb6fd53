package qna

import kotlinx.serialization.Serializable

// Replies of data/network/api/ApiService.java; the JSON converter ignores the keys they don't
// declare.

/** One question of the Q&A board. */
@Serializable
class QnaRow(
    val EQ_idx: Int = 0,
    val EQ_writer: String = "",
    val EQ_title: String = "",
    val EQ_content: String = "",
    val EQ_answer: String = "",
    val EQ_regdate: String = ""
)

/** Reply of _app/ObvaviaQna/modeListQnaData. */
@Serializable
class QnaListResponse(val result: String = "N", val message: String = "", val LIST: List<QnaRow> = emptyList())

/** Reply of _app/ObvaviaQna/modeDetailQnaData. */
@Serializable
class QnaDetailResponse

/** Reply of _app/ObvaviaQna/modeAddQnaData. */
@Serializable
class QnaAddResponse(val result: String = "N", val message: String = "", val EQ_idx: Int = 0)

/** Reply of _app/ObvaviaQna/modeDeleteQnaData. */
@Serializable
class QnaDeleteResponse(val result: String = "N", val message: String = "")
