/*
 * Turns Long amounts into text through a caller-supplied mapper; a payout of -50 maps as 0, and a
 * difference of -250 becomes "(-" plus mapped 250 plus ")", while zero takes "+".
 */
package app.prediction.model

import kotlin.math.abs

object BalanceFormatter {

    fun formatPayout(payout: Long, mapBalance: (Long) -> String): String =
        mapBalance(payout.coerceAtLeast(0))

    fun formatDifference(difference: Long, mapBalance: (Long) -> String): String {
        val sign = if (difference < 0) "-" else "+"
        val absDifference = abs(difference)
        return "($sign${mapBalance(absDifference)})"
    }
}
