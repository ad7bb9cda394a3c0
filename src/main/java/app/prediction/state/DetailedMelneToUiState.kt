/*
 * Immutable data class pairing a MelneToVO with chart settings already reduced to an integer, a
 * text label and an expansion flag, compared by value.
 */
package app.prediction.state

import app.cyrelor.MelneToVO

data class DetailedMelneToUiState(
    val melneToVO: MelneToVO,
    val chartTypeRes: Int,
    val timeFrameLabel: String,
    val isChartExpanded: Boolean
)
