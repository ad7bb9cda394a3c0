/*
 * Computes 0..1 fractions for a prize share of the pool and for turnover progress between two
 * thresholds.
 */
package app.zenvilia

class PrizeCalculator {
    fun calculateShare(prizeShare: Long, prizePool: Long): Float {
        if (prizePool > 0) {
            return (prizeShare.toFloat() / prizePool.toFloat()).coerceIn(0f, 1f)
        }

        return 0f
    }

    fun calculateProgress(requiredTurnover: Long, currentTurnover: Long, turnoverGoal: Long): Float {
        // For example, required 100, current 150 and goal 200 give 0.5; a span of zero or less
        // divides by 1.
        return ((currentTurnover - requiredTurnover).toFloat() / (turnoverGoal - requiredTurnover).coerceAtLeast(1L).toFloat()).coerceIn(0f, 1f)
    }
}
