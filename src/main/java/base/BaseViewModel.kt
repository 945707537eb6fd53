package base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/** A screen's view model; effects carries its one-off events, each delivered once. */
abstract class BaseViewModel : ViewModel() {
    val effects = Channel<Any>(Channel.BUFFERED)

    /** The same channel under the name the consultation view model sends on. */
    protected val effectChannel: Channel<Any> get() = effects

    /** Handles a failure of a coroutine of this view model, in a new coroutine of its scope. */
    protected fun exceptionHandler(handle: suspend (CoroutineContext, Throwable) -> Unit) =
        CoroutineExceptionHandler { context, throwable -> viewModelScope.launch { handle(context, throwable) } }

    /** The channel of effects, for a subclass to send one on. */
    protected fun effectChannel(): Channel<Any> = effects

    /** The channel of effects under the name the insurance view model sends on. */
    protected val eventChannel: Channel<Any> get() = effects

    /** exceptionHandler under the name the insurance view model calls. */
    protected fun createExceptionHandler(handle: suspend (CoroutineContext, Throwable) -> Unit) = exceptionHandler(handle)
}
