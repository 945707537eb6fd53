package remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Reply of _app/analyticeSaleTelecom/modeAnalyticeTelecom and modeAnalyticeTelecomAll: the sales
 * ranking rows under LIST.
 */
@Serializable
class RankingResponse(@SerialName("LIST") val items: List<RankingRow> = emptyList())

/**
 * One ranking row: the model's name and its sales count, its place, the carrier (tk_idx) it sells
 * on, and the plan it is ranked on with that plan's prices and the model's subsidy ("" when none).
 */
@Serializable
class RankingRow(
    @SerialName("PS_name") val name: String = "",
    @SerialName("RK_count") val value: String = "",
    @SerialName("RK_rank") val rank: String = "",
    @SerialName("tk_idx") val telecomIdx: String = "",
    @SerialName("PS_idx") val specIdx: String = "",
    @SerialName("MD_idx") val modelIdx: String = "",
    @SerialName("MD_model") val model: String = "",
    @SerialName("MD_type") val type: String = "",
    @SerialName("MD_release_price") val releasePrice: String = "",
    @SerialName("P_idx") val planIdx: String = "",
    @SerialName("P_plan_price") val planPrice: String = "",
    @SerialName("P_plan_price_choice25") val choicePrice: String = "",
    @SerialName("TD_open_subsidy") val subsidy: String = "",
    @SerialName("PI_path") val image: String = "",
)
