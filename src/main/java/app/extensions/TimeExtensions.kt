package app.extensions

import java.time.LocalDateTime
import java.time.ZoneId

private val KOREA: ZoneId = ZoneId.of("Asia/Seoul")

/** This device-local time as the wall-clock time in Korea at the same instant. */
fun LocalDateTime.toKoreaTime(): LocalDateTime =
    atZone(ZoneId.systemDefault()).withZoneSameInstant(KOREA).toLocalDateTime()
