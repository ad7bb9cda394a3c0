package chartsettings.panel.ui

import androidx.compose.runtime.Composable
import app.ui.badge.BadgeStyle
import app.ui.badge.DotBadge
import androidx.compose.animation.AnimatedVisibilityScope

object ChartSettingsPanelSingletons {
    /**
     * The dot style argument is ignored; the content always shows DotBadge.
     */
    val chartSettingsPanelContent: @Composable AnimatedVisibilityScope.(BadgeStyle.Dot) -> Unit =
        @Composable { _ ->
            DotBadge()
        }
}
