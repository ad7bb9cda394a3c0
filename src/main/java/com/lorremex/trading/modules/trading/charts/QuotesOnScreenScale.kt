package com.lorremex.trading.modules.trading.charts

class QuotesOnScreenScale(
    private val minQuotesOnScreen: Long,
    private val maxQuotesOnScreen: Long
) {
    // Position of quotesOnScreen within the range, snapped to 0 or 1 near the ends.
    fun scaleFor(quotesOnScreen: Long): Float =
        ((quotesOnScreen - minQuotesOnScreen).toFloat() / (maxQuotesOnScreen - minQuotesOnScreen)).let {
            // Example: min 10, max 110 and 99 quotes give 0.89, while 109 gives 0.99 and snaps to
            // 1.
            when {
                it > .98f -> 1f
                it < .02f -> 0f
                else -> it
            }
        }

    companion object
}
