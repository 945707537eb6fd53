package guide

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Replies of data/network/api/ApiService.java's guide lists: each carries the guides of one tab
// under LIST.

/** One guide: its section (a carrier, or a common section), title, image and orders. */
@Serializable
class GuideRow(
    @SerialName("GD_idx") val idx: String = "0",
    @SerialName("GD_section") val section: String = "",
    @SerialName("GD_section_order") val sectionOrder: String = "0",
    /** The section's carrier key (tk_idx); empty for a section of all carriers. */
    @SerialName("tk_idx") val telecomIdx: String = "",
    @SerialName("GD_title") val title: String = "",
    @SerialName("GD_img_path") val imagePath: String = "",
    /** The section's or the row's icon, shown by the data-transmission tab. */
    @SerialName("GD_icon_path") val iconPath: String = "",
    @SerialName("GD_order") val order: String = "0",
)

/** Reply of _app/popupGuide_transmission/modeListTranmissionGuide_new. */
@Serializable
class TransmissionGuideResponse(@SerialName("LIST") val list: List<GuideRow> = emptyList())

/** Reply of _app/popupGuide_appUse/modeListAppUseGuide_new. */
@Serializable
class AppUseGuideResponse(@SerialName("LIST") val list: List<GuideRow> = emptyList())

/** Reply of _app/PopupGuide_appShow/modeAppshow. */
@Serializable
class AppShowGuideResponse

/** Reply of _app/PopupGuide_etc_Guide/modeListEtcGuide_new. */
@Serializable
class EtcGuideResponse(@SerialName("LIST") val list: List<GuideRow> = emptyList())

/** Reply of _app/PopupGuide_serviceJoin/modeListServiceJoinGuide_new. */
@Serializable
class ServiceJoinGuideResponse(@SerialName("LIST") val list: List<GuideRow> = emptyList())
