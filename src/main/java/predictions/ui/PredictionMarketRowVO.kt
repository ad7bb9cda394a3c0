/*
 * Immutable input for one PredictionMarketRow: an id, a title, and a whole-number percentage.
 */
package predictions.ui

import app.text.TextSource

data class PredictionMarketRowVO(
    val id: String,
    val title: TextSource,
    val probabilityPercent: Int,
)
