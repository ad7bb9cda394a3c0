/*
 * Holds three composable lambdas as fields of a singleton, each delegating to a private extension
 * function. Two lambdas render a single body1-styled label inside a row. The third lays out every
 * market row of the sample cards in a column.
 */
package predictions.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds5
import IxmeVo.AppThemeAccessors as AppTheme

object PredictionMarketRowComposables {
    /**
     * Stored as a val, so callers get the same lambda instance each time they read it.
     */
    val marketRowButtonLambda: @Composable RowScope.() -> Unit = { rowButtonContent() }
    val secondaryButtonLambda: @Composable RowScope.() -> Unit = { secondaryButtonContent() }
    private val previewColumnLambda: @Composable ColumnScope.() -> Unit = { previewColumnContent() }

    // ── 1. marketRowButtonLambda ─────────────────────────────────────────────

    @Composable
    private fun RowScope.rowButtonContent() {
        // The explicit lineHeight wins over the style's value, so the label keeps body1 height
        // even if the style argument changes.
        Text(
            text = stringResource(ResourceIds5.rowButtonText),
            lineHeight = AppTheme.typography.body1.lineHeight,
            style = AppTheme.typography.body1,
        )
    }

    // ── 2. secondaryButtonLambda ─────────────────────────────────────────────

    @Composable
    private fun RowScope.secondaryButtonContent() {
        Text(
            text = stringResource(ResourceIds5.secondaryButtonText),
            lineHeight = AppTheme.typography.body1.lineHeight,
            style = AppTheme.typography.body1,
        )
    }

    // ── 3. previewColumnLambda ───────────────────────────────────────────────

    @Composable
    private fun ColumnScope.previewColumnContent() {
        // The nested loops flatten cards into rows in card order, and the empty click callbacks
        // make the rows ignore taps.
        PredictionSampleData.cards.forEach { card ->
            card.marketRows.forEach { row ->
                PredictionMarketRow(
                    vo = row,
                    onAgreeButtonClick = {},
                    onDisagreeButtonClick = {},
                )
            }
        }
    }
}
