/*
 * Carries one active prediction position for display; profit is private, so callers outside the
 * class cannot read it.
 */
package app.predictions.ui

import com.lorremex.trading.data.types.ObmeRa

data class ActivePredictionDetailedPositionVO(
    val id: String,
    val positionOption: ObmeRa.PredictionPosition.Option,
    val contractsAmount: Double,
    val amount: Long,
    val sellPrice: Long,
    val payout: Long,
    private val profit: Long,
    val createdAtMs: Long,
    val closesAtMs: Long
)
