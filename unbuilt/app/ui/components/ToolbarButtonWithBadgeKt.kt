/*
 * Draws a square toolbar icon button with a count badge at its top-right corner. The icon is
 * tinted with the theme's onSecondary color over a secondary background and clipped to the toolbar
 * button shape, and the badge fades and scales in or out as the count moves above or back to zero,
 * for example from 0 to 3.
 */
package app.ui.components

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import animation.AnimatedVisibilityByValueInBox
import theme.Theme

@Composable
fun ToolbarButtonWithBadge(
    testTag: String,
    iconRes: Int,
    badgeCount: Int,
    onClick: () -> Unit
) {
    Box(contentAlignment = Alignment.Center) {
        // Clip comes before clickable and background, so both the click ripple and the fill stay
        // inside the toolbar button shape rather than the full square.
        PainterImage(
            painterResource(iconRes),
            Modifier
                .testTag(testTag)
                .size(Theme.dimens().toolbarButtonSize)
                .clip(Theme.shapes().toolbarButton)
                .clickable(onClick = onClick)
                .background(Theme.colorScheme().secondary),
            ColorFilter.tint(Theme.colorScheme().onSecondary)
        )
        // The badge is only visible while the count is positive.
        badgeCount.AnimatedVisibilityByValueInBox(
            { it > 0 },
            Modifier.align(Alignment.TopEnd),
            fadeIn() + scaleIn(),
            fadeOut() + scaleOut()
        ) { badge() }
    }
}
