package app.guidebook

// The fields are plain fields so that GuidebookItem's Java getters can be overridden by name.

/**
 * A row of the data-transmission tab. A header (viewType -1) shows imageUrl as its icon, a guide
 * row subImageUrl; a guide row's imageUrl is its guide image.
 */
data class GuidebookDataTransmissionState(
    @JvmField val idx: Int,
    @JvmField val sectionOrder: Int,
    @JvmField val itemOrder: Int,
    @JvmField val sectionName: String,
    @JvmField val title: String,
    @JvmField val imageUrl: String,
    val subImageUrl: String?,
    @JvmField val viewType: Int,
    @JvmField val categoryOrder: Int = 1,
) : GuidebookItem {
    override fun getIdx() = idx
    override fun getSectionOrder() = sectionOrder
    override fun getItemOrder() = itemOrder
    override fun getSectionName() = sectionName
    override fun getTitle() = title
    override fun getImageUrl() = imageUrl
    override fun getViewType() = viewType
    override fun getCategoryOrder() = categoryOrder
}

/** A row of the service-join tab; a header shows its carrier's icons. */
data class GuidebookBugaServiceJoinState(
    @JvmField val idx: Int,
    @JvmField val sectionOrder: Int,
    @JvmField val itemOrder: Int,
    @JvmField val sectionName: String,
    @JvmField val title: String,
    @JvmField val imageUrl: String,
    @JvmField val viewType: Int,
    val telecomImage: Int,
    val subTelecomImage: Int,
    @JvmField val categoryOrder: Int = 2,
) : GuidebookItem {
    override fun getIdx() = idx
    override fun getSectionOrder() = sectionOrder
    override fun getItemOrder() = itemOrder
    override fun getSectionName() = sectionName
    override fun getTitle() = title
    override fun getImageUrl() = imageUrl
    override fun getViewType() = viewType
    override fun getCategoryOrder() = categoryOrder
}

/** A row of the other-guides tab; a header shows its carrier's icons. */
data class GuidebookEtcState(
    @JvmField val idx: Int,
    @JvmField val sectionOrder: Int,
    @JvmField val itemOrder: Int,
    @JvmField val sectionName: String,
    @JvmField val title: String,
    @JvmField val imageUrl: String,
    @JvmField val viewType: Int,
    val telecomImage: Int,
    val subTelecomImage: Int,
    @JvmField val categoryOrder: Int = 3,
) : GuidebookItem {
    override fun getIdx() = idx
    override fun getSectionOrder() = sectionOrder
    override fun getItemOrder() = itemOrder
    override fun getSectionName() = sectionName
    override fun getTitle() = title
    override fun getImageUrl() = imageUrl
    override fun getViewType() = viewType
    override fun getCategoryOrder() = categoryOrder
}
