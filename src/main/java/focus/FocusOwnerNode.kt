package focus

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.ui.Modifier
import interaction.FocusOwner
import kotlinx.coroutines.launch

/**
 * Emits a focus interaction to the owner while the target is focused, and the matching unfocus
 * when focus is lost, the owner changes or the node leaves the tree.
 */
internal class FocusOwnerNode(private var focusOwner: FocusOwner?) : Modifier.Node() {
    private var focusedInteraction: FocusInteraction.Focus? = null

    fun setFocusOwner(focusOwner: FocusOwner?) {
        if (this.focusOwner == focusOwner) return
        releaseFocus()
        this.focusOwner = focusOwner
    }

    fun onFocusChange(isFocused: Boolean) {
        val owner = focusOwner ?: return
        if (isFocused) {
            if (focusedInteraction != null) return
            val interaction = FocusInteraction.Focus()
            focusedInteraction = interaction
            emit(owner, interaction)
        } else {
            releaseFocus()
        }
    }

    override fun onDetach() = releaseFocus()

    private fun releaseFocus() {
        val owner = focusOwner ?: return
        val interaction = focusedInteraction ?: return
        focusedInteraction = null
        // tryEmit first, since the coroutine scope is gone once the node is detached.
        if (!owner.tryEmit(FocusInteraction.Unfocus(interaction)) && isAttached) {
            coroutineScope.launch { owner.emit(FocusInteraction.Unfocus(interaction)) }
        }
    }

    private fun emit(owner: FocusOwner, interaction: FocusInteraction) {
        if (isAttached) coroutineScope.launch { owner.emit(interaction) } else owner.tryEmit(interaction)
    }
}
