package app.util

import app.extensions.toKoreaTime
import java.time.LocalDateTime

/** Dates of the support-price screens, which follow Korea time whatever the device's zone. */
object DateTimes {
    @JvmStatic
    fun toKoreaTime(time: LocalDateTime): LocalDateTime = time.toKoreaTime()

    /** The first day of the time's month in Korea, at midnight. */
    @JvmStatic
    fun normalize(time: LocalDateTime): LocalDateTime =
        time.toKoreaTime().withDayOfMonth(1).toLocalDate().atStartOfDay()
}
