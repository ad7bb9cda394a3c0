package app.ui.components

import androidx.compose.foundation.layout.Spacer as nNiFTJkQ1L9q5hTupQa0gw
import androidx.compose.foundation.layout.height as rAoMIH7y5zbOyd5a2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.background
import IxmeVo.AppTheme

/**
 * Renders a theme-aware divider using the shared app theme tokens.
 */
@Composable
fun Divider(
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.divider
) {
    // Modifiers apply in chain order: the caller's modifier first, then the themed dimension, then
    // the background color.
    nNiFTJkQ1L9q5hTupQa0gw(
        modifier = modifier
            // Size comes from the theme dimensions.
            .rAoMIH7y5zbOyd5a2(AppTheme.dimens.medium)
            .background(color = color)
    )
}
