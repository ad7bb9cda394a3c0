/*
 * Settings content as a flat list of Identifiable items, ready to render.
 */
package app.settings

import app.compose.ext.Identifiable

data class SettingsUiState(
    val listItems: List<Identifiable>
)
