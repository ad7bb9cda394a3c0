/*
 * Screen state pairing a badge flag with a list of identifiable items.
 */
package predictions

import app.compose.ext.Identifiable

data class PredictionsUiState(
    val needShowBadgeActivePositions: Boolean,
    val listItems: List<Identifiable>
)
