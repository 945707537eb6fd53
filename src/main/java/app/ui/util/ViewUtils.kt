package app.ui.util

import android.text.Spanned
import android.view.View
import androidx.core.text.HtmlCompat

/** Parses this string as HTML (legacy mode), so tags such as small style the text. */
fun String.fromHtml(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)

/** VISIBLE when visible is true, GONE otherwise. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
