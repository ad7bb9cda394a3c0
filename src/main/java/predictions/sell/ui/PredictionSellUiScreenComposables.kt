/*
 * Supplies composable lambdas for previews. One renders PredictionSellContent from the static
 * sample market, with fixed formatters and an intent handler that does nothing. The other two only
 * show localized text, for the amount hint and the sell button.
 */
package predictions.sell.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.compose.ext.MoneyFormatter
import app.prediction.card.PredictionSellEvent
import androidx.compose.ui.res.stringResource
import com.lorremex.trading.R
import androidx.compose.material3.Text

object PredictionSellUiScreenComposables {

    // Preview content backed by the static sample market
    private val sellScreenLambda: @Composable () -> Unit =
        @Composable {
            val market = PredictionSellSampleData.sampleMarket

            // Both renderers use MoneyFormatter::formatDollarsAndCents. Keying remember on the object keeps
            // the same reference across recompositions.
            val qtyCountRenderer = remember(MoneyFormatter) {
                MoneyFormatter::formatDollarsAndCents
            }
            val priceDollarRenderer = remember(MoneyFormatter) {
                MoneyFormatter::formatDollarsAndCents
            }
            // Reads the live clock, while the sample endTimeMs was fixed when the sample object
            // was first accessed, so the remaining time counts down during the preview.
            val currentTimeProvider = remember {
                { System.currentTimeMillis() }
            }
            // Ignores the timestamp and returns one constant label, so every date renders
            // identically.
            val priceDateFormatter = remember {
                { _: Long -> "17:10, 28 May" }
            }
            // Discards every event, so taps never change state and the content keeps showing
            // sampleMarket.
            val itemClickHandler = remember {
                { item: PredictionSellEvent -> }
            }

            PredictionSellContent(
                state = market,
                getCurrentTimeMs = currentTimeProvider,
                mapBalance = qtyCountRenderer,
                mapIncome = priceDollarRenderer,
                mapDate = priceDateFormatter,
                onIntent = itemClickHandler,
            )
        }

    val sellPreviewLambda: @Composable () -> Unit =
        @Composable {
            Text(
                text = stringResource(R.string.predictionSellAmountHint),
            )
        }

    /**
     * The RowScope receiver lets this fill a row-based content slot, such as button content.
     */
    val customButtonLambda: @Composable RowScope.() -> Unit =
        @Composable {
            Text(
                text = stringResource(R.string.predictionSellButton),
            )
        }
}
