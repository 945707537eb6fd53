package app.time

import java.time.LocalDateTime

/** Korean time as forms print it; its caller takes the time in Korea's zone already, so it stays as it is. */
fun LocalDateTime.convertTime(): LocalDateTime = this
