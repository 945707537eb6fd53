/*
 * Holds the change list's settings and carries them through a Parcel, with computed aliases over
 * the five stored fields. writeToParcel and createFromParcel must walk the same order: date start,
 * date end, a date flag, one int per carrier chip, the product, one int per PriceKind, then the
 * tab ordinal. A field added or moved on one side must move on the other, or every later read is
 * shifted.
 */
package app.setting

import android.os.Parcel
import android.os.Parcelable
import app.filter.MidaNoSelection
import app.filter.MidaNoTab
import app.filter.PriceDateSelection
import app.filter.PriceItemState
import app.filter.PriceKind
import app.filter.PriceListState
import app.filter.PriceSummaryState
import app.filter.PriceTelItem
import app.model.ProductBase
import app.telecom.Carrier

/**
 * The settings of the support-price change list: days, carriers, device and change kinds, and in
 * the simple settings the one tab they were chosen on. Each screen reads them under its own names,
 * given beside the fields.
 */
data class MidaNoState(
    val date: MidaNoSelection? = null,
    val telecom: PriceListState = PriceListState(),
    val valvoria: PriceDateSelection? = null,
    val changes: PriceSummaryState = PriceSummaryState(),
    val tab: MidaNoTab? = null,
) : Parcelable {
    /**
     * Aliases read the stored fields; telList and gongsi give copies marked forDetail, the rest
     * give the stored values as they are.
     */
    val period: MidaNoSelection? get() = date
    val telList: PriceListState get() = telecom.copy(forDetail = true)
    val list: PriceListState get() = telecom
    val selection: PriceDateSelection? get() = valvoria
    val gongsi: PriceSummaryState get() = changes.copy(forDetail = true)
    val summary: PriceSummaryState get() = changes

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(date?.start, flags)
        dest.writeParcelable(date?.end, flags)
        // Both ends are written even without a date, so the reader always consumes two parcelables
        // before this flag.
        dest.writeInt(if (date == null) 0 else 1)
        // One int per carrier item. The reader takes one int per entry of PriceListState.CHIPS, so
        // the items must match CHIPS in count and order.
        telecom.items.forEach { dest.writeInt(if (it.selected) 1 else 0) }
        dest.writeParcelable(valvoria?.product, flags)
        // A kind missing from changes.map is written as unselected; the reader rebuilds a state
        // for every kind.
        PriceKind.values().forEach { dest.writeInt(if (changes.map[it]?.selected == true) 1 else 0) }
        // -1 stands for no tab; the reader turns any negative back into null.
        dest.writeInt(tab?.ordinal ?: -1)
    }

    companion object CREATOR : Parcelable.Creator<MidaNoState> {
        @Suppress("DEPRECATION")
        override fun createFromParcel(source: Parcel): MidaNoState {
            val loader = MidaNoState::class.java.classLoader
            val start = source.readParcelable<calendar.DateRange>(loader)
            val end = source.readParcelable<calendar.DateRange>(loader)
            val date = if (source.readInt() == 1) MidaNoSelection(start, end) else null
            val telecom = PriceListState(PriceListState.CHIPS.map { (carrier, network) ->
                PriceTelItem(carrier as Carrier, network, source.readInt() == 1)
            })
            val product = source.readParcelable<ProductBase>(loader)
            val changes = PriceSummaryState(PriceKind.values().associateWith { PriceItemState(it, source.readInt() == 1) })
            val tab = source.readInt().let { if (it < 0) null else MidaNoTab.values()[it] }
            // A missing product gives no device selection.
            return MidaNoState(date, telecom, product?.let { PriceDateSelection(it) }, changes, tab)
        }

        override fun newArray(size: Int): Array<MidaNoState?> = arrayOfNulls(size)
    }
}
