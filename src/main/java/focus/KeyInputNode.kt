package focus

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot

/** Keeps the latest layout position of a focus target, and its bounds while it is focused. */
internal class KeyInputNode : Modifier.Node() {
    private var isFocused = false
    private var coordinates: LayoutCoordinates? = null

    /** The focused target's bounds in the root, or null when it is not focused or not placed. */
    val focusedBounds: Rect?
        get() = coordinates?.takeIf { isFocused && it.isAttached }?.boundsInRoot()

    fun onFocusChange(isFocused: Boolean) {
        this.isFocused = isFocused
    }

    fun onKeyEvent(coordinates: LayoutCoordinates) {
        this.coordinates = coordinates
    }
}
