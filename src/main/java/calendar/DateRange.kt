package calendar

import android.os.Parcel
import android.os.Parcelable

/** A day, with a count: the day of week in the change list, the range length in the pickers. */
data class DateRange(val year: Int, val month: Int, val day: Int, val count: Int = 0) : Parcelable {
    /** The day as the filters show it, 2024.01.05. */
    val formatted: String get() = "%d.%02d.%02d".format(year, month, day)
    val text: String get() = formatted

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(year)
        dest.writeInt(month)
        dest.writeInt(day)
        dest.writeInt(count)
    }

    companion object CREATOR : Parcelable.Creator<DateRange> {
        override fun createFromParcel(source: Parcel) = DateRange(source.readInt(), source.readInt(), source.readInt(), source.readInt())

        override fun newArray(size: Int): Array<DateRange?> = arrayOfNulls(size)
    }
}
