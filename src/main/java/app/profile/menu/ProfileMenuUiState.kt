/*
 * Holds the ordered rows that ProfileMenuFactory builds for the menu.
 */
package app.profile.menu

import app.compose.ext.Identifiable

internal data class ProfileMenuUiState(
    val listItems: List<Identifiable>,
)
