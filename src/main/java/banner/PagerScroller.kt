/*
 * Moves a pager one page on by animating a fake drag across its full width over durationMs. If the
 * pager has no width yet or a fake drag cannot begin, it falls back to the pager's own smooth
 * setCurrentItem.
 */
package banner

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import androidx.viewpager2.widget.ViewPager2

/** Slides a pager on by one page over the given time, as a drag would. */
object PagerScroller {
    @JvmStatic
    fun scrollNext(pager: ViewPager2, durationMs: Long) {
        val width = pager.width
        if (width == 0 || !pager.beginFakeDrag()) {
            pager.setCurrentItem(pager.currentItem + 1, true)
            return
        }
        // Holds the pixels already dragged, so each update drags only the new difference. Animated
        // values 0, 120 and 300 drag by -120 and then -180.
        var dragged = 0
        ValueAnimator.ofInt(0, width).apply {
            duration = durationMs
            addUpdateListener {
                val value = it.animatedValue as Int
                pager.fakeDragBy(-(value - dragged).toFloat())
                dragged = value
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    pager.endFakeDrag()
                }
            })
            start()
        }
    }
}
