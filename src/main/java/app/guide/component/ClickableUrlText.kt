/*
 * Renders text with its web addresses as tappable links. URL_PATTERN finds each http or https
 * address, and ClickableUrlText builds an annotated string from the text between the addresses and
 * the addresses themselves, then shows it in a white, padded Text.
 */
@file:JvmName("ClickableUrlTextKt")

package app.guide.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.sp

internal val URL_PATTERN = Regex("https?://[\\w\\-]+(\\.[\\w\\-]+)+([\\w\\-\\.,@?^=%&:/~\\+#]*[\\w\\-\\@?^=%&/~\\+#])?")

/**
 * Shows contentDetail with each http or https URL as an underlined link tagged "URL". Text without
 * any URL shows nothing.
 */
@Composable
fun ClickableUrlText(contentDetail: String) {
    // Nothing is composed for text without a URL; callers show such text themselves.
    if (URL_PATTERN.find(contentDetail) == null) return
    var lastEnd = 0
    val annotated = buildAnnotatedString {
        // Plain text between URLs is appended as is, each URL as a link.
        for (match in URL_PATTERN.findAll(contentDetail)) {
            if (match.range.first > lastEnd) append(contentDetail.substring(lastEnd, match.range.first))
            val url = match.value
            withLink(LinkAnnotation.Url(url, TextLinkStyles(SpanStyle(color = Color.Blue, textDecoration = TextDecoration.Underline)))) {
                append(url)
            }
            // range.last is inclusive, hence the +1: a URL at 4..15 moves lastEnd to 16.
            lastEnd = match.range.last + 1
        }
        // Appends whatever text follows the last URL.
        if (lastEnd < contentDetail.length) append(contentDetail.substring(lastEnd))
    }
    Text(
        annotated,
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(
                start = dimensionResource(2131165379),
                top = dimensionResource(2131165376),
                end = dimensionResource(2131165379),
            ),
        fontSize = dimensionResource(2131166473).value.sp,
    )
}
