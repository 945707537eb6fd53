package app.valvoria.event

/** A product row of the short list: title, subtitle, event flag ("Y"), hash tags and whether it is picked. */
data class ProductSummaryInfo(
    val title: String,
    val subtitle: String,
    val eventYn: String,
    val hashTags: List<String>,
    val selected: Boolean = false,
)
