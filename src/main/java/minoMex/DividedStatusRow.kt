/*
 * Shows a divided row that pairs a localized status title with a status label for the text the
 * caller passes in.
 */
package minoMex

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.lorremex.trading.R
import labels.StatusLabel
import IxmeVo.AppThemeAccessors as AppTheme

@Composable
internal fun DividedStatusRow(statusText: String) {
    DividedRow {
        Text(
            text = stringResource(R.string.status),
            color = AppTheme.colors.textPrimary,
            lineHeight = AppTheme.typography.bodyMedium.lineHeight,
            style = AppTheme.typography.bodyMedium,
        )
        // StatusLabel draws the status value in the accent color, which sets it apart from the
        // title in the primary color.
        StatusLabel(text = statusText, color = AppTheme.colors.accent)
    }
}
