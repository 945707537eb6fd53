package relocation

import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.relocation.bringIntoView

/** Asks the scrollable ancestors to bring this node's bounds into view, as a newly focused target does. */
suspend fun DelegatableNode.scheduleFocus() = bringIntoView()
