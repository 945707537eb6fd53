package guidebook

import app.guidebook.GuideType

/**
 * The guide categories the shop's print settings make available, in tab order.
 */
data class PrintSettings(val categories: List<GuideType>) {
    /** Labels of the available categories, less the one given. */
    fun exclude(type: GuideType): List<String> = categories.filter { it != type }.map { it.label }
}
