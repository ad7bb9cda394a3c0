/*
 * Compose pieces for an economic calendar entry. One is a row of its three figures, each a label
 * over a value. The other is a wrapping flow of asset buttons that report a tap with the asset's
 * ric.
 */
package entitydetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import IxmeVo.AppTheme
import app.ui.components.ButtonStyle
import app.ui.components.ButtonStyle2
import app.ui.components.CustomButton
import com.lorremex.trading.R

/** Written because no file holds it: an economic event's previous, actual and expected figures. */
@Composable
internal fun EntityDetailsInfo(metrics: EconomicEventMetrics, modifier: Modifier = Modifier) {
    // The test tag lets UI tests find the row. SpaceBetween puts the first figure at the start,
    // the last at the end and the middle one between them.
    Row(modifier.fillMaxWidth().testTag("EventMetrics"), horizontalArrangement = Arrangement.SpaceBetween) {
        // The figures run left to right as previous, actual and consensus.
        Metric(R.string.calendar_previous, metrics.previous)
        Metric(R.string.calendar_actual, metrics.actual)
        Metric(R.string.calendar_consensus, metrics.consensus)
    }
}

/**
 * The label is in the secondary colour above the value in the primary colour. The value is shown
 * as given, with no formatting here.
 */
@Composable
private fun Metric(label: Int, value: String) {
    Column {
        Text(stringResource(label), style = AppTheme.typography.label, color = AppTheme.colors.textSecondary)
        Text(value, style = AppTheme.typography.body, color = AppTheme.colors.textPrimary)
    }
}

/** Written because no file holds it: the entry's asset buttons, in rows that wrap. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun AssetButtonsFlow(assets: List<AssetButtonVO>, onClick: (String) -> Unit, modifier: Modifier = Modifier) {
    // Small spacing applies both between buttons in a row and between wrapped rows.
    FlowRow(
        modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
    ) {
        // Each button carries the AssetButton tag. A disabled button ignores taps, and onClick
        // receives the ric, not the name.
        assets.forEach { asset ->
            CustomButton("AssetButton", ButtonStyle.Neutral, ButtonStyle2.Outlined, { onClick(asset.ric) }, enabled = asset.isEnabled) {
                Text(asset.name)
            }
        }
    }
}
