package repository

import data.network.api.ApiService
import model.GuidebookAppUsageState
import qna.QnaRow
import sjw.core.monkeysphone.data.exception.NetworkBadConnectionException
import java.io.IOException

/** The tax Q&A board on the server. */
class QnaRepository(private val api: ApiService) {

    /** A reply: whether the server answered "Y", and its rows. */
    class Result<T>(val isSuccess: Boolean, val data: T)

    /** One page of the questions whose field (kind) contains the keyword; all of them for an empty keyword. */
    suspend fun searchQuestions(page: Int, size: Int, kind: String, keyword: String): Result<List<GuidebookAppUsageState>> = call {
        val reply = api.listQna(page, size, kind, keyword).body
        Result(reply.result == "Y", reply.LIST.map { it.toQuestion() })
    }

    suspend fun addQuestion(memberId: String, writer: String, title: String, content: String): Result<Int> = call {
        val reply = api.addQna(memberId, writer, title, content).body
        Result(reply.result == "Y", reply.EQ_idx)
    }

    suspend fun deleteQuestion(id: Int): Result<Unit> = call {
        Result(api.deleteQna(id).body.result == "Y", Unit)
    }

    private suspend fun <T> call(block: suspend () -> T): T = try {
        block()
    } catch (e: IOException) {
        throw NetworkBadConnectionException(cause = e)
    }

    private fun QnaRow.toQuestion() = GuidebookAppUsageState(EQ_idx, EQ_writer, EQ_title, EQ_content, EQ_answer, EQ_regdate)
}
