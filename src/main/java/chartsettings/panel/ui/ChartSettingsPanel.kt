/*
 * Renders a horizontal row of chart-settings buttons whose icons, time-frame label, enabled state
 * and badge dots come from a ChartSettingsPanelUiState, and reports clicks as ChartSettingsClick
 * intents. The public entry point hands BaseStockChart two branches: a preview branch that feeds a
 * sample state and an intent handler that does nothing, and an app branch that gets
 * ChartSettingsViewModel, collects its state, maps it through uiStateMapper and forwards clicks to
 * the view model's onIntent. Both branches render the same stateless content function. Every
 * button is built on one clipped, clickable box with an optional top-end dot, and the three
 * optional buttons animate in and out through a shared visibility wrapper.
 */
package chartsettings.panel.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import chartsettings.ChartSettingsClick
import chartsettings.ChartSettingsPanelUiState
import composeutil.BaseStockChart
import app.ui.badge.BadgeStyle
import app.ui.badge.Dot
import app.compose.ext.LocalViewModelConfig
import app.ui.animation.defaultAnimationSpec
import app.compose.ext.isPortraitOrientation
import designsystem.R
import app.ui.components.IconCenterInside
import presentation.ChartSettingsViewModel
import IxmeVo.AppTheme
import IxmeVo.AppTheme as PreviewTheme
import org.orbitmvi.orbit.compose.collectAsState

/**
 * Public entry point; the caller's modifier and arrangement are passed unchanged to the content in
 * both branches, so the layout looks the same in preview and in the app.
 */
@Composable
fun ChartSettingsPanel(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
) {
    // In the app branch the raw state from collectAsState is not rendered directly: uiStateMapper
    // turns it into a ChartSettingsPanelUiState, and a new state triggers recomposition.
    BaseStockChart(
        inPreviewMode = {
            // Preview shows the first sample state, if any
            ChartSettingsPanelStateProvider().values.firstOrNull()?.let { state ->
                PreviewTheme {
                    ChartSettingsPanelContent(
                        state = state,
                        onIntent = {},
                        modifier = modifier,
                        horizontalArrangement = horizontalArrangement,
                    )
                }
            }
        },
        inAppMode = {
            val viewModel = viewModel<ChartSettingsViewModel>(
                factory = LocalViewModelConfig.current.viewModelFactory
            )
            val uiState by viewModel.collectAsState()

            ChartSettingsPanelContent(
                viewModel.uiStateMapper.map(uiState),
                viewModel::onIntent,
                modifier,
                horizontalArrangement,
            )
        }
    )

}

/**
 * Stateless content: it only reads state and calls onIntent, so it can be driven by either branch
 * above; every button uses the single isPanelEnabled flag for its enabled state.
 */
