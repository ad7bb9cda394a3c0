/*
 * Supplies composable content blocks for the account panel, each exposed as a lambda with an
 * AnimatedVisibilityScope receiver so callers can drop it straight into an animated visibility
 * slot. Each public lambda forwards its receiver and any argument to a private composable that
 * draws the actual icon, text, spacer or animated number. Styling comes from the app theme
 * accessors.
 */
package accountpanel.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.R
import app.account.AccountPanelUiState
import app.ui.animation.easingSpec
import app.ui.components.IconCenterInside
import app.ui.graphics.tintColorFilter
import app.ui.number.NumberText
import IxmeVo.AppThemeAccessors as AppTheme

// Content blocks shown inside the account panel's animated visibility containers.
object AccountPanelComposables {
    @Composable
    private fun buildIconContent(scope: AnimatedVisibilityScope) {
        IconCenterInside(
            painterResource(R.drawable.ic_account_indicator),
            tint = tintColorFilter(AppTheme.colors.textPrimary)
        )
    }

    /**
     * Draws the account indicator icon tinted with the primary text colour, despite the field's
     * name.
     */
    val statusTextLambda: @Composable AnimatedVisibilityScope.() -> Unit =
        { buildIconContent(this) }

    @Composable
    private fun buildStatusText(
        scope: AnimatedVisibilityScope,
        statusDecoration: AccountPanelUiState.StatusDecoration
    ) {
        // The title comes from getStatusTitle, and a bullet with spaces follows it so the next
        // block reads as a separate item.
        val title = getStatusTitle(statusDecoration)
        Text(
            text = "$title \u2022 ",
            modifier = Modifier.testTag("StatusNameText"),
            style = AppTheme.typography.textDefault
        )
    }

    val statusDecorationLambda: @Composable AnimatedVisibilityScope.(AccountPanelUiState.StatusDecoration) -> Unit =
        { statusDecoration -> buildStatusText(this, statusDecoration) }

    @Composable
    private fun buildDivider(scope: AnimatedVisibilityScope) {
        // The spacer has no background, so it only reserves 32dp by the theme's divider height.
        Spacer(
            modifier = Modifier
                .height(AppTheme.dimens.divider)
                .width(32.dp)
        )
    }

    val dividerLambda: @Composable AnimatedVisibilityScope.() -> Unit =
        { buildDivider(this) }

    @Composable
    private fun buildIconPainter(scope: AnimatedVisibilityScope) {
        // A null content description keeps the 36dp badge out of accessibility announcements.
        Icon(
            painter = painterResource(R.drawable.ic_account_badge),
            contentDescription = null,
            modifier = Modifier
                .padding(horizontal = AppTheme.paddings.borderStroke)
                .size(36.dp),
            tint = AppTheme.colors.iconTint
        )
    }

    val iconPainterLambda: @Composable AnimatedVisibilityScope.() -> Unit =
        { buildIconPainter(this) }

    @Composable
    private fun buildAnimatedValue(
        scope: AnimatedVisibilityScope,
        targetValue: Int
    ) {
        // The first composition shows the target at once; later target changes animate, e.g. 10 to
        // 20 passes through intermediate integers with FastOutSlowInEasing.
        val animSpec = animateIntAsState(
            targetValue = targetValue,
            animationSpec = easingSpec(FastOutSlowInEasing)
        ).value
        NumberText(
            animSpec,
            Modifier.padding(horizontal = AppTheme.paddings.horizontal)
        )
    }

    val animatedValueLambda: @Composable AnimatedVisibilityScope.(Int) -> Unit =
        { targetValue -> buildAnimatedValue(this, targetValue) }
}
