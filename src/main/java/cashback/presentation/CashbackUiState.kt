/*
 * Cashback screen state: a single list of identifiable items to show.
 */
package cashback.presentation

import app.compose.ext.Identifiable

internal data class CashbackUiState(
    val listItems: List<Identifiable>,
)
