package remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Reply of _app/analyticeSaleTelecom/modeAnalyticeTelecom and modeAnalyticeTelecomAll: the sales
 * ranking rows under LIST.
 */
@Serializable
class CouponSelectionListener(@SerialName("LIST") val items: List<AbstractPlan> = emptyList())

/** One ranking row: the model's name and its sales count. */
@Serializable
class AbstractPlan(
    @SerialName("PS_name") val name: String = "",
    @SerialName("RK_count") val value: String = "",
)
