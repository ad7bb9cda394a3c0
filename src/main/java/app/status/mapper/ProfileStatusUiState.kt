/*
 * Rendered screen state: Identifiable list items plus upgrade-button visibility.
 */
package app.status.mapper

import app.compose.ext.Identifiable

data class ProfileStatusUiState(
    val listItems: List<Identifiable>,
    val isUpgradeButtonVisible: Boolean
)
