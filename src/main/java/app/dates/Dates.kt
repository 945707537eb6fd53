package app.dates

import java.time.LocalDate

/** The day of week (1 Monday to 7 Sunday) of a yyyy-MM-dd day; null for text that is no such day. */
fun parseDayOfWeek(date: String): Int? = runCatching { LocalDate.parse(date.trim()).dayOfWeek.value }.getOrNull()
