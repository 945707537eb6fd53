package app.repository

import data.network.api.ApiService
import sjw.core.monkeysphone.data.model.supportpricechange.detail.SupportPriceDetailYogumChanges

/** The support-price changes of one device, read from the server's change history. */
class MidaNoChangeRepository(private val api: ApiService) {
    /**
     * The device's changes on the carrier and day the params name (chGhDate, ps_idx, tk_idx), a row
     * per plan; the factory price and the day it was last set come from the first row. Empty params are left out.
     */
    suspend fun loadChanges(params: Map<String, String?>): SupportPriceDetailYogumChanges {
        val sent = params.filterValues { !it.isNullOrEmpty() }.mapValues { it.value!! }
        val reply = api.getChulGongDetails(sent).body
        val first = reply.list.firstOrNull()
        return SupportPriceDetailYogumChanges(
            reply.list,
            maxOf(reply.totalCount, reply.list.size),
            first?.chulgoDate ?: "",
            first?.chulgo ?: "",
            first?.prevChulgo ?: "",
        )
    }
}
