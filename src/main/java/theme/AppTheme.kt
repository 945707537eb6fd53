/*
 * Holds the app's Compose colour set and the wrapper that composes content under MaterialTheme.
 */
package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** The app's Compose colours. */
@Immutable
data class AppColors(
    val main: Color = Color(0xFF2B4C9B),
    val surface: Color = Color.White,
    val divider: Color = Color(0xFFDDDDDD),
    val ripple: Color = Color(0x332B4C9B),
    val border: Color = Color(0xFFCCCCCC),
    val textColor: Color = Color(0xFF333333),
)

/**
 * Static local whose default is AppColors(). It is private and nothing here provides another
 * value, so reads always get the defaults.
 */
private val LocalAppColors = staticCompositionLocalOf { AppColors() }

/** Wraps Compose content in the app's colours; AppTheme.colors reads them. */
object AppTheme {
    val colors: AppColors
        @Composable
        @ReadOnlyComposable
        get() = LocalAppColors.current

    @Composable
    operator fun invoke(content: @Composable () -> Unit) {
        // Only MaterialTheme with its own defaults is applied; the app colours are not passed to
        // it.
        MaterialTheme(content = content)
    }
}