@Composable
private fun ChartSettingsPanelContent(
    state: ChartSettingsPanelUiState,
    onIntent: (ChartSettingsClick) -> Unit,
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The chart-type icon comes from state.chartTypeRes, so it can change with the selected
        // type, while the other icons are fixed drawables.
        IconButton(
            text = "ChartTypeButton",
            iconRes = state.chartTypeRes,
            enabled = state.isPanelEnabled,
            onClick = {
                onIntent(ChartSettingsClick.ChartTypeClick)
            },
            badge = state.chartTypeBadge,
        )
        // The time-frame button uses the base button directly, because it shows a text label
        // instead of an icon.
        ChartSettingsButton(
            text = "TimeFrameButton",
            enabled = state.isPanelEnabled,
            onClick = {
                onIntent(ChartSettingsClick.TimeFrameClick)
            },
            modifier = Modifier.padding(start = AppTheme.spacing.small),
            badge = state.timeFrameBadge,
        ) {
            // The text size is also used as lineHeight, so the line box is no taller than the
            // glyphs and the label stays centred in the fixed-size button.
            val textSize = 14.sp
            // The text colour is animated like the icon tints, so enabling or disabling the panel
            // fades the label together with the icons.
            Text(
                text = state.timeFrameLabel,
                modifier = Modifier
                    .testTag("ValueText")
                    .align(Alignment.Center),
                color = animateColorAsState(getIconTint(state.isPanelEnabled)).value,
                fontSize = textSize,
                fontWeight = FontWeight.Medium,
                lineHeight = textSize,
                maxLines = 1,
            )
        }
        IconButton(
            text = "IndicatorButton",
            iconRes = R.drawable.ic_indicators,
            enabled = state.isPanelEnabled,
            onClick = {
                onIntent(ChartSettingsClick.IndicatorClick)
            },
            modifier = Modifier.padding(start = AppTheme.spacing.small),
            badge = state.indicatorBadge,
        )
        // No badge is passed here, so the default null is used for the drawing-tools dot.
        IconButton(
            text = "DrawingToolsButton",
            iconRes = R.drawable.ic_drawing_tools,
            enabled = state.isPanelEnabled,
            onClick = {
                onIntent(ChartSettingsClick.DrawingToolsClick)
            },
            modifier = Modifier.padding(start = AppTheme.spacing.small),
        )
        // The optional buttons sit inside ButtonVisibility, so showing or hiding one animates its
        // layout size and the row does not jump.
        ButtonVisibility(visible = state.isDorveMexButtonVisible) {
            IconButton(
                text = "DorveMexButton",
                iconRes = R.drawable.ic_trading_signals,
                enabled = state.isPanelEnabled,
                onClick = {
                    onIntent(ChartSettingsClick.DorveMexClick)
                },
                modifier = Modifier.padding(start = AppTheme.spacing.small),
            )
        }
        ButtonVisibility(visible = state.isCalendarButtonVisible) {
            IconButton(
                text = "CalendarButton",
                iconRes = R.drawable.ic_calendar,
                enabled = state.isPanelEnabled,
                onClick = {
                    onIntent(ChartSettingsClick.CalendarClick)
                },
                modifier = Modifier.padding(start = AppTheme.spacing.small),
            )
        }
        ButtonVisibility(visible = state.isFocusModeButtonVisible) {
            // Orientation is read during composition and captured by the click lambda, so
            // FocusModeClick carries the orientation from the most recent recomposition.
            val isPortrait = isPortraitOrientation()
            IconButton(
                text = "FocusModeButton",
                iconRes = R.drawable.ic_focus_mode,
                enabled = state.isPanelEnabled,
                onClick = {
                    onIntent(ChartSettingsClick.FocusModeClick(isPortrait))
                },
                modifier = Modifier.padding(start = AppTheme.spacing.small),
            )
        }
    }
}

/**
 * Shared show/hide wrapper: fade, scale and size change run together, all timed by
 * defaultAnimationSpec.
 */
@Composable
fun ButtonVisibility(
    visible: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable AnimatedVisibilityScope.() -> Unit,
) {
    // expandIn and shrinkOut grow and shrink the space the content takes from its centre, so
    // neighbouring buttons slide over instead of moving in one step.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn(defaultAnimationSpec()) +
            scaleIn(defaultAnimationSpec()) +
            expandIn(defaultAnimationSpec(), expandFrom = Alignment.Center),
        exit = fadeOut(defaultAnimationSpec()) +
            scaleOut(defaultAnimationSpec()) +
            shrinkOut(defaultAnimationSpec(), shrinkTowards = Alignment.Center),
        content = content,
    )
}

/**
 * Base button: the outer Box takes the caller's modifier (the start padding), so that padding lies
 * outside the clickable area; the inner Box is the fixed-size touch target.
 */
@Composable
private fun ChartSettingsButton(
    text: String,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    badge: BadgeStyle.Dot? = null,
    content: @Composable BoxScope.() -> Unit,
) {
    Box(modifier = modifier) {
        // clip comes before clickable and background, so both the click indication and the fill
        // follow the medium shape.
        Box(
            modifier = Modifier
                .testTag(text)
                .size(AppTheme.sizes.button)
                .clip(AppTheme.shapes.medium)
                .clickable(enabled = enabled, onClick = onClick)
                .background(AppTheme.colors.buttonBackground)
        ) {
            content()
        }
        // The dot is a sibling of the inner box, aligned to the outer box's top-end corner, so the
        // clip above does not cut it; its appearance fades and scales in and out.
        Dot(
            badge,
            Modifier.align(Alignment.TopEnd),
            fadeIn(defaultAnimationSpec()) + scaleIn(defaultAnimationSpec()),
            fadeOut(defaultAnimationSpec()) + scaleOut(defaultAnimationSpec()),
        )
    }
}

@Composable
private fun IconButton(
    text: String,
    iconRes: Int,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    badge: BadgeStyle.Dot? = null,
) {
    // Wraps the base button with a centred icon whose tint animates between the enabled and
    // disabled colours.
    ChartSettingsButton(text, enabled, onClick, modifier, badge) {
        IconCenterInside(
            painter = painterResource(iconRes),
            modifier = Modifier.align(Alignment.Center),
            color = animateColorAsState(getIconTint(enabled)).value
        )
    }
}


@Composable
private fun getIconTint(enabled: Boolean): Color {
    return if (enabled) {
        AppTheme.colors.iconPrimary
    } else {
        AppTheme.colors.iconDisabled
    }
}
