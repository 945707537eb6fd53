package chulgong

import app.telecom.Carrier
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import model.PriceChange
import plan.AbstractPlan

// Replies of data/network/api/ApiService.java. The JSON converter ignores unknown keys.

/** Reply of _app/ChulGongHistory/modeChulGongEntireList: the day's changes and the notice for the staff. */
@Serializable
class ChulGongListResponse(
    @SerialName("LIST") val list: List<ChulGongChange> = emptyList(),
    @SerialName("TOTAL_COUNT") val totalCount: Int = 0,
    @SerialName("SN_important") val importantNotice: String = "",
    @SerialName("SN_normal") val normalNotice: String = "",
    @SerialName("SN_guide") val guideNotice: String = "",
    @SerialName("SN_greeting") val greeting: String = "",
    @SerialName("SN_monkey_img") val monkeyImageUrl: String = "",
)

/** Reply of _app/ChulGongHistory/modeChulGongEntireList_part. */
@Serializable
class ChulGongPartResponse(
    @SerialName("LIST") val list: List<ChulGongChange> = emptyList(),
    @SerialName("TOTAL_COUNT") val totalCount: Int = 0,
)

/** Reply of _app/ChulGongHistory/modeChulGongDtls: one device's changes on one carrier, newest first. */
@Serializable
class ChulGongDetailResponse(
    @SerialName("LIST") val list: List<ChulGongChange> = emptyList(),
    @SerialName("TOTAL_COUNT") val totalCount: Int = 0,
)

/**
 * One device's support-price change on one carrier and day: the public subsidy (gongsi), the
 * conversion subsidy and the factory price, each before and after. "18" is an unconfirmed price.
 */
@Serializable
class ChulGongChange(
    @SerialName("CH_idx") val idx: String = "",
    @SerialName("tk_idx") val tkIdx: String = "",
    @SerialName("PS_idx") val specIdx: String = "",
    @SerialName("PS_name") val name: String = "",
    @SerialName("MD_model") val model: String = "",
    @SerialName("P_plan_name") val planName: String = "",
    @SerialName("chGhDate") val date: String = "",
    @SerialName("GH_open_subsidy_prev") val prevGongsi: String = "",
    @SerialName("GH_open_subsidy") val gongsi: String = "",
    @SerialName("TH_open_subsidy_prev") val prevChange: String = "",
    @SerialName("TH_open_subsidy") val change: String = "",
    @SerialName("CH_factory_price_prev") val prevChulgo: String = "",
    @SerialName("CH_factory_price") val chulgo: String = "",
    @SerialName("is_new") val isNew: String = "N",
    @SerialName("is_reservation") val isReservation: String = "N",
    @SerialName("MD_release_date") val releaseDate: String = "",
    @SerialName("CH_chulgo_date") val chulgoDate: String = "",
) : AbstractPlan() {
    // The change as one plan's row of the detail screen.
    override val dalmelinText: String get() = planName
    override val gongsiPrevious: String get() = prevGongsi
    override val gongsiCurrent: String get() = gongsi
    override val mnpPrevious: String get() = prevChange
    override val mnpCurrent: String get() = change
    override val noticeDate: String get() = date
    override val launchDate: String get() = releaseDate

    /** The change as the screens show it, the device's spec index standing for it; null for an unknown carrier. */
    fun toPriceChange(): PriceChange? {
        val carriers = Carrier.fromTelecomIdx(tkIdx)
        return PriceChange(specIdx, carriers[0] ?: return null, carriers[1], name, model, planName,
            prevGongsi, gongsi, prevChange, change, prevChulgo, chulgo,
            isNew = isNew == "Y", isPreOrder = isReservation == "Y", isUnconfirmed = gongsi == "18")
    }
}
