/*
 * Backs a guide screen with two levels, a category list and each category's contents. Both lists
 * come from one of two sources, chosen once by whether the arguments carry a ServicePlan. Loading
 * starts in init: the categories come first, then the contents of the first category. Later,
 * onAction reloads the contents for a new category or rebuilds the open/folded flags. State goes
 * out through the StateFlow, and loading indicators and toasts go through the effects channel.
 */
package guide.print

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.model.ServicePlan
import app.di2.NetworkModule
import app.guide.contract.PrintAction
import app.guide.contract.PrintSideEffect
import app.guide.print.PrintCategory
import app.guide.print.PrintCategoryList
import app.guide.print.PrintContent
import app.guide.print.PrintContentList
import app.guide.print.PrintState
import guide.normal.GuideNormalType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import lifeservice.GuideLifeServiceArgs

/**
 * View model of the print-help guide, and of a life service's guide when the arguments carry its
 * ServicePlan (GuideLifeServiceDialogFragment): loads the categories, then the contents of the
 * chosen one, and turns the screen's actions into state changes and one-off side effects.
 */
class GuidePrintViewModel(application: Application, savedStateHandle: SavedStateHandle) : AndroidViewModel(application) {
    /**
     * Built from the application on first use, which is the category load started in init.
     */
    private val api by lazy { NetworkModule.provideApiService(application) }
    /**
     * When this is null, categoryNames and contentsOf use the print-help endpoints; otherwise they
     * read the life service's guide list.
     */
    private val lifeService: ServicePlan? = savedStateHandle[GuideLifeServiceArgs.key]
    /**
     * The title is the TITLE argument, else the life service's fullName, else empty. Categories
     * and contents stay null until their first load.
     */
    private val mutableState = MutableStateFlow(
        PrintState(savedStateHandle.get<String>(GuideNormalType.TITLE.key) ?: lifeService?.fullName ?: "", null, null)
    )
    val state: StateFlow<PrintState> = mutableState
    /**
     * The latest category's contents with no open flags; showContents rebuilds the shown list from
     * it, so opening or folding an item needs no reload.
     */
    private var rawContents: List<PrintContent> = emptyList()
    /**
     * The category of the latest loadContents call. A slower reply for an earlier category finds a
     * different value here and is dropped.
     */
    private var requestedCategory: String? = null
    /**
     * Buffered, so sends do not wait for a collector, and effects sent before the screen collects
     * are kept. receiveAsFlow hands each effect to a single collector.
     */
    private val effects = Channel<PrintSideEffect>(Channel.BUFFERED)

    /** The side effects, each delivered once. */
    val guideType: Flow<PrintSideEffect> = effects.receiveAsFlow()

    init {
        loadCategories()
    }

    private fun loadCategories() = viewModelScope.launch {
        effects.send(PrintSideEffect.ShowLoading)
        // Any exception from the request becomes an empty list, so a failed load is handled like
        // an empty reply.
        val names = runCatching { categoryNames() }.getOrDefault(emptyList())
        effects.send(PrintSideEffect.HideLoading)
        // With no categories, the state keeps null categories and no contents load is started.
        if (names.isEmpty()) {
            effects.send(PrintSideEffect.ShowEmptyToast)
            return@launch
        }
        // The first category is chosen from the start.
        mutableState.update { it.copy(it.title, PrintCategoryList(names.mapIndexed { i, n -> PrintCategory(n, n, i == 0) }), null) }
        loadContents(names.first())
    }

    private suspend fun loadContents(category: String) {
        requestedCategory = category
        effects.send(PrintSideEffect.ShowLoading)
        // A failure becomes an empty list here too. Once it passes the latest-request check, it
        // raises the empty toast and clears the previous category's items.
        val contents = runCatching { contentsOf(category) }.getOrDefault(emptyList())
        effects.send(PrintSideEffect.HideLoading)
        // Only the latest requested category's contents are shown.
        if (requestedCategory != category) return
        if (contents.isEmpty()) effects.send(PrintSideEffect.ShowEmptyToast)
        rawContents = contents
        // A single content is shown open.
        showContents(if (contents.size == 1) contents.first().contentIdx else null)
    }

    /**
     * Every item is rebuilt with isSelected true only where its contentIdx equals openIdx; a null
     * openIdx folds all of them.
     */
    private fun showContents(openIdx: String?) = mutableState.update { s ->
        s.copy(s.title, s.categories, PrintContentList(rawContents.map {
            PrintContent(it.contentIdx, it.contentTitle, it.contentDetail, it.contentImg, it.contentIsOneImg, it.contentIdx == openIdx)
        }))
    }

    /**
     * For a life service, all its guides are fetched without a category, and their category names
     * are deduplicated in first-seen order, e.g. X, Y, X gives X, Y.
     */
    private suspend fun categoryNames(): List<String> =
        if (lifeService == null) api.listPrintHelpCategories().body.categories.map { it.categoryName }
        else lifeServiceGuides(null).map { it.category }.distinct()

    /**
     * Print-help items start folded. Life-service guides map idx, title, content and imagePath
     * onto a content whose contentIsOneImg is always "Y".
     */
    private suspend fun contentsOf(category: String): List<PrintContent> =
        if (lifeService == null) api.listPrintHelp(category).body.contents.map {
            PrintContent(it.contentIdx, it.contentTitle, it.contentDetail, it.contentImg, it.contentIsOneImg, false)
        } else lifeServiceGuides(category).map { PrintContent(it.idx, it.title, it.content, it.imagePath, "Y", false) }

    /** The life service's guides, of one category or of all. */
    private suspend fun lifeServiceGuides(category: String?) = api.listDaemyeongCategories(
        listOfNotNull("DG_service" to lifeService!!.name, category?.let { "DG_category" to it }).toMap()
    ).body.list

    /**
     * The first item flagged open. It is null when contents are not loaded or every item is
     * folded.
     */
    private fun selectedContent(): PrintContent? = state.value.contents?.items?.firstOrNull { it.isSelected }

    fun onAction(action: PrintAction) {
        when (action) {
            PrintAction.Dismiss -> Unit
            is PrintAction.CategorySelected -> viewModelScope.launch {
                // Only the tapped category is flagged selected. The old contents stay shown until
                // the new load replaces them.
                mutableState.update { s ->
                    s.copy(s.title, PrintCategoryList(s.categories?.items?.map { it.copy(it.categoryIdx, it.categoryName, it.categoryIdx == action.categoryIdx) }), s.contents)
                }
                // Each tap loads in its own coroutine. If A is tapped and then B before A's reply
                // arrives, A's contents are discarded by the requestedCategory check.
                loadContents(action.categoryIdx)
            }
            // A tap on the open content folds it; a tap on another opens that one alone.
            is PrintAction.ContentSelected -> showContents(if (selectedContent()?.contentIdx == action.contentIdx) null else action.contentIdx)
            PrintAction.Primary -> viewModelScope.launch {
                // Without an open content, Primary does nothing. An open content with an empty
                // image path gets the empty toast instead of the image.
                val content = selectedContent() ?: return@launch
                effects.send(
                    if (content.contentImg.isEmpty()) PrintSideEffect.ShowEmptyToast
                    else PrintSideEffect.ShowContentImage(content.contentImg, content.contentTitle)
                )
            }
            // Folds every item without reloading.
            PrintAction.Secondary -> showContents(null)
        }
    }
}
