/*
 * Pairs a display title with a date kept as a plain string.
 */
package lottery.main.ui

import app.text.TextSource

data class LotteryDateVO(
    val title: TextSource,
    val date: String
)
