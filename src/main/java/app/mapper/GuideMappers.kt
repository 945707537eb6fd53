package app.mapper

import app.guidebook.GuideType
import guide.TransmissionGuideResponse
import guide.EtcGuideResponse
import guide.GuideRow
import guide.ServiceJoinGuideResponse
import guidebook.PrintSettings

/** One tab's guides for the print picker, by section in their order. */
class GuideGroups(val guides: List<GuideGroup>)

/**
 * A section: phoneCode its place (the data-transmission tab) or its carrier key (the other tabs),
 * phoneName its name, and its guides in their order.
 */
class GuideGroup(val phoneCode: Int, val phoneName: String, val isVisible: Boolean, val items: List<GuideLine>)

/**
 * A guide: id its index, imageUrl its title, pixerImageUrl its image and requestGuidebookStateCode
 * its place in the section.
 */
class GuideLine(val id: Int, val phoneCode: Int, val imageUrl: String, val pixerImageUrl: String, val requestGuidebookStateCode: Int)

/** The categories that have guides to print, in tab order. */
fun Map<GuideType, Boolean>.toAvailableGuideStatus(): PrintSettings =
    PrintSettings(GuideType.values().filter { this[it] == true })

fun TransmissionGuideResponse.toTransmissionGuides(): GuideGroups = list.toGroups { it.sectionOrder }

fun ServiceJoinGuideResponse.toBugaServiceGuides(): GuideGroups = list.toGroups { it.telecomIdx }

fun EtcGuideResponse.toEtcGuides(): GuideGroups = list.toGroups { it.telecomIdx }

private fun List<GuideRow>.toGroups(key: (GuideRow) -> String): GuideGroups {
    val sorted = sortedWith(compareBy({ it.sectionOrder.toIntOrNull() ?: 0 }, { it.order.toIntOrNull() ?: 0 }))
    return GuideGroups(sorted.groupBy { it.section }.map { (section, rows) ->
        val code = key(rows.first()).toIntOrNull() ?: 0
        GuideGroup(code, section, true, rows.map {
            GuideLine(it.idx.toIntOrNull() ?: 0, code, it.title, it.imagePath, it.order.toIntOrNull() ?: 0)
        })
    })
}
