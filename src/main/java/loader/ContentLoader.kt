package loader

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.di2.NetworkModule
import app.model.SideEffect
import card.CardInfo
import cards.RemoteCardRepository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * Loads the card a saved consultation was priced with and hands each step to the screen's
 * collector: Loading, then Success with the card or Error, on the screen's main thread while the
 * screen lives.
 */
object ContentLoader {

    @JvmStatic
    fun load(activity: ComponentActivity, key: String?, collector: Function2<Any?, Any?, Any?>) {
        val repository = RemoteCardRepository(NetworkModule.provideApiService(activity.applicationContext))
        activity.lifecycleScope.launch {
            flow<SideEffect<CardInfo>> {
                emit(SideEffect.Loading)
                emit(SideEffect.Success(repository.fetchCard(key.orEmpty())))
            }.catch { error -> emit(SideEffect.Error(error)) }
                .collect { effect -> collector.invoke(effect, null) }
        }
    }
}
