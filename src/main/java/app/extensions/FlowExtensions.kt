package app.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/** A fragment's flows follow its view, which comes and goes before the fragment itself ends. */
private fun LifecycleOwner.collectingOwner(): LifecycleOwner =
    if (this is Fragment && view != null) viewLifecycleOwner else this

/**
 * Collects the flow while this screen is at least started: collecting stops when it goes to the
 * background and starts again when it comes back, so no view is touched while it is stopped.
 */
fun <T> LifecycleOwner.collectFlow(flow: Flow<T>, action: suspend (T) -> Unit) {
    val owner = collectingOwner()
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { action(it) }
        }
    }
}

/** As [collectFlow], but a newer value cancels the work still running for an older one. */
fun <T> LifecycleOwner.collectLatestFlow(flow: Flow<T>, action: suspend (T) -> Unit) {
    val owner = collectingOwner()
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collectLatest { action(it) }
        }
    }
}

fun <T> LifecycleOwner.collectIn(flow: Flow<T>, action: suspend (T) -> Unit) = collectFlow(flow, action)

fun <T> LifecycleOwner.collectEventsIn(flow: Flow<T>, action: suspend (T) -> Unit) = collectFlow(flow, action)
