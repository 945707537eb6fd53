package app.paging

import android.content.Context
import app.api.response.ApiResponse2
import app.api.response.MenuSettings
import app.model.ItemRecord
import app.telecom.Carrier
import org.json.JSONArray
import org.json.JSONObject

/**
 * Loads one page of the member's saved consultations, mobile (ds_) or wired (cb_), filtered by a
 * customer-name keyword. The page starts at the offset of its kind; the callback gets the records
 * and the count text shown beside the list.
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
            /** LIST rows of the kind's prefix as records: data 1 to 3, the carriers, the row's index. */
            override fun parseResponse(body: String?): ApiResponse2 = ApiResponse2().also { response ->
                val result = runCatching { JSONObject(body ?: "") }.getOrNull()
                val rows = result?.optJSONArray("LIST") ?: JSONArray()
                response.setResult(result?.optString("result", "N") ?: "N")
                response.setMessage(result?.optString("message") ?: "")
                response.setList((0 until rows.length()).map { i ->
                    val row = rows.getJSONObject(i)
                    val carriers = Carrier.fromTelecomIdx(row.optString("${prefix}_data_4"))
                    ItemRecord(row.optString("${prefix}_regdate"), row.optString("${prefix}_data_1"), null,
                        row.optString("${prefix}_data_1"), carriers[0], carriers[1]).apply {
                        setKind(row.optString("${prefix}_data_2"))
                        setGroup(row.optString("${prefix}_data_3"))
                        setDataIdx(row.optString("${prefix}_idx"))
                    }
                })
            }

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

    /** The first page of one kind, with no keyword. */
    fun load(context: Context, isMobile: Boolean, callback: (ArrayList<ItemRecord>, String?) -> Unit) {
        load(context, isMobile, "", 0, 0, true, callback)
    }

    companion object {
        @JvmStatic
        fun create(): PageLoader = PageLoader()

        @JvmStatic
        fun getInstance(): PageLoader = PageLoader()
    }
}
