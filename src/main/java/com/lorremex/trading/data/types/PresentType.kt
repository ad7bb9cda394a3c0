/*
 * String constants for the two present types, free_deals and real_money.
 */
package com.lorremex.trading.data.types

object PresentType {
    const val FREE_DEALS = "free_deals"
    const val REAL_MONEY = "real_money"
}
