/*
 * Value for one prediction position: its side, a fractional contract count and two Long prices.
 */
package app.prediction.model

import com.lorremex.trading.data.types.ObmeRa

data class ActivePredictionPositionVO(
    val id: String,
    val positionOption: ObmeRa.PredictionPosition.Option,
    val contractsAmount: Double,
    val price: Long,
    val sellPrice: Long
)
