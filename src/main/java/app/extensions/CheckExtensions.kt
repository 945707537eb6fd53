/*
 * Negated null-or-empty checks for text and collections, where null counts as empty.
 */
package app.extensions

fun CharSequence?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

fun Collection<*>?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()
