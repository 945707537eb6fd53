package app.ui

import app.product.OsType

/** A category as a screen shows it: its title and subtitle, code, number of products and platform. */
class CategoryInfo {
    var title: String? = null
    var subtitle: String? = null
    var code: String? = null
    var quantity: Int = 0
    var addon: OsType? = null
}
