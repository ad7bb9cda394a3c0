/*
 * Adds padding only when the matching orientation check passes, so one layout can carry separate
 * portrait and landscape insets.
 */
package app.compose.ext

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * When the check fails, an empty Modifier is chained and the receiver is left unchanged; the four
 * values go to padding as start, top, end and bottom.
 */
@Composable
inline fun Modifier.portraitPadding(
    portraitStartPadding: Dp = 0.dp,
    portraitTopPadding: Dp = 0.dp,
    portraitEndPadding: Dp = 0.dp,
    portraitBottomPadding: Dp = 0.dp
) = this.then(
    if (isPortraitOrientation())
        Modifier.padding(
            portraitStartPadding, portraitTopPadding, portraitEndPadding, portraitBottomPadding
        )
    else Modifier
)

/**
 * This mirrors portraitPadding but is gated on the landscape check.
 */
@Composable
inline fun Modifier.landscapePadding(
    landscapeStartPadding: Dp = 0.dp,
    landscapeTopPadding: Dp = 0.dp,
    landscapeEndPadding: Dp = 0.dp,
    landscapeBottomPadding: Dp = 0.dp
) = this.then(
    if (isLandscapeOrientation()) Modifier.padding(
        landscapeStartPadding, landscapeTopPadding, landscapeEndPadding, landscapeBottomPadding
    )
    else Modifier
)
