package app.util

/** Checks on lists that may be null. */
object ListUtils {
    /** True for a list that is there and holds at least one element. */
    @JvmStatic
    fun isValid(list: Collection<*>?): Boolean = !list.isNullOrEmpty()
}
