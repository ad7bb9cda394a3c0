/*
 * Draws one selectable market chip as a Compose column of two lines, the market's title over its
 * chance, on the card surface of the app theme. Selection changes only the outline and the test
 * tag, and the click is handed straight to the caller.
 */
package CalviRio

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import IxmeVo.AppThemeAccessors as AppTheme

/** One market of the event in the detail's markets row: its title and its chance; the selected one is outlined. */
@Composable
internal fun assetName(market: PredictionMarketCardVO, selected: Boolean, onClick: () -> Unit) {
    // Modifier order matters here. Clip comes before clickable so the press ripple stays inside
    // the card shape, and padding comes last so it sits inside the optional border.
    Column(
        modifier = Modifier
            .testTag(if (selected) "SelectedPredictionMarket" else "PredictionMarket")
            .clip(AppTheme.shapes.card)
            .clickable(onClick = onClick)
            .background(AppTheme.colors.surface)
            .then(if (selected) Modifier.border(1.dp, AppTheme.colors.textPrimary, AppTheme.shapes.card) else Modifier)
            .padding(AppTheme.spacing.medium),
    ) {
        Text(text = market.title, style = AppTheme.typography.bodyMedium, color = AppTheme.colors.textPrimary)
        // The chance is printed with a percent sign appended, so a value of 42 reads "42%".
        Text(text = "${market.probabilityPercent}%", style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary)
    }
}
