/*
 * A Compose helper that collects a flow only while a lifecycle is at or above a given state, so
 * effects are not handled in the background.
 */
package app.effect

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Hands each effect of flow to onEffect while lifecycleOwner is at least minActiveState.
 */
@Composable
fun <T> collectSideEffect(
    flow: Flow<T>,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    onEffect: (T) -> Unit,
) {
    // Keyed on flow and owner: a new value of either cancels the running collection and starts a
    // fresh one.
    LaunchedEffect(flow, lifecycleOwner) {
        // Collection is cancelled when the lifecycle falls below minActiveState and restarted when
        // it returns.
        lifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            flow.collect { onEffect(it) }
        }
    }
}
