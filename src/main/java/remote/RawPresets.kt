package remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Reply of _app/popupMore/modeListCategory: the preset summaries under LIST. */
@Serializable
class RawPresetGroup(@SerialName("LIST") val summaries: List<RawPresetSummary> = emptyList())

@Serializable
class RawPresetSummary(val id: String = "", val name: String = "")

/** Reply of _app/popupMore/modeDetailData: the preset details under LIST. */
@Serializable
class RawPresetList(@SerialName("LIST") val details: List<RawPresetDetail> = emptyList())

@Serializable
class RawPresetDetail(
    val code: String = "",
    val title: String = "",
    val name: String = "",
    val category: String = "",
    val id: String = "",
    val price: String = "",
    val description: String = "",
)
