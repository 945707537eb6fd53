package base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel

/** A screen's view model; effects carries its one-off events, each delivered once. */
abstract class BaseViewModel : ViewModel() {
    val effects = Channel<Any>(Channel.BUFFERED)
}
