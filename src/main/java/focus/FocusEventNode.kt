package focus

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LocalPinnableContainer
import androidx.compose.ui.layout.PinnableContainer
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.currentValueOf

/**
 * Pins the focused item in its pinnable container (a lazy list item), so it is kept composed
 * while it holds focus even when scrolled out of view; the pin is released on focus loss.
 */
internal class FocusEventNode : Modifier.Node(), CompositionLocalConsumerModifierNode {
    private var pinnedHandle: PinnableContainer.PinnedHandle? = null

    fun onFocusChange(isFocused: Boolean) {
        if (isFocused) {
            if (pinnedHandle == null && isAttached) {
                pinnedHandle = currentValueOf(LocalPinnableContainer)?.pin()
            }
        } else {
            release()
        }
    }

    override fun onDetach() = release()

    private fun release() {
        pinnedHandle?.release()
        pinnedHandle = null
    }
}
