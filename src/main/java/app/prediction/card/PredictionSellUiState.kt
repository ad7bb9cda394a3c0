/*
 * Immutable snapshot the sell card renders: header data, an optional position, the typed contract
 * text beside a separate confirmed quantity, computed income, and button and progress flags.
 */
package app.prediction.card

import app.predictions.ui.ActivePredictionDetailedPositionVO
import app.text.TextSource

internal data class PredictionSellUiState(
    val endTimeMs: Long,
    val imageData: PredictionMarketAssets.ImageData,
    val eventTitle: String,
    val marketTitle: String,
    val positionVO: ActivePredictionDetailedPositionVO?,
    val contractsText: String,
    val confirmedQty: Double,
    val income: Long,
    val incomeDescription: TextSource,
    val isSellButtonEnabled: Boolean,
    val isDealCreationInProgress: Boolean,
)
