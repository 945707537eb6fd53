/*
 * Pairs a focus target with delegated owner, event and key-input nodes and keeps them in step with
 * focus changes. On each new FocusState, onFocusEvent launches scheduleFocus if focus was gained,
 * invalidates semantics when attached, passes the focused flag to the three delegates and then
 * stores the state. applySemantics reads the stored state for the focused flag and exposes a
 * request-focus action.
 */
package focus

import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.FocusRequesterModifierNode
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.FocusTargetModifierNode
import androidx.compose.ui.focus.requestFocus
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.GlobalPositionAwareModifierNode
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.node.invalidateSemantics
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.focused
import androidx.compose.ui.semantics.requestFocus
import interaction.FocusOwner
import kotlinx.coroutines.launch
import relocation.scheduleFocus

internal class FocusTargetNode(focusOwner: FocusOwner?) :
    DelegatingNode(),
    FocusEventModifierNode,
    SemanticsModifierNode,
    GlobalPositionAwareModifierNode,
    FocusRequesterModifierNode {
    private val ownerNode =
        delegate(FocusOwnerNode(focusOwner))
    private val focusEventNode =
        delegate(FocusEventNode())
    private val keyInputNode: KeyInputNode =
        delegate(KeyInputNode())
    /**
     * Null until the first focus event arrives, so applySemantics reports not focused until then.
     */
    private var focusState: FocusState? = null

    // semantics are invalidated explicitly when the focus state changes
    override val shouldAutoInvalidate: Boolean = false

    override fun SemanticsPropertyReceiver.applySemantics() {
        this.focused = this@FocusTargetNode.focusState != null && this@FocusTargetNode.focusState!!.isFocused
        this.requestFocus {
            return@requestFocus this@FocusTargetNode.requestFocus()
        }
    }

    fun setFocusOwner(focusOwner: FocusOwner?) {
        this.ownerNode.setFocusOwner(focusOwner)
    }

    override fun onFocusEvent(newState: FocusState) {
        // only when the focus state changed, notify the delegated nodes
        if (focusState != newState) {
            val isFocused = newState.isFocused
            if (isFocused) {
                // Runs in the node's coroutine scope rather than inline, and only when focus is
                // gained.
                coroutineScope.launch { this@FocusTargetNode.scheduleFocus() }
            }
            if (isAttached) {

                invalidateSemantics()
            }

            ownerNode.onFocusChange(isFocused)
            keyInputNode.onFocusChange(isFocused)
            focusEventNode.onFocusChange(isFocused)

            // Stored last, so a repeated equal state fails the check above and the delegates hear
            // of each change only once.
            focusState = newState
        }
    }

    override fun onGloballyPositioned(coordinates: LayoutCoordinates) = keyInputNode.onKeyEvent(coordinates)

    init {
        // Runs after the three property delegations above, since initializers execute in
        // declaration order.
        delegate(FocusTargetModifierNode())
    }
}
