package qna

import kotlinx.serialization.Serializable

// Replies of data/network/api/ApiService.java. No caller reads their fields yet, so they declare
// none; the JSON converter, which ignores unknown keys, reads any reply into them.

/** Reply of _app/ObvaviaQna/modeListQnaData. */
@Serializable
class QnaListResponse

/** Reply of _app/ObvaviaQna/modeDetailQnaData. */
@Serializable
class QnaDetailResponse

/** Reply of _app/ObvaviaQna/modeAddQnaData. */
@Serializable
class QnaAddResponse

/** Reply of _app/ObvaviaQna/modeDeleteQnaData. */
@Serializable
class QnaDeleteResponse
