/*
 * Carries the display values for one prediction order row, keyed by the Identifiable id.
 */
package predictions.detailedHistory

import app.compose.ext.Identifiable
import com.lorremex.trading.data.types.ObmeRa

/**
 * Contracts may be fractional; amount and fee are whole numbers.
 */
data class PredictionOrderCardVO(
    override val id: String,
    val side: String, // Buy/Sell
    val positionOption: ObmeRa.PredictionPosition.Option, // YES/NO
    val date: String,
    val contractsAmount: Double,
    val amount: Long,
    val fee: Long
) : Identifiable
