package banner

import formstate.MobileDetailState
import resource.ResourceItem

/** Banner data of a carrier's consultation screen, and the day its dialog was last shown. */
interface BannerRepository {
    /** Counts one more view of the banner of the carrier telecomIdx. */
    suspend fun fetchBannerDetail(tkIdx: String, telecomIdx: String)

    suspend fun fetchBanner(tkIdx: String): MobileDetailState

    suspend fun fetchSelect(tkIdx: String): BannerSelection

    /** Whether the dialog of this carrier may show today (false once it was shown today). */
    fun isDialogVisible(isDetail: Boolean, tkIdx: String): Boolean

    fun saveDialogDate(isDetail: Boolean, tkIdx: String, date: String)

    /** The banner chosen for a carrier; null data means none. */
    class BannerSelection(val data: ResourceItem?)
}
