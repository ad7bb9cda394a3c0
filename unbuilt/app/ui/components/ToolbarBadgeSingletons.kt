package app.ui.components

import P9dAXgdG4sak2RpzwlHyy6Fm3xD.qKuXn2bLDLDY03o2Cz
import androidx.compose.runtime.Composable
import app.R
import app.ui.badge.BadgeCount

/**
 * Composable lambdas kept as properties of this object are created once and shared by every
 * caller.
 */
object ToolbarBadgeSingletons {

    // Content shown inside AnimatedVisibilityByState; receives the badge count
    val badgeContent: @Composable qKuXn2bLDLDY03o2Cz.(Int) -> Unit = { count ->
        BadgeCount(count)
    }

    // Sample profile button with a badge count of 3
    private val profileButtonContent: @Composable () -> Unit = {
        ToolbarButtonWithBadge(
            testTag = "ProfileButton",
            iconRes = R.drawable.ic_profile,
            badgeCount = 3,
            onClick = {},
        )
    }
}
