package app.predictions4

import com.lorremex.trading.data.types.ObmeRa

/**
 * Calculates P&L for prediction positions based on their status.
 */
object PositionPnlCalculator {
    /**
     * Calculate total P&L for a position.
     * 
     * - If position is AWAITING_SETTLEMENT, returns null
     * - Otherwise returns realizedPnl, including negative values for losses
     */
    fun calculate(position: ObmeRa.PredictionPosition): Long? {
        // Awaiting settlement - no P&L to show
        if (position.status == "AWAITING_SETTLEMENT") {
            // The status comparison is exact and case-sensitive.
            return null
        }

        // Losses are reported as-is, so a negative realizedPnl such as -250 reports -250.
        return position.realizedPnl
    }
}
