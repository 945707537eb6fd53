package guide.normal

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import analytics.Analytics
import app.model.AddressInfo
import app.model.ImageItem
import app.api.response.CategoryListResponseParser.ProductType
import app.telecom.Carrier
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import loader.NoticeLoader

/**
 * The data room: the categories of one carrier pair's mobile (PHONE) or wired (CABLE) material and
 * the contents of the selected category, loaded from the server. The dialog's arguments give the
 * title, the carriers and whether it opens on mobile material.
 */
class GuideNormalViewModel(application: Application, savedStateHandle: SavedStateHandle) : AndroidViewModel(application) {

    companion object {
        val titleKey = GuideNormalType.TITLE.key
        const val primaryKey = "telecom"
        const val secondaryKey = "subTelecom"
        const val freeKey = "free"
    }

    data class GuideNormalState(
        val title: String = "",
        val pageType: ProductType = ProductType.CABLE,
        val telecom: Carrier? = null,
        val subTelecom: Carrier? = null,
        val categories: List<AddressInfo> = emptyList(),
        val selectedCategory: Int = 0,
        val contents: List<ImageItem> = emptyList(),
        /** The server's message when a list could not be loaded; empty otherwise. */
        val message: String = "",
    )

    private val loader = NoticeLoader()
    private var categoryRequest = 0
    private val mutableState = MutableStateFlow(GuideNormalState(title = savedStateHandle.get<String>(titleKey) ?: ""))
    val state: StateFlow<GuideNormalState> = mutableState

    init {
        val free = savedStateHandle.get<Boolean>(freeKey) ?: false
        setTelecomIdx(
            Carrier.getTelecomIdx(savedStateHandle.get<Carrier>(primaryKey), savedStateHandle.get<Carrier>(secondaryKey)),
            (if (free) ProductType.PHONE else ProductType.CABLE).name,
        )
    }

    /** Logs which carrier's material of which kind was opened. */
    fun track(telecom: Carrier, subTelecom: Carrier?, pageType: String) {
        Analytics.logEvent(getApplication(), "자료실 ${telecom.getDisplayName(pageType == ProductType.PHONE.name)}" +
                (subTelecom?.let { " (${it.name})" } ?: "") + " $pageType")
    }

    /** Shows the material of the carrier pair that tkIdx stands for, of the kind named by pageType. */
    fun setTelecomIdx(tkIdx: String?, pageType: String) {
        val carriers = Carrier.fromTelecomIdx(tkIdx)
        val type = ProductType.valueOf(pageType)
        mutableState.update {
            it.copy(pageType = type, telecom = carriers[0], subTelecom = carriers[1], categories = emptyList(),
                selectedCategory = 0, contents = emptyList(), message = "")
        }
        val request = ++categoryRequest
        loader.fetchCategories(getApplication(), type == ProductType.PHONE, carriers[0], carriers[1], ::onError) { list ->
            if (request != categoryRequest) return@fetchCategories
            @Suppress("UNCHECKED_CAST")
            val categories = list as List<AddressInfo>
            mutableState.update { it.copy(categories = categories) }
            if (categories.isNotEmpty()) selectCategory(0)
        }
    }

    /** Loads the contents of the category at index. */
    fun selectCategory(index: Int) {
        val current = mutableState.value
        val category = current.categories.getOrNull(index) ?: return
        mutableState.update { it.copy(selectedCategory = index, contents = emptyList()) }
        loader.fetchNotices(getApplication(), current.pageType == ProductType.PHONE, current.telecom, current.subTelecom,
            category, ::onError) { list ->
            @Suppress("UNCHECKED_CAST")
            val contents = list as List<ImageItem>
            // A reply for a category that is no longer selected is dropped.
            if (mutableState.value.categories.getOrNull(mutableState.value.selectedCategory) === category) {
                mutableState.update { it.copy(contents = contents) }
            }
        }
    }

    private fun onError(message: Any?) {
        mutableState.update { it.copy(message = message?.toString() ?: "") }
    }
}
