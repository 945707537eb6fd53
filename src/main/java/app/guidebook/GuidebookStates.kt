package app.guidebook

import app.telecom.Carrier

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
) : GuideState {
    override var isChecked = false
    override var detail = ""

    /**
     * The print picker's row: phoneCode is the section's place, phoneName its name, imageUrl the
     * row's text (the section's name on a header), pixerImageUrl the guide image, isRepresent the
     * view type and requestGuidebookStateCode the guide's place in its section.
     */
    constructor(
        id: Int = 0, phoneCode: Int, phoneString: Int, phoneName: String, imageUrl: String,
        pixerImageUrl: String? = null, isRepresent: Int, isVisible: Boolean = true, requestGuidebookStateCode: Int = 0,
    ) : this(id, phoneCode, requestGuidebookStateCode, phoneName, imageUrl, pixerImageUrl ?: "", null, isRepresent)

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
) : GuideState {
    override var isChecked = false
    override var detail = ""

    /**
     * The print picker's row: phoneCode is the section's carrier key, phoneName its name, imageUrl
     * the guide's title (buttonText, the carrier's name, on a header), pixerImageUrl the guide
     * image, isRepresent the view type and stateCode the sub-carrier's key.
     */
    constructor(
        id: Int = 0, phoneCode: Int, phoneString: Int, phoneName: String, imageUrl: String = "",
        pixerImageUrl: String? = null, isRepresent: Int, buttonText: String = "", stateCode: Int = 0,
    ) : this(id, phoneCode, id, phoneName, imageUrl.ifEmpty { buttonText }, pixerImageUrl ?: "", isRepresent, icon(phoneCode), subIcon(stateCode))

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
) : GuideState {
    override var isChecked = false
    override var detail = ""

    /** The print picker's row, built like GuidebookBugaServiceJoinState's. */
    constructor(
        id: Int = 0, phoneCode: Int, phoneString: Int, phoneName: String, imageUrl: String = "",
        pixerImageUrl: String? = null, isRepresent: Int, buttonText: String = "", stateCode: Int = 0,
    ) : this(id, phoneCode, id, phoneName, imageUrl.ifEmpty { buttonText }, pixerImageUrl ?: "", isRepresent, icon(phoneCode), subIcon(stateCode))

    override fun getIdx() = idx
    override fun getSectionOrder() = sectionOrder
    override fun getItemOrder() = itemOrder
    override fun getSectionName() = sectionName
    override fun getTitle() = title
    override fun getImageUrl() = imageUrl
    override fun getViewType() = viewType
    override fun getCategoryOrder() = categoryOrder
}

/** The icon of the carrier that a print-picker header's key names; the other carriers' icon for none. */
private fun icon(key: Int) = Carrier.getIconResId(Carrier.fromCode(key.toString()))

/** The icon of the sub-carrier that a print-picker header's key names; 0 for none. */
private fun subIcon(key: Int) = Carrier.fromCode(key.toString())?.iconResId ?: 0
