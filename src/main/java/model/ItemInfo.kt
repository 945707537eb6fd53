package model

import app.model.DeviceType
import app.telecom.Carrier

/**
 * One ranked phone: the carrier it sells on (telecomIdx, a tk_idx), the device, and the prices of
 * the plan it is ranked on. subsidyKnown is false when no subsidy is announced for that plan. The table
 * reads it under its own names (price, plan, discount...), the detail screen through the functions
 * below.
 */
data class ItemInfo(
    val rank: Int,
    val telecomIdx: String,
    val modelName: String,
    val modelCode: String,
    val specIdx: String,
    val modelIdx: String,
    val planIdx: String,
    val device: DeviceType,
    val factoryPrice: Int,
    val subsidy: Int,
    val subsidyKnown: Boolean,
    val monthlyFee: Int,
    val choiceDiscount: Int,
    val imageUrl: String,
) {
    val carrier: Carrier? get() = Carrier.fromTelecomIdx(telecomIdx)[0]
    val telecom: Carrier? get() = carrier
    val price: Int get() = factoryPrice
    /** The monthly selective-agreement discount. */
    val plan: Int get() = choiceDiscount
    /** The plan's monthly fee, which the subsidy price adds to the instalment. */
    val additionalDiscount: Int get() = monthlyFee
    val carrierCategory: String get() = modelName
    val specialText: String get() = modelCode

    /** The subsidy (true) or the monthly selective-agreement discount (false). */
    fun discount(subsidized: Boolean): Int = if (subsidized) subsidy else choiceDiscount

    /** SUPPORT_UNKNOWN when the subsidy is asked for (choice false) and none is announced. */
    fun supportType(choice: Boolean): Int = if (!choice && !subsidyKnown) SUPPORT_UNKNOWN else 0

    fun telecom(): Carrier = carrier ?: Carrier.ETC
    fun subTelecom(): Carrier? = Carrier.fromTelecomIdx(telecomIdx)[1]
    fun specName(): String = specIdx
    /** The device's name, which the spec dialog shows. */
    fun isDetailOpen(): String = modelName
    fun phoneModelIdx(): String = modelIdx
    fun dalmelinIdx(): String = planIdx

    companion object {
        const val SUPPORT_UNKNOWN = 18
    }
}

/** The ranked phones of one load, best first. */
data class RankingList(val items: List<ItemInfo> = emptyList()) {
    fun listAll(): List<ItemInfo> = items
}
