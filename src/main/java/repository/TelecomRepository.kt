package repository

import app.model.AgreementType
import data.network.api.ApiService

/**
 * The device search's data, read from the server: the device lists (all devices, or those of one
 * carrier), their makers, the member's bookmarked devices, and a device's or plan's detail.
 * Request fields without a value are left out of the form.
 */
class TelecomRepository(private val api: ApiService) {

    private fun Map<String, String?>.sent(): Map<String, String> =
        entries.filter { it.value != null }.associate { it.key to it.value!! }

    /** The makers the search can filter by. */
    suspend fun fetchSettings() = api.listPhoneMakers("Y").body

    /** The member's bookmarks of the service; each names a device's PS_idx. */
    suspend fun fetchCheckedList(mIdx: String, serviceType: String) = api.listBookMarkers(mIdx, serviceType).body

    /** Every device, whatever the carrier. */
    suspend fun fetchValvoriaList(params: Map<String, String?>) = api.listMobileTrend(params.sent()).body

    /** The devices of the carrier that params names with tk_idx. */
    suspend fun fetchTelecomValvoriaList(params: Map<String, String?>) = api.listMobileTrend2(params.sent()).body

    /** Every maker. */
    suspend fun fetchCategoryList(params: Map<String, String?>) = api.listPhoneMakers("Y").body

    /** The makers of the carrier that params names with tk_idx. */
    suspend fun fetchTelecomCategoryList(params: Map<String, String?>) = api.listMobileMakers(params["tk_idx"], "Y").body

    /** The device series of a maker. */
    suspend fun fetchMakerValvoriaList(mkIdx: String) = api.listPhoneSeries(mkIdx, null).body

    /** The plan pIdx of the service. */
    suspend fun fetchPlanDetail(mIdx: String, serviceType: String, pIdx: String) =
        api.listDataPlanOnce(mapOf("m_idx" to mIdx, "serviceType" to serviceType, "P_idx" to pIdx)).body

    /** The device pIdx of the service. */
    suspend fun fetchTelecomDetail(mIdx: String, serviceType: String, pIdx: String) =
        api.getMobileDetail(mapOf("m_idx" to mIdx, "serviceType" to serviceType, "MD_idx" to pIdx)).body

    /** The device mdIdx under the agreement type; reset asks for the device's own amounts again. */
    suspend fun fetchDiscountList(mdIdx: String, reset: Boolean, discountType: AgreementType) =
        api.getMobileDetail(mapOf("MD_idx" to mdIdx, "discountType" to discountType.name, "reset" to if (reset) "Y" else "N")).body
}
