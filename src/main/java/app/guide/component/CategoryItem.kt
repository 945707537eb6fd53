@file:JvmName("CategoryItemKt")

package app.guide.component

import android.graphics.drawable.Drawable
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.core.content.ContextCompat
import theme.AppTheme

/**
 * A category chip. Selection swaps the background and text colours, animated over 350 ms; a tap
 * passes categoryIdx, not the display name, so callers match the selection on the id.
 */
@Composable
fun CategoryItem(
    categoryName: String,
    categoryIdx: String,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
    onCategorySelected: (String) -> Unit,
) {
    val circleHeight = dimensionResource(2131165387)
    val drawable: Drawable? = ContextCompat.getDrawable(LocalContext.current, 2131230904)
    val backgroundColor by animateColorAsState(
        if (isSelected) AppTheme.colors.main else AppTheme.colors.surface, tween(350), label = "백그라운드 컬러"
    )
    // The text colour is the background pair reversed, so the text always contrasts with it.
    val textColor by animateColorAsState(
        if (isSelected) AppTheme.colors.surface else AppTheme.colors.main, tween(350), label = "텍스트 컬러"
    )
    val interactionSource = remember { MutableInteractionSource() }
    val density = LocalDensity.current
    Text(
        text = categoryName,
        modifier = modifier
            // Stretches the ripple drawable over the whole item and draws it behind the content.
            .drawBehind {
                drawable?.setBounds(0, 0, size.width.toInt(), size.height.toInt())
                drawable?.draw(drawContext.canvas.nativeCanvas)
            }
            .background(backgroundColor)
            .fillMaxWidth()
            .height(dimensionResource(2131165289))
            .wrapContentHeight(Alignment.CenterVertically)
            .padding(start = dimensionResource(2131165278), end = dimensionResource(2131165286))
            .clickable(interactionSource = interactionSource, indication = null) { onCategorySelected(categoryIdx) },
        color = textColor,
        fontSize = with(density) { (circleHeight / 2).toSp() },
        lineHeight = with(density) { circleHeight.toSp() },
        style = MaterialTheme.typography.bodyMedium,
    )
}
