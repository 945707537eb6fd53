package viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/** A screen's view model whose one-off events are of type E, each delivered once. */
abstract class BaseViewModel<E> : ViewModel() {
    protected val sideEffectChannel = Channel<E>(Channel.BUFFERED)

    val sideEffect: Flow<E> = sideEffectChannel.receiveAsFlow()

    /** Sends an event to the screen, for view models that send through the flow's name. */
    protected suspend fun Flow<E>.send(event: E) = sideEffectChannel.send(event)
}
