package app.extensions

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.SystemClock
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.io.File

/** Colors the characters start until end of the text shown; flags are Spannable's SPAN_ flags. */
fun TextView.setColorSpan(color: Int, start: Int, end: Int, flags: Int) {
    setText(SpannableString(text).apply { setSpan(ForegroundColorSpan(color), start, end, flags) }, TextView.BufferType.SPANNABLE)
}

fun TextView.setBackgroundColorSpan(color: Int, start: Int, end: Int, flags: Int) {
    setText(SpannableString(text).apply { setSpan(BackgroundColorSpan(color), start, end, flags) }, TextView.BufferType.SPANNABLE)
}

fun View.show() {
    visibility = View.VISIBLE
}

/** Hides the view and gives its room in the layout to the others. */
fun View.hide() {
    visibility = View.GONE
}

// Other names the screens call show, hide and the single click by.

fun View.visible() = show()

fun View.showView() = show()

fun View.makeVisible() = show()

fun View.makeShown() = show()

fun View.gone() = hide()

fun View.hideView() = hide()

fun View.makeGone() = hide()

fun View.setOnDebouncedClick(onClick: (View) -> Unit) = setOnSingleClickListener(onClick = onClick)

fun View.setThrottledClick(onClick: (View) -> Unit) = setOnSingleClickListener(onClick = onClick)

/** Hides the view but keeps its room in the layout. */
fun View.setInvisible() {
    visibility = View.INVISIBLE
}

/** Shows the view when visible, otherwise hides it as [hide] does. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Hides the view as [hide] does when [gone], shows it otherwise: empty or unused parts pass true. */
fun View.setShown(gone: Boolean = true) = setVisible(!gone)

fun View.setSelectedState(selected: Boolean) {
    isSelected = selected
}

/** Lets the view keep a selected state of its own, which setSelectedState then flips. */
fun makeToggleable(view: View) {
    view.isClickable = true
    view.isFocusable = true
}

/**
 * Runs onClick for a click, ignoring further clicks on the view until interval milliseconds have
 * passed, so a double tap does not open a screen or send a request twice.
 */
@JvmOverloads
fun View.setOnSingleClickListener(interval: Long = 600L, onClick: (View) -> Unit) {
    var lastClickTime = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime == 0L || now - lastClickTime >= interval) {
            lastClickTime = now
            onClick(it)
        }
    }
}

fun TextView.setTextColorRes(@ColorRes colorRes: Int) {
    setTextColor(ContextCompat.getColor(context, colorRes))
}

fun View.setBackgroundColorRes(@ColorRes colorRes: Int) {
    setBackgroundColor(ContextCompat.getColor(context, colorRes))
}

/** Tints the view's background, such as a notice chip's label shape, with the colour. */
fun View.setBackgroundTint(@ColorRes colorRes: Int) {
    backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, colorRes))
}

fun ImageView.setDrawableRes(@DrawableRes drawableRes: Int) {
    setImageResource(drawableRes)
}

/** Drops a tint set on the image, so it shows in its own colours. */
fun ImageView.resetTint() {
    imageTintList = null
}

/** Makes the view size pixels wide and high. */
fun View.setSize(size: Int) {
    layoutParams = layoutParams.apply {
        width = size
        height = size
    }
}

/** Sets the padding around the text, in dp; sides not given get none. */
fun TextView.setTextPadding(start: Int = 0, top: Int = 0, end: Int = 0, bottom: Int = 0) {
    fun px(dp: Int) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toInt()
    setPaddingRelative(px(start), px(top), px(end), px(bottom))
}

/** Draws the text in bold. */
fun TextView.isBold() {
    setTypeface(typeface, Typeface.BOLD)
}

/** An editable field takes focus and input; otherwise it only shows its text. */
fun TextView.setEditable(editable: Boolean) {
    isFocusable = editable
    isFocusableInTouchMode = editable
    isCursorVisible = editable
}

/** Stops a pending load into the view and removes its image. */
fun ImageView.clear() {
    Glide.with(this).clear(this)
    setImageDrawable(null)
}

/** Shows the image file; skipCache reads it again, for a file that is rewritten under one name. */
fun ImageView.loadImage(file: File, skipCache: Boolean) {
    Glide.with(this).load(file)
        .skipMemoryCache(skipCache)
        .diskCacheStrategy(if (skipCache) DiskCacheStrategy.NONE else DiskCacheStrategy.AUTOMATIC)
        .into(this)
}

/** Loads the image at url, at most size pixels across; fitCenter fits it whole into the view. */
fun ImageView.loadImage(url: String, size: Int, fitCenter: Boolean) {
    val request = Glide.with(this).load(url).override(size)
    (if (fitCenter) request.fitCenter() else request).into(this)
}

fun hideKeyboard(view: View) {
    val input = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    input.hideSoftInputFromWindow(view.windowToken, 0)
}

/** A dimension read as dp, used as a font size of the same number of sp. */
fun Dp.toTextUnit(): TextUnit = value.sp
