package app.remote

import kotlinx.serialization.Serializable

// A product and its add-ons as the server sends them (mapped to app.domain by app.convert.ModelMappersKt).

@Serializable
class ProductResponse(val name: String = "", val addons: List<AddonResponse> = emptyList())

/** One add-on: carriers by code, names, numbers as text, the device group it is for and its code. */
@Serializable
class AddonResponse(
    val carrierCode: String? = null,
    val targetCarrierCode: String? = null,
    val name: String = "",
    val title: String = "",
    val price: String? = null,
    val discount: String? = null,
    val amount: String? = null,
    val period: String? = null,
    val description: String = "",
    val category: String = "",
    val note: String = "",
    val modelGroup: String? = null,
    val code: String = "",
)
