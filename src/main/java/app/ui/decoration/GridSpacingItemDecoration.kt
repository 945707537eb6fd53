/*
 * Adds a horizontal inset on both sides of every item and a vertical gap above each item after the
 * first.
 */
package app.ui.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/** Spacing between list rows: the horizontal and vertical gaps are dimension resources. */
class GridSpacingItemDecoration(
    context: Context,
    @DimenRes horizontalRes: Int,
    @DimenRes verticalRes: Int,
) : RecyclerView.ItemDecoration() {
    /**
     * Both sizes are read once, at construction, as whole pixels.
     */
    private val horizontal = context.resources.getDimensionPixelSize(horizontalRes)
    private val vertical = context.resources.getDimensionPixelSize(verticalRes)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // With vertical at 16 px, item 0 gets top 0 and item 1 gets top 16; no item gets a bottom
        // offset.
        val first = parent.getChildAdapterPosition(view) == 0
        outRect.set(horizontal, if (first) 0 else vertical, horizontal, 0)
    }
}
