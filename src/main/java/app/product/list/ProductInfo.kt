package app.product.list

import app.telecom.Carrier

/**
 * A device row of a product list as ProductViewHolder shows it: names, the factory price, the
 * store line, its state labels (comma list) and event flag ("Y"), the sale type (ALL, CHOICE,
 * GONGSI_CHOICE, GONGSI_ALL, GONGSI), the public-subsidy, number-porting, contract and monthly
 * prices as text ("18" where unconfirmed), the carriers the subsidy is named by, hash tags and
 * whether it is picked.
 */
data class ProductInfo(
    val productName: String,
    val modelName: String,
    val originalPrice: String,
    val subtitle: String,
    val labels: String,
    val eventYn: String,
    val saleType: String,
    val gongsiPrice: String,
    val mnpPrice: String,
    val contractPrice: String,
    val monthlyPrice: String,
    val basePrice: Carrier?,
    val discountRate: Carrier?,
    val hashTags: List<String>,
    val selected: Boolean = false,
)

/** A state label of a product row and the view that shows it. */
class ProductLabel(val text: String, val view: android.view.View)
