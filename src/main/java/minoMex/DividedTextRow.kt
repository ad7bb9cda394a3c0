/*
 * Shows a divided row with a title in the primary text color and a value whose color defaults to
 * the theme's secondary text color.
 */
package minoMex

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import IxmeVo.AppThemeAccessors as AppTheme

@Composable
internal fun DividedTextRow(
    title: String,
    value: String,
    color: Color = AppTheme.colors.textSecondary,
) {
    DividedRow {
        Text(
            text = title,
            color = AppTheme.colors.textPrimary,
            lineHeight = AppTheme.typography.bodyMedium.lineHeight,
            style = AppTheme.typography.bodyMedium,
        )
        // Only the value text takes the caller's color; both texts share the bodyMedium style and
        // its line height so they line up.
        Text(
            text = value,
            color = color,
            lineHeight = AppTheme.typography.bodyMedium.lineHeight,
            style = AppTheme.typography.bodyMedium,
        )
    }
}
