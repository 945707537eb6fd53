package app.guidebook

/**
 * A guide row that the print picker can check: a GuidebookItem with its check mark and the text
 * shown after its title in the picked list. As a print form it carries its guide index (id), its
 * image (price), its section (code), its place in the section (months), one copy (status), its
 * category (category) and its section's place (rank). Guide rows have parentId 0, headers -1.
 */
interface GuideState : GuidebookItem, java.io.Serializable {
    var isChecked: Boolean
    var detail: String

    val id: Int get() = getIdx()
    val price: String get() = getImageUrl()
    val code: String get() = getSectionName()
    val months: Int get() = getItemOrder()
    val status: Int get() = 1
    val category: Int get() = getCategoryOrder()
    val rank: Int get() = getSectionOrder()
    val parentId: Int get() = getViewType()

    fun setSelected(selected: Boolean) {
        isChecked = selected
    }

    /** A saved pick's option; the picked list shows it after the title. */
    fun setOption(option: String) {
        detail = option
    }
}
