/*
 * Turns cent balances into dollar strings and formats floats through a shared PercentFormatter.
 */
package app.compose.ext

import app.logo.PercentFormatter

object MoneyFormatter {
    fun formatDollarsAndCents(balance: Long): String {
        // Cents are divided by 100.00, so 12345 becomes "$123.45".
        return "$%.2f".format(balance / 100.00)
    }

    fun formatDollars(balance: Long): String {
        // Whole dollars are rounded rather than truncated, so 12350 gives 123.5, which becomes
        // "$124".
        return "$%.0f".format(balance / 100.00)
    }

    private val decimalFormatter = PercentFormatter(PercentFormatter.Format2.WithFraction())

    private val firstTabSelected = listOf(true, false)
    private val secondTabSelected = listOf(false, true)
    private val secondTabSelected2 = listOf(false, true)
    private val secondTabSelected3 = listOf(false, true)
    private val secondTabSelected4 = listOf(false, true)
    private val secondTabSelected5 = listOf(false, true)

    val tabTitles: List<String> = listOf("Tab 1", "Tab 2")

    /**
     * Every call reuses the single formatter built with the WithFraction format.
     */
    fun formatDecimal(value: Float): String {
        return decimalFormatter.format(value)
    }
}
