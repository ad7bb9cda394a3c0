/*
 * Immutable UI snapshot of mixed identifiable list items plus a background-loading flag.
 */
package app.lootbox.presentation

import app.compose.ext.Identifiable

data class MarathonLootboxesUiState(
    val listItems: List<Identifiable>,
    val isLoadingInBackground: Boolean
)
