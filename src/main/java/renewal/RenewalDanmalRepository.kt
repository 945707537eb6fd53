package renewal

import skylife.SkylifePlan

/** Renewal device data: the Skylife plans a device can be consulted on for a carrier. */
interface RenewalDanmalRepository {
    suspend fun requestDiscount(params: Map<String, String>): DiscountResponse

    class DiscountResponse(val items: List<SkylifePlan>)
}
