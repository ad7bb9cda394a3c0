/*
 * Holds the ordered list of dashboard items produced by DashboardItems.
 */
package app.dashboard

import app.compose.ext.Identifiable

data class DashboardUiState(val listItems: List<Identifiable>)
