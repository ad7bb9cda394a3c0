/*
 * Draws a chip holding the chosen range's label, followed by a reset caption in the accent colour.
 * The whole row takes the click, so tapping either text calls onClick.
 */
package datechip

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import IxmeVo.AppTheme
import com.lorremex.trading.R
import extensions.roundedBackground

/** Written because no file holds it: the chosen range's chip; a tap resets the range. */
@Composable
fun DateRangeChip(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Order matters here. The rounded background and the click area are applied before the
    // horizontal padding, so the padding lies inside the shaded, clickable region. The test tag
    // lets UI tests find the chip.
    Row(
        modifier
            .testTag("DateRangeChip")
            .roundedBackground(AppTheme.dimens.itemSpacing, AppTheme.colors.surface)
            .clickable(onClick = onClick)
            .padding(horizontal = AppTheme.dimens.itemSpacing),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.itemSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(label, style = AppTheme.typography.label, color = AppTheme.colors.textPrimary)
        Text(stringResource(R.string.calendar_reset_range), style = AppTheme.typography.label, color = AppTheme.colors.accent)
    }
}
