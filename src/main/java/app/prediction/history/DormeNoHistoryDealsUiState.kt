/*
 * Holds the history list items ready to render and whether the deposit button shows.
 */
package app.prediction.history

import app.compose.ext.Identifiable

data class DormeNoHistoryDealsUiState(
    val listItems: List<Identifiable>,
    val isDepositButtonVisible: Boolean
)
