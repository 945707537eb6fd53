/*
 * Holds the load state of one card for a detail dialog. The state is Idle until loadCard first
 * sets it to Loading, and then becomes Success or Error once fetchCard returns on viewModelScope.
 */
package app.cardissue

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.SideEffect
import card.CardInfo
import cards.CardRepository
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** Loads one card's detail for a card detail dialog. */
class CardIssueViewModel(private val cardRepository: CardRepository) : ViewModel() {
    private val state = MutableStateFlow<SideEffect<CardInfo>>(SideEffect.Idle)

    fun cardState(): StateFlow<SideEffect<CardInfo>> = state

    fun loadCard(idx: String) {
        state.value = SideEffect.Loading
        viewModelScope.launch {
            // Any Exception from fetchCard ends as Error. If loadCard is called again before an
            // earlier load finishes, both loads run, and the last one to finish sets the state.
            state.value = try {
                SideEffect.Success(cardRepository.fetchCard(idx))
            } catch (e: Exception) {
                SideEffect.Error(e)
            }
        }
    }
}
