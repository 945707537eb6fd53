package observer

import androidx.lifecycle.LifecycleOwner
import app.extensions.collectFlow
import coroutine.CoroutineBlock
import java.util.function.Consumer
import kotlinx.coroutines.flow.Flow

/**
 * Collects view model streams for a lifecycle owner.
 */
object ObserverUtil {
    /** Each value of the stream goes to the block while the owner is started. */
    @JvmStatic
    fun <T> observe(owner: LifecycleOwner, flow: Flow<T>, block: CoroutineBlock) {
        owner.collectFlow(flow) { value -> block.invoke(value, null) }
    }

    /** A plain list is no stream: its items as they stand now are handed over once. */
    @JvmStatic
    fun observeOnce(owner: LifecycleOwner, items: List<*>, action: Consumer<Any?>) {
        ArrayList(items).forEach { action.accept(it) }
    }
}
