package app.repository

import app.model.AgeGroup
import app.model.DeviceType
import chulgong.ChulGongChange
import dalmelin.model.DalmelinModel
import data.network.api.ApiService

/** The plans of a carrier, read from the server. */
class DalmelinRepository(private val api: ApiService) {
    /** The plan planIdx of the carrier telecomIdx; fails when the server has no such plan. */
    suspend fun fetchDalmelin(telecomIdx: String, planIdx: String): DalmelinModel {
        val reply = api.listDataPlanOnce(mapOf("tk_idx" to telecomIdx, "P_idx" to planIdx))
        val plan = reply.body.plans.firstOrNull { it.idx == planIdx } ?: throw NoSuchElementException("no plan $planIdx")
        val price = plan.price.toIntOrNull() ?: 0
        return DalmelinModel(
            "", "", "", plan.regiDate, "0", plan.idx, plan.groupIdx, plan.groupName,
            DeviceType.fromCode(plan.type), runCatching { AgeGroup.valueOf(plan.ageType) }.getOrDefault(AgeGroup.NONE),
            plan.pureType == "순액", plan.name, price, plan.realPrice.toIntOrNull() ?: price,
            plan.choicePrice.toIntOrNull() ?: 0, 0, plan.price12.toIntOrNull() ?: 0,
            plan.price24.toIntOrNull() ?: 0, plan.price30.toIntOrNull() ?: 0, plan.price36.toIntOrNull() ?: 0,
            plan.lte, plan.tel, plan.sms, plan.info, plan.infoSimple, false,
        )
    }

    /**
     * The plans of the device modelIdx on the carrier telecomIdx with their latest subsidies, one
     * row per plan, from the server's change history (newest first).
     */
    suspend fun getYogums(telecomIdx: String, modelIdx: String): YogumList {
        val rows = api.getChulGongDetails(mapOf("tk_idx" to telecomIdx, "MD_idx" to modelIdx)).body.list
        return YogumList(rows.distinctBy { it.planName })
    }

    class YogumList(val dalmelinList: List<ChulGongChange>)
}
