package datasource

import data.network.api.ApiService
import dataplan.DataPlanOnceResponse
import sjw.core.monkeysphone.data.network.retrofit.ApiResponse

/** The member's custom data-plan settings of a carrier (MCDP_tk_idx, MCDP_m_idx), read from the server. */
class RemoteDataSource(private val api: ApiService) {
    suspend fun fetch(request: Map<String, String>): ApiResponse<DataPlanOnceResponse> = api.listDataPlanOnce(request)
}
