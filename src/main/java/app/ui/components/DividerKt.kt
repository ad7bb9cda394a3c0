package app.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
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
    Spacer(
        modifier = modifier
            // Size comes from the theme dimensions.
            .height(AppTheme.dimens.medium)
            .background(color = color)
    )
}
