package app.domain

import app.model.DeviceType
import app.telecom.Carrier

// A product and its add-ons as the screens hold them (mapped from app.remote by app.convert.ModelMappersKt).

class ProductInfo(val name: String, val addons: List<AddonInfo>)

class AddonInfo(
    val carrier: Carrier?,
    val targetCarrier: Carrier?,
    val name: String,
    val title: String,
    val price: Int,
    val discount: Int,
    val amount: Int,
    val period: Int,
    val description: String,
    val category: String,
    val note: String,
    val deviceType: DeviceType,
    val code: String,
)
