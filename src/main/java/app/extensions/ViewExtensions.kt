package app.extensions

import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView

/** Colors the characters start until end of the text shown; flags are Spannable's SPAN_ flags. */
fun TextView.setColorSpan(color: Int, start: Int, end: Int, flags: Int) {
    setText(SpannableString(text).apply { setSpan(ForegroundColorSpan(color), start, end, flags) }, TextView.BufferType.SPANNABLE)
}

fun TextView.setBackgroundColorSpan(color: Int, start: Int, end: Int, flags: Int) {
    setText(SpannableString(text).apply { setSpan(BackgroundColorSpan(color), start, end, flags) }, TextView.BufferType.SPANNABLE)
}
