package app.remote

import data.network.api.ApiService
import remote.RankingResponse
import sjw.core.monkeysphone.data.network.retrofit.ApiResponse

/** The sales ranking of one carrier (params name it by etong) or of all, over a period (DAY_TYPE). */
class RankingAnalysisRemoteDataSource(private val api: ApiService) {
    suspend fun fetchRanking(params: Map<String, String>): ApiResponse<RankingResponse> =
        api.analyticeTelecom(params)

    suspend fun fetchRankingSummary(params: Map<String, String>): ApiResponse<RankingResponse> =
        api.analyticeTelecomAll(params)
}
