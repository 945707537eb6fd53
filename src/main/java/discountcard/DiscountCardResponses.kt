package discountcard

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Replies of data/network/api/ApiService.java. No caller reads their fields yet, so they declare
// none; the JSON converter, which ignores unknown keys, reads any reply into them.

/** Reply of _app/DiscountCardBookMarker/modeListData. */
@Serializable
class DiscountBookMarkerResponse

/** Reply of _app/discountCardBookMarker/modeDeleteOrSaveData. */
@Serializable
class DiscountBookMarkerChangeResponse

/** Reply of _app/discountCard/modeListDiscountCard: the cards that match the request. */
@Serializable
class DiscountCardListResponse(
    val result: String = "",
    @SerialName("LIST") val list: List<DiscountCardDetailResponse> = emptyList(),
)

/** Reply of _app/discountCard/modeDetailData: one card's detail, as its detail dialog shows it. */
@Serializable
class DiscountCardDetailResponse(
    @SerialName("dcd_idx") val idx: String = "",
    /** The card's kind as the server files it: LIGHT, AFTER or STORAGE. */
    @SerialName("type") val type: String = "",
    @SerialName("DC_name") val name: String = "",
    @SerialName("DC_summary") val summary: String = "",
    @SerialName("DC_description") val description: String = "",
    @SerialName("DC_discount") val discount: String = "",
    @SerialName("DC_min_charge") val minCharge: String = "",
    @SerialName("DC_charge_info") val chargeInfo: String = "",
    @SerialName("DC_discount_html") val discountHtml: String = "",
    @SerialName("DC_benefit_html") val benefitHtml: String = "",
    @SerialName("DC_notice_html") val noticeHtml: String = "",
    @SerialName("DC_phone") val phone: String = "",
    @SerialName("DC_phone_desc") val phoneDescription: String = "",
    @SerialName("DC_issue_qr") val issueQrUrl: String = "",
    @SerialName("DC_event_submit_qr") val eventSubmitQrUrl: String = "",
    @SerialName("DC_event_check_qr") val eventCheckQrUrl: String = "",
    @SerialName("DC_issue_url") val issueOnlineUrl: String = "",
    @SerialName("DC_img") val imageUrl: String = "",
    @SerialName("DC_installment_months") val installmentMonths: String = "",
)

/** Reply of _app/CardList/modeCardList. */
@Serializable
class CardsResponse
