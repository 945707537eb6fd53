package renewal

import app.guidebook.GuideType

/** Renewal device data: the discount guide of a device for a carrier. */
interface RenewalDanmalRepository {
    suspend fun requestDiscount(params: Map<String, String>): DiscountResponse

    class DiscountResponse(val items: List<GuideType>)
}
