package banner

import android.content.Context
import app.util.PrefUtil
import data.network.api.ApiService
import formstate.MobileDetailState
import resource.ResourceItem
import java.time.LocalDate
import java.time.ZoneId

/**
 * Banners of a carrier's consultation screen from the server; the day a banner dialog was last
 * shown is kept in the preferences, so the dialog shows at most once a day.
 */
class RemoteBannerRepository(private val context: Context, private val api: ApiService) : BannerRepository {

    override suspend fun fetchBannerDetail(tkIdx: String, telecomIdx: String) {
        api.addBannerCount(telecomIdx, "")
    }

    /** The carrier's first banner; throws when it has none. */
    override suspend fun fetchBanner(tkIdx: String): MobileDetailState {
        val banner = api.getBannerByIdx(tkIdx).body.list.first()
        return MobileDetailState(banner.title, banner.content, banner.imagePath, banner.telecomIdx)
    }

    override suspend fun fetchSelect(tkIdx: String): BannerRepository.BannerSelection {
        val banner = api.getBannerImage(tkIdx).body.list.firstOrNull()
        return BannerRepository.BannerSelection(
            banner?.let { ResourceItem(it.imagePath, it.link, it.title, if (it.link.isEmpty()) "IMAGES" else "LINK") })
    }

    override fun isDialogVisible(isDetail: Boolean, tkIdx: String): Boolean =
        PrefUtil.getString(context, key(isDetail, tkIdx), "") != LocalDate.now(ZoneId.of("Asia/Seoul")).toString()

    override fun saveDialogDate(isDetail: Boolean, tkIdx: String, date: String) =
        PrefUtil.putString(context, key(isDetail, tkIdx), date)

    private fun key(isDetail: Boolean, tkIdx: String) = "_BANNER_DIALOG_" + (if (isDetail) "DETAIL_" else "MAIN_") + tkIdx
}
