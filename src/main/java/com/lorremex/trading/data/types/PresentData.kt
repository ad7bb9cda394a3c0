/*
 * Holds the string constants amount, leverage and limit as present data keys.
 */
package com.lorremex.trading.data.types

object PresentData {
    const val AMOUNT = "amount"
    const val LEVERAGE = "leverage"
    const val LIMIT = "limit"
}
