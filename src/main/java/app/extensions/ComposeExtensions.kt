package app.extensions

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.telecom.Carrier
import app.util.StringUtils
import kotlinx.coroutines.flow.Flow

/** Hands each event of the flow to onEvent while the composition's owner is at least started. */
@Composable
fun <T> ObserveAsEvents(flow: Flow<T>, onEvent: (T) -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    LaunchedEffect(flow, lifecycleOwner) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { onEvent(it) }
        }
    }
}

fun Modifier.clickableWithIndication(
    interactionSource: MutableInteractionSource,
    indication: Indication?,
    onClick: () -> Unit,
): Modifier = clickable(interactionSource = interactionSource, indication = indication, onClick = onClick)

/** A dimension as a text size of the same height on this screen. */
@Composable
fun dpToSp(dp: Dp): TextUnit = with(LocalDensity.current) { dp.toSp() }

fun formatNumber(number: Int): String = StringUtils.formatNumber(number.toLong())

/** The carrier's name, with its sub-carrier's after it when it has one. */
fun formatTelecom(telecom: Carrier?, subTelecom: Carrier?): String =
    Carrier.find(Carrier.getTelecomIdx(telecom, subTelecom), true)
