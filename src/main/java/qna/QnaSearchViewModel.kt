/*
 * Keeps a question list in a state flow and fills it page by page from repository searches. While
 * it works it sends Loading, Empty, error and Hide effects. Each search uses the current search
 * type. resetAndSearch clears the list before searching. addQuestion and removeQuestion change the
 * list locally without calling the repository.
 */
package qna

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.GuidebookAppUsageState
import repository.QnaRepository
import sjw.core.monkeysphone.data.exception.NetworkBadConnectionException

class QnaSearchViewModel(private val repository: QnaRepository) : BaseViewModel() {

    private val mutableState = MutableStateFlow(QnaState())
    /**
     * Sharing stays active for 5000 ms after the last collector leaves, so a brief resubscription
     * does not restart it.
     */
    val uiState = mutableState.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = mutableState.value
    )

    /**
     * Every failure path ends by sending Hide, so a loading indicator started by Loading is
     * dismissed even on error.
     */
    private val workErrorHandler = exceptionHandler { _, throwable ->
        when (throwable) {
            is NetworkBadConnectionException -> {
                effects.send(QnaNetworkError(throwable.message))
            }
            else -> {
                throwable.printStackTrace()
                effects.send(QnaLoadError("문의사항을 불러올 수 없습니다."))
            }
        }

        effects.send(QnaEffect.Hide)
    }

    /**
     * Read when each search starts, so changing it affects only later searches.
     */
    private var type: QnaSearchType = QnaSearchType.NAME

    init {
        // Loads page 1 with an empty keyword as soon as the view model is created.
        searchQuestions()
    }

    fun addQuestion(qna: GuidebookAppUsageState) = viewModelScope.launch {
        val items = mutableState.value.items.toMutableList().apply {
            add(0, qna)
        }

        // Prepended lets the view tell an item inserted at the top apart from appended pages.
        mutableState.update { it.copy(items = items, sort = SortOrder.Prepended) }
    }

    fun changeType(type: QnaSearchType) {
        this.type = type
    }

    fun removeQuestion(id: Int) = viewModelScope.launch {
        // Drops every item with a matching id, duplicates included.
        val items = mutableState.value.items.filterNot { it.id == id }
        mutableState.update { it.copy(items = items) }
    }

    fun searchQuestions(
        page: Int = 1,
        size: Int = 20,
        keyword: String = ""
    ) = viewModelScope.launch(workErrorHandler) {

        val resource = flow {
            emit(repository.searchQuestions(page, size, type.name, keyword))
        }.onStart {
            effects.send(QnaEffect.Loading)
        }

        resource.collect { r ->
            if (r.isSuccess) {
                if (r.data.isEmpty()) {
                    // An empty later page just means no more results, so Empty is sent only for
                    // page 1.
                    if (page == 1) effects.send(QnaEffect.Empty)
                } else {
                    mutableState.update {
                        // Pages are concatenated, e.g. 20 existing items plus a page of 20 gives
                        // 40.
                        it.copy(items = it.items + r.data, sort = SortOrder.Appended)
                    }
                }
            } else {
                if (page == 1) {
                    effects.send(QnaEffect.Empty)
                }
            }

            effects.send(QnaEffect.Hide)
        }
    }

    fun resetAndSearch(
        page: Int = 1,
        size: Int = 20,
        keyword: String = ""
    ) {
        // Clearing first keeps the new page-1 results from being appended to the old list.
        mutableState.update { it.copy(items = listOf(), sort = SortOrder.Appended) }

        searchQuestions(page, size, keyword)
    }
}
