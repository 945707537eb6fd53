package dataplan

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Reply of _app/mobileCustomDataPlan/modeListDataPlanOnce: the plans that the request names, under LIST. */
@Serializable
class DataPlanOnceResponse(@SerialName("LIST") val plans: List<DataPlanRow> = emptyList())

/** One plan: its group, name, prices (monthly, by contract months, after the 25% discount) and allowances. */
@Serializable
class DataPlanRow(
    @SerialName("P_idx") val idx: String = "",
    @SerialName("PG_idx") val groupIdx: String = "",
    @SerialName("PG_name") val groupName: String = "",
    @SerialName("P_plan_name") val name: String = "",
    @SerialName("P_plan_price") val price: String = "",
    @SerialName("P_plan_realPrice") val realPrice: String = "",
    @SerialName("P_plan_price_choice25") val choicePrice: String = "",
    @SerialName("P_plan_price_12month") val price12: String = "",
    @SerialName("P_plan_price_24month") val price24: String = "",
    @SerialName("P_plan_price_30month") val price30: String = "",
    @SerialName("P_plan_price_36month") val price36: String = "",
    @SerialName("P_tel") val tel: String = "",
    @SerialName("P_sms") val sms: String = "",
    @SerialName("P_lte") val lte: String = "",
    @SerialName("P_type") val type: String = "",
    @SerialName("P_pure_type") val pureType: String = "",
    @SerialName("P_info") val info: String = "",
    @SerialName("P_info_simple") val infoSimple: String = "",
    @SerialName("P_logAgeType") val ageType: String = "",
    @SerialName("P_regi_date") val regiDate: String = "",
)
