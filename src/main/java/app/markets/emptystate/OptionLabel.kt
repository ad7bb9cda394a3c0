/*
 * Draws a small rounded badge that shows one of two localized labels depending on whether an
 * option is selected. Both labels sit stacked in one Box, so the badge is as large as the wider
 * label in either state and does not resize when the selection changes. One state color tints the
 * background at 20% alpha and colors the visible label.
 */
package app.markets.emptystate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import IxmeVo.AppThemeAccessors as ButtonStyles
import com.lorremex.trading.R

@Composable
fun OptionLabel(selected: Boolean, modifier: Modifier = Modifier) {
    // The color is picked once so the background tint and the visible text always match.
    val labelColor = getLabelColor(selected)
    Box(
        modifier = modifier
            .clip(ButtonStyles.shapes.small)
            .background(labelColor.copy(alpha = 0.2f))
            .padding(
                horizontal = ButtonStyles.spacing.small,
                vertical = ButtonStyles.spacing.tiny,
            ),
    ) {
        // Both labels are laid out so the size stays the same; only the one matching the state is visible.
        Text(
            text = stringResource(R.string.option_label_selected),
            color = selected.colorOrTransparent(labelColor),
            lineHeight = ButtonStyles.typography.label.lineHeight,
            style = ButtonStyles.typography.label,
        )
        // With selected false, the first label is transparent and this one takes textSecondary.
        Text(
            text = stringResource(R.string.option_label_unselected),
            color = (!selected).colorOrTransparent(labelColor),
            lineHeight = ButtonStyles.typography.label.lineHeight,
            style = ButtonStyles.typography.label,
        )
    }
}

@Composable
private fun getLabelColor(selected: Boolean): Color =
    when {
        selected -> ButtonStyles.colors.backgroundPrimary
        else -> ButtonStyles.colors.textSecondary
    }

/**
 * The receiver decides visibility, so a label stays in the layout while being drawn invisibly.
 */
private fun Boolean.colorOrTransparent(color: Color): Color {
    if (this) return color
    return Color.Transparent
}
