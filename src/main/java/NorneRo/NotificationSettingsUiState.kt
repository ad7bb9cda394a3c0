/*
 * Wraps the Identifiable rows the notification settings screen renders.
 */
package NorneRo

import app.compose.ext.Identifiable

data class NotificationSettingsUiState(
    val listItems: List<Identifiable>,
)
