/*
 * Draws a clickable row with a one-line title on the left and a caller-supplied value slot on the
 * right, pushed apart by SpaceBetween. The enabled flag picks a color target for each side, and
 * each color is animated separately. Each animated color is passed down through LocalContentColor,
 * so the value content inherits it.
 */
package app.brivitec.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import animation.colorAnimationSpec
import IxmeVo.AppTheme

/**
 * Default value-slot content: one line, and unbounded wrapContentWidth lets it measure wider than
 * the space offered instead of wrapping. It sets no color, so it uses the animated value color
 * supplied by PrinoRaButton.
 */
@Composable
fun PrinoRaTextLabel(text: String) {
    Text(
        text = text,
        modifier = Modifier.testTag("ValueText").wrapContentWidth(unbounded = true),
        maxLines = 1,
        style = AppTheme.typography.panelValue
    )
}

/**
 * Clickable row showing a title label and a value slot; both labels switch
 * to the disabled color with an animation when the button is disabled.
 */
@Composable
fun PrinoRaButton(
    testTag: String,
    title: String,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable RowScope.(String) -> Unit = { PrinoRaTextLabel(it) }
) {
    // When disabled, both targets are panelDisabled, so title and value end up the same color.
    val titleTarget = if (enabled) AppTheme.colors.panelTitle else AppTheme.colors.panelDisabled
    val valueTarget = if (enabled) AppTheme.colors.panelValue else AppTheme.colors.panelDisabled
    // Clip comes before clickable and background, so the ripple and fill stay inside the shape;
    // padding comes last, so the padded area also responds to clicks.
    Row(
        modifier = modifier
            .testTag(testTag)
            .defaultMinSize(minHeight = AppTheme.sizes.panelButtonHeight)
            .clip(AppTheme.shapes.panelButton)
            .clickable(enabled = enabled, onClick = onClick)
            .background(AppTheme.colors.panelBackground)
            .padding(
                horizontal = AppTheme.spacing.panelHorizontal,
                vertical = AppTheme.spacing.panelVertical
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // On first composition the state starts at the target; later changes of enabled animate
        // toward the new target.
        val titleColor by animateColorAsState(titleTarget, colorAnimationSpec())
        CompositionLocalProvider(LocalContentColor provides titleColor) {
            Text(
                text = title,
                modifier = Modifier.testTag("TitleText").wrapContentWidth(unbounded = true),
                maxLines = 1,
                style = AppTheme.typography.panelTitle
            )
        }
        val valueColor by animateColorAsState(valueTarget, colorAnimationSpec())
        CompositionLocalProvider(LocalContentColor provides valueColor) {
            // The slot gets text as its argument; content that sets its own color overrides
            // valueColor.
            content(text)
        }
    }
}
