/*
 * Draws a tappable Compose row made of a 20 dp icon followed by a text label.
 */
package app.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import theme.AppTheme

/** A button of an icon followed by its label; the whole row runs onClick when tapped. */
@Composable
fun IconTextButton(
    icon: ImageVector,
    text: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = TextUnit.Unspecified,
    onClick: () -> Unit,
) {
    // clickable comes before padding in the chain, so the 12 dp side padding is part of the tap
    // area; the items sit 6 dp apart, centred vertically.
    Row(
        modifier = modifier.clickable(onClick = onClick).padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null content description leaves the icon out of accessibility, so the label is what
        // gets read.
        Image(imageVector = icon, contentDescription = null, modifier = Modifier.size(20.dp))
        // With the default Unspecified size the text keeps the size of the style it inherits.
        Text(text = text, color = AppTheme.colors.textColor, fontSize = fontSize)
    }
}
