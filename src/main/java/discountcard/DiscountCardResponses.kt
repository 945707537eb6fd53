package discountcard

import kotlinx.serialization.Serializable

// Replies of data/network/api/ApiService.java. No caller reads their fields yet, so they declare
// none; the JSON converter, which ignores unknown keys, reads any reply into them.

/** Reply of _app/DiscountCardBookMarker/modeListData. */
@Serializable
class DiscountBookMarkerResponse

/** Reply of _app/discountCardBookMarker/modeDeleteOrSaveData. */
@Serializable
class GuidebookDataTransmissionState

/** Reply of _app/discountCard/modeListDiscountCard. */
@Serializable
class DiscountCardListResponse

/** Reply of _app/discountCard/modeDetailData. */
@Serializable
class DiscountCardDetailResponse

/** Reply of _app/CardList/modeCardList. */
@Serializable
class ContributionType
