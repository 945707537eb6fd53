package app.extensions

import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.Flow

/** Collects a view model's state while the screen is started, as [collectFlow]. */
fun <T> LifecycleOwner.collectWhenStarted(flow: Flow<T>, action: suspend (T) -> Unit) = collectFlow(flow, action)

/** Collects a view model's one-off events while the screen is started, as [collectFlow]. */
fun <T> LifecycleOwner.collectSideEffect(flow: Flow<T>, action: suspend (T) -> Unit) = collectFlow(flow, action)

/** A click listener that ignores a second tap within 600 ms, as [setOnSingleClickListener]. */
fun android.view.View.setOnSafeClick(onClick: (android.view.View) -> Unit) = setOnSingleClickListener(onClick = onClick)

/** Spaces the text from its start and end drawables by the given dp. */
fun TextView.applyDrawableSpacing(start: Int = 0, end: Int = 0) {
    val density = resources.displayMetrics.density
    compoundDrawablePadding = ((start + end) / 2 * density).toInt()
    setPadding((start * density).toInt(), paddingTop, (end * density).toInt(), paddingBottom)
}
