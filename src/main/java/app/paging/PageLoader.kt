package app.paging

import android.content.Context
import app.api.response.ApiResponse2
import app.api.response.MenuSettings
import app.model.ItemRecord

/**
 * Loads one page of the member's saved consultations, mobile (ds_) or wired (cb_), filtered by a
 * customer-name keyword, or the member's presets for the preset overwrite list. The page starts at
 * the offset of its kind; the callback gets the records and the count text shown beside the list.
 */
class PageLoader {

    fun load(
        context: Context,
        isWireless: Boolean,
        searchKeyword: String,
        wirelessOffset: Int,
        wiredOffset: Int,
        isFirstLoad: Boolean,
        callback: (ArrayList<ItemRecord>, String?) -> Unit
    ) {
        val prefix = if (isWireless) "ds" else "cb"
        object : MenuSettings(context, isWireless, MenuType.CONSULTING_LIST) {
            override fun onResponse(statusCode: Int, response: ApiResponse2) {
                val items = ArrayList<ItemRecord>(response.getList<ItemRecord>())
                callback(items, items.size.toString())
            }
        }.apply {
            addParam("start_num", (if (isWireless) wirelessOffset else wiredOffset).toString())
            if (searchKeyword.isNotEmpty()) addParam("${prefix}_data_1", searchKeyword)
            execute(true, isFirstLoad)
        }
    }

    /**
     * The member's saved presets (favourites) of one kind, mobile (BMC_) or wired (BMCC_), as the
     * preset overwrite list shows them; the count text is the number of presets.
     */
    fun load(context: Context, isMobile: Boolean, callback: (ArrayList<ItemRecord>, String?) -> Unit) {
        object : MenuSettings(context, isMobile, MenuType.PRESET_LIST) {
            override fun onResponse(statusCode: Int, response: ApiResponse2) {
                val items = ArrayList<ItemRecord>(response.getList<ItemRecord>())
                callback(items, items.size.toString())
            }
        }.execute(true, true)
    }

    companion object {
        @JvmStatic
        fun create(): PageLoader = PageLoader()

        @JvmStatic
        fun getInstance(): PageLoader = PageLoader()
    }
}
