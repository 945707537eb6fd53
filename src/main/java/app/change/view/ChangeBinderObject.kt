package app.change.view

import android.content.Context
import java.time.LocalDateTime

/** The change rows' binder as the detail screen and its rows call it: ChangeBinder.formatDate and the like. */
object ChangeBinder {
    @JvmStatic
    fun buildPriceChangeText(prevPrice: String, currentPrice: String, context: Context, colorCurrent: Int) =
        app.change.view.buildPriceChangeText(prevPrice, currentPrice, context, colorCurrent)

    @JvmStatic
    fun formatDate(year: Int, month: Int, day: Int): String = app.change.view.formatDate(year, month, day)

    /** The date with its day of the week, as the detail screen's header shows it. */
    @JvmStatic
    fun formatDate(time: LocalDateTime): String = formatDateWithDay(time)
}
