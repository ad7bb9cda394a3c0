/*
 * Draws a progress ring that follows progress through animateFloatAsState, using stroke width,
 * track colour and inset from AppTheme and Dimens.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import animation.animateFloatAsState
import app.compose.ext.defaultSpec
import IxmeVo.AppTheme
import ui.dialog.ProgressRingDefaults
import ui.dialog.drawProgressRing
import units.Dimens

@Composable
fun CircleProgressBar(
    progress: Float,
    modifier: Modifier = Modifier,
    color: Long = AppTheme.colors.primary
) {
    val animatedProgress by animateFloatAsState(
        targetValue = progress,
        animationSpec = defaultSpec()
    )

    // The lambda defers reading the delegated animatedProgress until drawProgressRing invokes it,
    // rather than reading it while CircleProgressBar composes.
    drawProgressRing(
        progress = { animatedProgress },
        modifier = modifier,
        color = color,
        strokeWidth = AppTheme.dimens.progressStroke,
        trackColor = AppTheme.colors.track,
        inset = Dimens.progressInset(-ProgressRingDefaults.defaultInset())
    )
}
