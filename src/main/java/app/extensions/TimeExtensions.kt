package app.extensions

import java.time.LocalDateTime
import java.time.ZoneId

private val KOREA: ZoneId = ZoneId.of("Asia/Seoul")

/** This device-local time as the wall-clock time in Korea at the same instant. */
fun LocalDateTime.toKoreaTime(): LocalDateTime =
    atZone(ZoneId.systemDefault()).withZoneSameInstant(KOREA).toLocalDateTime()

/** This device-local time as Korea's wall-clock time, the time the app's dates are kept in. */
fun LocalDateTime.normalized(): LocalDateTime = toKoreaTime()
