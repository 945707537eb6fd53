// Stand-in (see README) for the tooltip library the change list's settings hint used, which no
// registry reachable here serves: a text bubble in a popup window, without an arrow or animation.
package app.tooltip

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * A text bubble shown beside a view of a screen, in a popup window: built with [on], shown with
 * [Builder.show], closed through the handle it gives (or by a tap, or after a delay, as set).
 */
class Tooltip private constructor() {
    enum class Gravity(val value: Int) { START(android.view.Gravity.START), CENTER(android.view.Gravity.CENTER), END(android.view.Gravity.END) }

    /** Where the bubble stands against its view. */
    enum class Position { LEFT, TOP, RIGHT, BOTTOM }

    class Builder internal constructor(private val fragment: Fragment, private val anchor: View) {
        private var textColor = Color.WHITE
        private var gravity = Gravity.START
        private var maxWidth = 0
        private var radius = 0f
        private var margins = IntArray(4)
        private var paddings = IntArray(4)
        private var position = Position.BOTTOM
        private var typeface: Typeface? = null
        private var text: CharSequence = ""
        private var sizeUnit = android.util.TypedValue.COMPLEX_UNIT_PX
        private var size = 0f
        private var background = Color.DKGRAY
        private var clickToDismiss = true
        private var autoDismiss = 0L
        private var animation: FadeAnimation? = null
        private var arrow = 0

        fun textColor(color: Int) = apply { textColor = color }
        fun textGravity(gravity: Gravity) = apply { this.gravity = gravity }
        /** The bubble has no arrow drawn; the size is kept as space between it and its view. */
        fun arrowSize(size: Int) = apply { arrow = size }
        fun maxWidth(width: Int) = apply { maxWidth = width }
        fun cornerRadius(radius: Int) = apply { this.radius = radius.toFloat() }
        fun margin(left: Int, top: Int, right: Int, bottom: Int) = apply { margins = intArrayOf(left, top, right, bottom) }
        fun padding(left: Int, top: Int, right: Int, bottom: Int) = apply { paddings = intArrayOf(left, top, right, bottom) }
        fun arrowPosition(position: Position) = apply { this.position = position }
        fun typeface(typeface: Typeface) = apply { this.typeface = typeface }
        fun text(text: CharSequence) = apply { this.text = text }
        fun textSize(unit: Int, size: Int) = apply { sizeUnit = unit; this.size = size.toFloat() }
        fun backgroundColor(color: Int) = apply { background = color }
        fun clickToDismiss(dismiss: Boolean) = apply { clickToDismiss = dismiss }
        fun autoDismiss(enabled: Boolean, millis: Long) = apply { autoDismiss = if (enabled) millis else 0L }
        fun animation(animation: FadeAnimation) = apply { this.animation = animation }


        /** Shows the bubble once its view is laid out, and gives the handle that closes it. */
        fun show(): Companion.Handle {
            val view = TextView(fragment.requireContext()).apply {
                setTextColor(textColor)
                setText(text)
                gravity = this@Builder.gravity.value
                typeface?.let { setTypeface(it) }
                if (size > 0) setTextSize(sizeUnit, size)
                if (maxWidth > 0) setMaxWidth(maxWidth)
                setPadding(paddings[0], paddings[1], paddings[2], paddings[3])
                background = GradientDrawable().apply { setColor(this@Builder.background); cornerRadius = radius }
            }
            val popup = PopupWindow(view, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
            if (animation != null) popup.animationStyle = android.R.style.Animation_Dialog
            val handle = Companion.Handle(popup)
            if (clickToDismiss) view.setOnClickListener { handle.dismiss() }
            anchor.post {
                if (!fragment.isAdded || anchor.windowToken == null || handle.dismissed) return@post
                view.measure(0, 0)
                val x = when (position) {
                    Position.LEFT -> -view.measuredWidth - margins[2] - arrow
                    Position.RIGHT -> anchor.width - view.measuredWidth - margins[2]
                    else -> margins[0]
                }
                val y = when (position) {
                    Position.TOP -> -anchor.height - view.measuredHeight - margins[3] - arrow
                    else -> margins[1] + arrow
                }
                popup.showAsDropDown(anchor, x, y)
                if (autoDismiss > 0) anchor.postDelayed({ handle.dismiss() }, autoDismiss)
            }
            return handle
        }
    }

    companion object {
        /** A bubble beside anchor, a view of fragment's screen. */
        fun on(fragment: Fragment, anchor: View) = Builder(fragment, anchor)

        /** The bubble fades in and out. */
        class FadeAnimation

        /** A shown bubble. */
        class Handle internal constructor(private val popup: PopupWindow) {
            internal var dismissed = false
                private set

            fun dismiss() {
                dismissed = true
                if (popup.isShowing) popup.dismiss()
            }
        }
    }
}
