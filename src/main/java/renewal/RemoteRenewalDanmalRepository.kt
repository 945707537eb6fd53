package renewal

import data.network.api.ApiService
import skylife.SkylifePlan

/**
 * The renewal list's device rows for a device and carrier (md_idx and tk_idx), read from the
 * server's device detail data.
 */
class RemoteRenewalDanmalRepository(private val api: ApiService) : RenewalDanmalRepository {

    override suspend fun requestDiscount(params: Map<String, String>): RenewalDanmalRepository.DiscountResponse =
        RenewalDanmalRepository.DiscountResponse(api.getMobileDetail(params).body.datas.map(::SkylifePlan))
}
