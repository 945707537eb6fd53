@file:JvmName("ViewExtensionsKt")

package extensions

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** Shows the view when visible, otherwise removes it from the layout. */
@JvmOverloads
fun View.setVisible(visible: Boolean = true) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

@JvmOverloads
fun View.setShown(shown: Boolean = true) = setVisible(shown)

@JvmOverloads
fun View.setShownFlag(shown: Boolean = true) = setVisible(shown)

@JvmOverloads
fun View.setGone(gone: Boolean = true) = setVisible(!gone)

@JvmOverloads
fun View.showView(show: Boolean = true) = setVisible(show)

/** Hides the view; keepSpace leaves its room in the layout. */
@JvmOverloads
fun View.hideView(keepSpace: Boolean = false) {
    visibility = if (keepSpace) View.INVISIBLE else View.GONE
}

fun TextView.setTextColorRes(@ColorRes colorRes: Int) {
    setTextColor(ContextCompat.getColor(context, colorRes))
}

fun ImageView.resetTint() {
    imageTintList = null
}
