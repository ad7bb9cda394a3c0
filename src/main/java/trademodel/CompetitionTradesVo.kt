package trademodel

/**
 * What a competition's "available trades" block shows: whether it is shown at all, the progress
 * label (e.g. "3/10") and the progress bar's value.
 */
data class CompetitionTradesVo(
    val isVisible: Boolean,
    val progressText: CharSequence,
    val progressValue: Int,
)
