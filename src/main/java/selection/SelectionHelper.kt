package selection

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Hands each value of a screen's state stream to a handler while the screen lives. */
object SelectionHelper {

    /** Collects source on the owner's lifecycle scope; the handler's second argument is unused (null). */
    @JvmStatic
    fun collect(owner: LifecycleOwner, source: Flow<*>, handler: (Any?, Any?) -> Any?) {
        owner.lifecycleScope.launch { source.collect { handler(it, null) } }
    }
}
