/*
 * Keeps the member's frequent phrases in step with the server. Each public call starts a coroutine
 * through request, which sets Loading and then Success or Error on that call's own StateFlow, so
 * load, add, update, delete and reorder each report separately. The member index comes from the
 * SavedStateHandle under memberIdxKey and falls back to an empty string. The list is loaded once
 * on creation. For add, edit, delete and reorder, any result other than "Y" becomes an Error
 * carrying the server's message.
 */
package app.frequentword

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.di2.NetworkModule
import app.model.FrequentWordItem
import app.model.UiState
import data.network.api.ApiService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The member's frequent phrases on the server: loads them, adds, edits and deletes one, and saves
 * a new order. Each request reports through its own state.
 */
class FrequentWordViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle
) : AndroidViewModel(application) {

    companion object {
        /**
         * The caller puts the member index into the view model's saved state under this key; the
         * class name prefix sets it apart from other keys.
         */
        val memberIdxKey = "${FrequentWordViewModel::class.java.name}_KEY_MEMBER_IDX"
    }

    /** The loaded phrases. */
    class WordList(val words: List<FrequentWordItem>)

    /** A phrase and its row in the list. */
    class WordResult(val position: Int, val item: FrequentWordItem)

    private val memberIdx: String = savedStateHandle.get<String>(memberIdxKey) ?: ""
    /**
     * Built on first use, which is the first request's coroutine, rather than at construction.
     */
    private val api: ApiService by lazy { NetworkModule.provideApiService(application) }

    private val _loadState = MutableStateFlow<UiState<WordList>>(UiState.Idle)
    val loadState: StateFlow<UiState<WordList>> = _loadState
    private val _addState = MutableStateFlow<UiState<FrequentWordItem>>(UiState.Idle)
    val addState: StateFlow<UiState<FrequentWordItem>> = _addState
    private val _deleteState = MutableStateFlow<UiState<WordResult>>(UiState.Idle)
    val deleteState: StateFlow<UiState<WordResult>> = _deleteState
    private val _updateState = MutableStateFlow<UiState<WordResult>>(UiState.Idle)
    val updateState: StateFlow<UiState<WordResult>> = _updateState
    private val _applyState = MutableStateFlow<UiState<Unit>>(UiState.Idle)
    val applyState: StateFlow<UiState<Unit>> = _applyState

    init {
        load()
    }

    fun load() = request(_loadState) {
        val body = api.getTextBau(memberIdx).body
        // Fails only when the result is "N" and words still came. For example, "N" with 0 words
        // gives Success with an empty WordList, "N" with 2 words gives Error(message), and any
        // other result passes.
        check(body.result != "N" || body.words.isEmpty()) { body.message }
        WordList(body.words)
    }

    fun addWord(text: String) = request(_addState) {
        val body = api.addTextBau(memberIdx, text).body
        check(body.result == "Y") { body.message }
        // The new phrase keeps the index the server assigned, which later edits and deletes send
        // back.
        FrequentWordItem(idx = body.idx, text = text)
    }

    fun updateWord(position: Int, item: FrequentWordItem, text: String) = request(_updateState) {
        // idx is held as a string; toInt throws on a non-numeric index, and request turns that
        // into an Error.
        val body = api.editTextBau(item.idx.toInt(), text).body
        check(body.result == "Y") { body.message }
        // The position goes back unchanged so the screen can find the row;
        // WordListAdapter.updateItem looks the phrase up by idx first anyway.
        WordResult(position, item.copy(text = text))
    }

    fun deleteWord(position: Int, item: FrequentWordItem) = request(_deleteState) {
        val body = api.deleteTextBau(item.idx.toInt()).body
        check(body.result == "Y") { body.message }
        WordResult(position, item)
    }

    /** Saves the order: indexes and their new sort values, each joined by commas. */
    fun applyChanges(indexes: String, sorts: String) = request(_applyState) {
        val body = api.editTextSort(indexes, sorts).body
        check(body.result == "Y") { body.message }
    }

    /**
     * Loading is set first, so the state changes even when the new result equals the previous one.
     * The catch takes the IllegalStateException from check as well as failures of the call itself.
     */
    private fun <T> request(state: MutableStateFlow<UiState<T>>, call: suspend () -> T) =
        viewModelScope.launch {
            state.value = UiState.Loading
            state.value = try {
                UiState.Success(call())
            } catch (e: Exception) {
                UiState.Error(e)
            }
        }
}
