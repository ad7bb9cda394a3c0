/*
 * Supplies Compose content for position-detail previews: a row slot that shows the sell label
 * text, and a column that renders one PositionDetailsCard per entry in
 * PredictionSampleData.markets. Each card gets dollar-and-cent balance formatting, a fixed date
 * text and a sell click that does nothing.
 */
package CalviRio

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.ext.MoneyFormatter
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds5
import detailed.PositionDetailsCard

internal object PositionDetailsComposables {

    val customButtonLambda: @Composable RowScope.() -> Unit = { customButtonContent() }
    @Composable
    private fun RowScope.customButtonContent() {
        Text(stringResource(ResourceIds5.sellLabel))
    }

    private val previewColumnLambda: @Composable ColumnScope.() -> Unit = { previewColumnContent() }
    @Composable
    private fun ColumnScope.previewColumnContent() {
        // Cards appear in the same order as the entries in markets.
        PredictionSampleData.markets.forEach { position ->
            PositionDetailsCard(
                vo = position,
                mapBalance = MoneyFormatter::formatDollarsAndCents,
                mapDate = { formatTimestamp(it) },
                onSellClick = { doNothing() }
            )
        }
    }

    private fun doNothing() {
        // no-op
    }

    /**
     * Ignores timestampMs, so every card shows the same date text.
     */
    private fun formatTimestamp(timestampMs: Long): String {
        return "17:10:13, 28 May"
    }

}
