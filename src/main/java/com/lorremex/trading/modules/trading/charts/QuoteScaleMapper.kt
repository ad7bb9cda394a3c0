/*
 * Maps a quote count linearly onto 0 to 1 between the min and max, snapping to an end within 0.02
 * of it; with min 10 and max 110, 60 gives 0.5 and 109 gives 1.
 */
package com.lorremex.trading.modules.trading.charts

class QuoteScaleMapper(
    private val minQuotesOnScreen: Long,
    private val maxQuotesOnScreen: Long
) {
    fun scale(quotesOnScreen: Long): Float {
        val value = (quotesOnScreen - minQuotesOnScreen)
            .toFloat() / (maxQuotesOnScreen - minQuotesOnScreen)
        return when {
            value > 0.98f -> 1f
            value < 0.02f -> 0f
            else -> value
        }
    }

    companion object
}
