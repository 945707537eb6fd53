package interaction

import androidx.compose.foundation.interaction.MutableInteractionSource

/** The interaction source a focus target reports its focus interactions to. */
typealias FocusOwner = MutableInteractionSource
