/*
 * Turns an amount into text by delegating entirely to formatDouble.
 */
package app.prediction.model

import app.logo.formatDouble

object AmountFormatter {

    fun formatAmount(amount: Double): String {
        return amount.formatDouble()
    }
}
