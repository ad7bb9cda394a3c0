package app.ui.badge

import IxmeVo.AppTheme
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

/** A small round badge in the accent colour while [badge] is there, coming and going with [enter]/[exit]. */
@Composable
fun Dot(badge: BadgeStyle.Dot?, modifier: Modifier, enter: EnterTransition, exit: ExitTransition) {
    AnimatedVisibility(visible = badge != null, modifier = modifier, enter = enter, exit = exit) {
        Box(Modifier.testTag("BadgeDot").size(8.dp).background(AppTheme.colors.accent, CircleShape))
    }
}
