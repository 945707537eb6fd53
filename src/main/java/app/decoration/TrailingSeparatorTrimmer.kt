/*
 * Draws a separator strip under each visible row of a RecyclerView except the adapter's last item.
 * onDraw runs before the rows are drawn, so the strip sits just below each child's bottom edge.
 */
package app.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView

/** A thin line under each row of a list but the last. */
class TrailingSeparatorTrimmer(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * The strip is one density-independent pixel thick but never below 1 px, e.g. density 2.0
     * gives 2 px and 0.75 gives 1 px.
     */
    private val height = context.resources.displayMetrics.density.coerceAtLeast(1f)
    private val paint = Paint().apply { color = 0xFFDDDDDD.toInt() }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // With no adapter this is -1, so no child matches and every visible row gets a line.
        val last = (parent.adapter?.itemCount ?: 0) - 1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) == last) continue
            c.drawRect(child.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(), child.bottom + height, paint)
        }
    }
}
