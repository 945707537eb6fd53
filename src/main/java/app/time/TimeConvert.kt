package app.time

import java.time.LocalDateTime
import java.time.ZoneId

/** Reads this device-local time as Korean time. */
fun LocalDateTime.convertTime(): LocalDateTime =
    atZone(ZoneId.systemDefault()).withZoneSameInstant(ZoneId.of("Asia/Seoul")).toLocalDateTime()
