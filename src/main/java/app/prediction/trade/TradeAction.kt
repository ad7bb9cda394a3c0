/*
 * Closed set of actions for a trade screen: either an account-type change, or a Purchase carrying
 * every value needed to render a purchase form.
 */
package app.prediction.trade

import PredictionMarketAssets.ImageData
import app.text.TextSource
import com.lorremex.trading.data.types.ObmeRa

internal sealed interface TradeAction {
    data object ChangeAccountType : TradeAction

    /**
     * The prices stay as preformatted strings while income is a Long, and selectedOption is
     * nullable, so neither side need be chosen yet.
     */
    data class Purchase(
        val imageData: ImageData,
        val question: TextSource,
        val marketType: TextSource,
        val noPrice: String,
        val yesPrice: String,
        val selectedOption: ObmeRa.PredictionPosition.Option?,
        val endTimeMs: Long,
        val amountText: String,
        val income: Long,
        val incomeDescription: TextSource,
        val isBuyButtonEnabled: Boolean,
        val isDealCreationInProgress: Boolean,
        val isDepositButtonVisible: Boolean
    ) : TradeAction
}
