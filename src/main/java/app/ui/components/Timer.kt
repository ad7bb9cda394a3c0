/*
 * Draws a small rounded panel with a timer icon followed by the time text. The row is clipped to
 * the theme shape, filled and padded. The time value, clock function and formatter pass unchanged
 * to TimerText.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import app.R
import IxmeVo.AppTheme

@Composable
fun Timer(
    timeMs: Long,
    getCurrentTimeMs: () -> Long,
    mapTime: (Long) -> String,
    modifier: Modifier = Modifier,
    shape: Shape = AppTheme.shapes.small,
    backgroundColor: Color = AppTheme.colors.surface,
) {
    // Clip comes before background so the fill takes the shape's corners, and padding comes last
    // so the content sits inside the coloured area.
    Row(
        modifier = modifier
            .clip(shape)
            .background(backgroundColor)
            .padding(horizontal = AppTheme.spacing.medium, vertical = AppTheme.spacing.small),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon colour comes from a resource rather than from the theme colours used for the
        // background.
        TintedIcon(
            painterResource(R.drawable.ic_timer),
            Modifier.size(AppTheme.sizes.iconSmall),
            colorResource(R.color.timer_icon)
        )
        // Timer itself holds no state.
        TimerText(timeMs, getCurrentTimeMs, mapTime)
    }
}
