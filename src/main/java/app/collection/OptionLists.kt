package app.collection

/** The choices of an option dialog, in the order shown. */
fun optionListOf(vararg options: String): ArrayList<String> = arrayListOf(*options)

fun List<String>.toOptionList(): ArrayList<String> = ArrayList(this)
