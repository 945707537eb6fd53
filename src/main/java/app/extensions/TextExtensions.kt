package app.extensions

import android.util.Patterns

fun isEmail(text: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(text).matches()

/** Digits of a business registration number grouped 3-2-5 as typed: "1234567" gives "123-45-67". */
fun formatBusinessNumber(digits: String): String = groupDigits(digits.take(10), 3, 2)

/**
 * Digits of a 050X virtual number grouped as typed: 4 digits, then 3 for an 11-digit number or 4
 * for a 12-digit one, then the rest ("05051234567" gives "0505-123-4567").
 */
fun formatVirtualNumber(digits: String): String =
    groupDigits(digits.take(12), 4, if (digits.length >= 12) 4 else 3)

private fun groupDigits(digits: String, first: Int, second: Int): String = when {
    digits.length <= first -> digits
    digits.length <= first + second -> digits.substring(0, first) + "-" + digits.substring(first)
    else -> digits.substring(0, first) + "-" + digits.substring(first, first + second) + "-" +
        digits.substring(first + second)
}
