package dashboard.more.state

import app.compose.ext.Identifiable

/** The rows of the dashboard's more list, in display order. */
data class DrawingToolPanelListState(val items: List<Identifiable>)
