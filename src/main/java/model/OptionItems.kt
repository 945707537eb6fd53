package model

import app.collection.optionListOf

/** optionListOf under the name the receipt request dialog gives it. */
fun optionItemsOf(vararg options: String): ArrayList<String> = optionListOf(*options)
