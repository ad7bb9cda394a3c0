package app.ui.components

import IxmeVo.AppTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/**
 * Displays text with a bullet point prefix for list items.
 *
 * Shows a bullet point ("•") followed by the text in a row. The bullet uses
 * only the color and style; the text also uses the line height, overflow and
 * max lines settings and takes the remaining width.
 *
 * Usage:
 * ```
 * bulletText(
 *     text = "First item in the list",
 *     color = AppTheme.colors().textPrimary,
 *     padding = AppTheme.paddings().medium
 * )
 * ```
 *
 * @param text The text content to display after the bullet point
 * @param modifier Modifier to be applied to the row container
 * @param padding Spacing between the bullet and text. Defaults to AppTheme.paddings().medium
 * @param color Text color. Defaults to AppTheme.colors().textPrimary
 * @param lineHeight Line height of the text content
 * @param overflow Behavior when the text content exceeds available space
 * @param maxLines Maximum lines of the text content. Use Int.MAX_VALUE for unlimited
 * @param style Text style from Material Theme system
 *
 * @see AppTheme For theme configuration
 */
@Composable
fun bulletText(
    text: String, modifier: Modifier = Modifier, padding: Dp = AppTheme.paddings.medium,
    color: Color = AppTheme.colors.textPrimary,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current
) {
    // Top alignment keeps the bullet level with the first line when the text wraps. spacedBy puts
    // the padding only between bullet and text, not at the row's edges.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(padding),
        verticalAlignment = Alignment.Top
    ) {
        // Shares style and color with the text so both glyphs match in size; line height and line
        // limits apply only to the text.
        Text(
            text = "•",
            color = color,
            style = style
        )
        // weight(1f) gives the text only the width left after the bullet and spacing, so long text
        // wraps in its own column beside the bullet.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = color,
            lineHeight = lineHeight,
            overflow = overflow,
            maxLines = maxLines,
            style = style
        )
    }
}
