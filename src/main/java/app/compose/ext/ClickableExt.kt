/*
 * Adds two click modifiers. The first draws a scale indication in a given color, or the theme's
 * primary color, with rounded corners. The second handles clicks with no visual indication at all.
 */
package app.compose.ext

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import IxmeVo.AppTheme as ButtonColorsHolder

fun Modifier.clickableWithScaleIndication(
    interactionSource: MutableInteractionSource? = null,
    cornerRadius: Dp = 0.dp,
    color: Color? = null,
    enabled: Boolean = true,
    onClickLabel: String? = null,
    onClick: () -> Unit
): Modifier = composed {
    val usedColor = color ?: ButtonColorsHolder.colors.primary
    // The indication is remembered against its color and radius, so it is rebuilt only when one of
    // them changes.
    Modifier.clickable(
        interactionSource = interactionSource,
        indication = remember(usedColor, cornerRadius) { scaleIndication(usedColor, cornerRadius) },
        enabled = enabled,
        onClickLabel = onClickLabel,
        role = null,
        onClick = onClick
    )
}

/**
 * A null indication means a press shows no feedback.
 */
fun Modifier.clickable(enabled: Boolean = true, onClick: () -> Unit) =
    clickable(interactionSource = null, indication = null, enabled = enabled, onClick = onClick)
