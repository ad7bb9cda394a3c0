package obmera

import app.compose.ext.Identifiable

/**
 * UI state for the Active prediction markets screen.
 * Both [listItems] and [isLoadMoreAvailable] are required.
 */
data class ActiveObmeRaUiState(
    val listItems: List<Identifiable>,
    val isLoadMoreAvailable: Boolean,
)
