package app.ui.badge

import IxmeVo.AppTheme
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
import app.compose.ext.AnimatedVisibilityByState
import chartsettings.panel.ui.ChartSettingsPanelSingletons

/** The badge while [badge] is there, coming and going with [enter]/[exit]; its content is the panel's singleton. */
@Composable
fun Dot(badge: BadgeStyle.Dot?, modifier: Modifier, enter: EnterTransition, exit: ExitTransition) {
    AnimatedVisibilityByState(badge, modifier, enter, exit, ChartSettingsPanelSingletons.chartSettingsPanelContent)
}

/** A small round badge in the accent colour. */
@Composable
fun DotBadge() {
    Box(Modifier.testTag("BadgeDot").size(8.dp).background(AppTheme.colors.accent, CircleShape))
}
