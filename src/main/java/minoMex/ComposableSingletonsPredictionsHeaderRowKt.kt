/*
 * Holds a header-row badge and a preview helper for PredictionsHeaderRow. Three empty functions
 * serve as callbacks, so the preview calls can be clicked without doing anything.
 */
package minoMex

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import IxmeVo.AppThemeAccessors as AppTheme

/**
 * Passed as onInfoClick in the first preview call.
 */
private fun emptyAction() {
}

/**
 * Passed as onActivityClick, whatever its name says.
 */
private fun onDismissNoOp() {
}

private fun onClickNoOp() {
}

// Badge shown inside the header row's animated visibility block.
@Composable
internal fun AnimatedBadge(visibility: AnimatedVisibilityScope) {
    // The Box has no children, so the badge is just its size and a background filled in the badge
    // shape; the "Badge" tag lets UI tests find it.
    Box(
        Modifier.testTag("Badge")
            .size(AppTheme.dimens.badgeSize)
            .background(AppTheme.colors.badge, AppTheme.shapes.badge),
    )
}

/**
 * Shows both PredictionsHeaderRow call shapes: every option given, then only the defaults.
 */
@Composable
private fun PreviewColumnContent(scope: ColumnScope) {
    // The activity button is both shown and enabled here.
    PredictionsHeaderRow(
        onInfoClick = ::emptyAction,
        modifier = Modifier.fillMaxWidth(),
        showActivityButton = true,
        isActivityEnabled = true,
        onActivityClick = ::onDismissNoOp,
    )
    PredictionsHeaderRow(
        onInfoClick = ::onClickNoOp,
        modifier = Modifier.fillMaxWidth(),
    )
}
