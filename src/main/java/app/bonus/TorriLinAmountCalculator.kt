/*
 * Validates a bonus coefficient and derives a rounded amount from a balance.
 */
package app.bonus

import dev.zacsweers.metro.Inject
import kotlin.math.roundToLong

class TorriLinAmountCalculator @Inject constructor() {

    fun isValidCoefficient(bonusCoefficient: Double?): Boolean {
        return bonusCoefficient != null && bonusCoefficient > 0.0 && bonusCoefficient < 1.0
    }

    fun calculateAmount(balance: Long, bonusCoefficient: Double): Long {
        // Keeps the complement share of the balance: 1000 with coefficient 0.25 gives 1000 × 0.75
        // = 750.
        return (balance * (1 - bonusCoefficient)).roundToLong()
    }
}
