/*
 * Holds one immutable snapshot of a prediction-market buy form: the market's display details, the
 * chosen option and amount, and three status flags.
 */
package app.prediction.trade

import app.text.TextSource
import com.lorremex.trading.data.types.ObmeRa
import com.lorremex.trading.data.websockets.phoenix.response.PredictionMarketDataEventData

/**
 * As a data class, updates are made with copy(), and equality compares all eleven properties.
 */
data class PredictionBuyState(
    val imageUrl: String?,
    val question: TextSource,
    val marketType: TextSource,
    val endTimeMs: Long,
    val marketData: PredictionMarketDataEventData?,
    val selectedOption: ObmeRa.PredictionPosition.Option,
    val amount: Long,
    val accountType: String,
    val isDealCreationInProgress: Boolean,
    val isBuyAttempted: Boolean,
    val isBalanceNotEnoughForDeal: Boolean
) {
}
