/*
 * Holds an availability flag and a mixed list of Identifiable items.
 */
package app.syrivan

import app.compose.ext.Identifiable

internal data class FakePredictionsUiState(
    val isFakePredictionsAvailable: Boolean,
    val listItems: List<Identifiable>,
)
