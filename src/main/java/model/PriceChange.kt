/*
 * Holds one support-price change and is made Parcelable by hand. The comparison properties parse
 * prices after stripping commas. writeToParcel and createFromParcel must keep the same order: idx,
 * carrier name, optional sub-carrier name, nine strings, then one int packing the three flags.
 */
package model

import android.os.Parcel
import android.os.Parcelable
import app.telecom.Carrier

/**
 * One device's support-price change on one carrier: the subsidy (gongsi), the change amount and the
 * factory (chulgo) price before and after, with the flags the change list marks it by. "18" in a
 * price stands for a value that could not be confirmed.
 */
data class PriceChange(
    val idx: String,
    val carrier: Carrier,
    val subCarrier: Carrier?,
    val modelName: String,
    val modelNumber: String,
    val dalmelin: String,
    val prevGongsiPrice: String,
    val currentGongsiPrice: String,
    val prevChange: String,
    val currentChange: String,
    val prevChulgoPrice: String,
    val currentChulgoPrice: String,
    val isNew: Boolean = false,
    val isPreOrder: Boolean = false,
    val isUnconfirmed: Boolean = false,
) : Parcelable {
    val telecomA: Carrier get() = carrier
    val telecomB: Carrier? get() = subCarrier

    /**
     * Drops thousands separators before parsing, so "1,250,000" gives 1250000, while empty or
     * other non-digit text gives null, which the comparisons below treat as 0.
     */
    private fun number(price: String) = price.replace(",", "").toIntOrNull()

    val isSupportUp: Boolean get() = (number(currentGongsiPrice) ?: 0) > (number(prevGongsiPrice) ?: 0)
    val isSupportDown: Boolean get() = (number(currentGongsiPrice) ?: 0) < (number(prevGongsiPrice) ?: 0)
    /**
     * This is true only when the previous subsidy is "18" and the current one is not. For example,
     * prev "18" and current "300,000".
     */
    val isSupportConfirmable: Boolean get() = prevGongsiPrice == "18" && currentGongsiPrice != "18"
    val isChulgoDecrease: Boolean get() = (number(currentChulgoPrice) ?: 0) < (number(prevChulgoPrice) ?: 0)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(idx)
        dest.writeString(carrier.name)
        dest.writeString(subCarrier?.name)
        listOf(modelName, modelNumber, dalmelin, prevGongsiPrice, currentGongsiPrice, prevChange, currentChange,
            prevChulgoPrice, currentChulgoPrice).forEach { dest.writeString(it) }
        // Packs the flags into bits: isNew is 1, isPreOrder is 2 and isUnconfirmed is 4, so a new,
        // unconfirmed change writes 5.
        dest.writeInt((if (isNew) 1 else 0) or (if (isPreOrder) 2 else 0) or (if (isUnconfirmed) 4 else 0))
    }

    companion object CREATOR : Parcelable.Creator<PriceChange> {
        override fun createFromParcel(source: Parcel): PriceChange {
            val idx = source.readString() ?: ""
            // A null carrier name falls back to SKT. A name that matches no Carrier constant makes
            // valueOf throw.
            val carrier = Carrier.valueOf(source.readString() ?: Carrier.SKT.name)
            val sub = source.readString()?.let { Carrier.valueOf(it) }
            // Reads the nine strings in the order writeToParcel wrote them, with null becoming
            // empty.
            val s = List(9) { source.readString() ?: "" }
            val f = source.readInt()
            return PriceChange(idx, carrier, sub, s[0], s[1], s[2], s[3], s[4], s[5], s[6], s[7], s[8],
                f and 1 != 0, f and 2 != 0, f and 4 != 0)
        }

        override fun newArray(size: Int): Array<PriceChange?> = arrayOfNulls(size)
    }
}
