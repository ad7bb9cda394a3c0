/*
 * Holds the list rows and deposit-button flag that PredictionUiMapper.mapState produces.
 */
package app.prediction.pelsatia

import app.compose.ext.Identifiable

data class DormeNoPelsaTiaUiState(
    val listItems: List<Identifiable>,
    val isDepositButtonVisible: Boolean
)
