package qna

import model.GuidebookAppUsageState

/** Where a change of the list goes: new rows at the top, or further pages at the bottom. */
enum class SortOrder {
    Prepended,
    Appended
}

/** The field a search looks in: the writer's name, the title or the content. */
enum class QnaSearchType {
    NAME,
    TITLE,
    CONTENT
}

/** The questions shown. */
data class QnaState(val items: List<GuidebookAppUsageState> = emptyList(), val sort: SortOrder = SortOrder.Appended)

/** One-off events of the Q&A screen. */
sealed class QnaEffect {
    object Loading : QnaEffect()
    object Empty : QnaEffect()
    object Hide : QnaEffect()
}

/** The server could not be reached. */
class QnaNetworkError(val message: String?)

/** The questions could not be loaded. */
class QnaLoadError(val message: String)
