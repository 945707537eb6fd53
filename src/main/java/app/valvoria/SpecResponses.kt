/*
 * These are kotlinx.serialization reply models for two server calls, with JSON keys mapped to
 * property names. Every property has a default, so a key missing from a reply decodes to an empty
 * string, an empty list, null or 0 instead of failing. Most numbers, such as indexes and prices,
 * arrive as strings. Only the option numbers and grantLimit decode as Int.
 */
package app.valvoria

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Reply of _app/phoneSpec/modeDetailData: the spec sheet, its colour images and its option numbers. */
@Serializable
class PhoneSpecDetailResponse(
    @SerialName("PHONE_SPEC") val spec: SpecRow? = null,
    @SerialName("PHONE_IMG") val images: List<SpecImageRow> = emptyList(),
    @SerialName("PHONE_OPTION_NUM") val options: List<Int> = emptyList(),
)

/**
 * This is the single spec sheet of a reply, read from its PS_-prefixed keys. It is null when the
 * reply has no PHONE_SPEC.
 */
@Serializable
class SpecRow(
    @SerialName("PS_idx") val idx: String = "",
    @SerialName("PS_name") val name: String = "",
    @SerialName("PS_model") val model: String = "",
    @SerialName("PS_os") val os: String = "",
    @SerialName("PS_cpu") val cpu: String = "",
    @SerialName("PS_display") val display: String = "",
    @SerialName("PS_display_size") val displaySize: String = "",
    @SerialName("PS_camera_front") val cameraFront: String = "",
    @SerialName("PS_camera_back") val cameraBack: String = "",
    @SerialName("PS_ram") val ram: String = "",
    @SerialName("PS_inMemory") val inMemory: String = "",
    @SerialName("PS_battery") val battery: String = "",
    @SerialName("PS_release_date") val releaseDate: String = "",
)

/**
 * This is one colour of the device: an image path plus the colour value under the key PI_color_hax
 * and the colour's name.
 */
@Serializable
class SpecImageRow(
    @SerialName("PI_path") val path: String = "",
    @SerialName("PI_color_hax") val color: String = "",
    @SerialName("PI_color_name") val colorName: String = "",
)

/** Reply of _app/mobile/modeGetModelBySpecIdx: a carrier's models of one spec, under LIST. */
@Serializable
class ModelBySpecIdxResponse(@SerialName("LIST") val models: List<ModelRow> = emptyList())

/**
 * This is one carrier model of a spec. It mixes MD_ model keys with the spec's PS_ keys and the
 * maker's MK_ keys. grantLimit is the only non-string field, and it decodes to 0 when absent.
 */
@Serializable
class ModelRow(
    @SerialName("PS_order") val order: String = "",
    @SerialName("MD_idx") val idx: String = "",
    @SerialName("MD_model") val model: String = "",
    @SerialName("MD_type") val type: String = "",
    @SerialName("MD_price_type") val priceType: String = "",
    @SerialName("MD_release_price") val releasePrice: String = "",
    @SerialName("MD_isHalbuMonth48") val halbu48: String = "",
    @SerialName("MD_reservat") val reservat: String = "",
    @SerialName("p_defaultPlan_idx") val defaultPlanIdx: String = "",
    @SerialName("PS_idx") val specIdx: String = "",
    @SerialName("PS_name") val specName: String = "",
    @SerialName("MK_idx") val makerIdx: String = "",
    @SerialName("MK_name") val makerName: String = "",
    @SerialName("CH_chulgo_date") val releasePriceDate: String = "",
    @SerialName("PS_release_date") val specReleaseDate: String = "",
    @SerialName("MD_release_date") val releaseDate: String = "",
    @SerialName("IC_name") val insuranceCategory: String = "",
    @SerialName("PS_keyword") val keyword: String = "",
    @SerialName("PS_dual_number") val dualNumber: String = "",
    @SerialName("MD_grant_limit") val grantLimit: Int = 0,
)
