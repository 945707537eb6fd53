package insurance

import app.model.CartItem
import app.model.PlanSummary
import app.model.Product
import app.product.OsType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Replies of data/network/api/ApiService.java and app/api/ApiService.java; the JSON converter,
// which ignores unknown keys, reads any reply into them.

/** Reply of _app/insurance/modeListCategory: the categories by name under LIST; the first is the default. */
@Serializable
class InsuranceCategoryResponse(@SerialName("LIST") private val list: List<InsuranceCategoryRow> = emptyList()) {
    /** Each category as a product named (and coded) by the category. */
    val categories: List<Product>
        get() = list.map { row -> Product(row.name, "", null as CartItem?).also { it.setCode(row.name) } }

    val selectedCategory: String
        get() = list.firstOrNull()?.name ?: ""
}

@Serializable
class InsuranceCategoryRow(@SerialName("SIC_name") val name: String = "")

/** Reply of _app/insurance/modeListInsurance: a carrier's insurance products under LIST. */
@Serializable
class InsuranceSearchResponse(@SerialName("LIST") private val list: List<InsuranceRow> = emptyList()) {
    /** Each product coded by its category, with its title, description, monthly price and platform. */
    val insurances: List<PlanSummary>
        get() = list.map { row ->
            PlanSummary().also {
                it.code = row.category
                it.title = row.title
                it.subtitle = row.content
                it.quantity = row.price
                it.addon = if (row.type.isEmpty()) null else OsType.valueOf(row.type)
            }
        }
}

@Serializable
class InsuranceRow(
    @SerialName("SIC_name") val category: String = "",
    @SerialName("SI_title") val title: String = "",
    @SerialName("SI_content") val content: String = "",
    @SerialName("SI_price") val price: Int = 0,
    @SerialName("SI_type") val type: String = "",
)
