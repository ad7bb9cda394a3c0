/*
 * Carries the progress fraction and label text a timer widget renders.
 */
package trade.timer.ui

data class TradeTimerVO(
    val progress: Float,
    val text: String,
)
