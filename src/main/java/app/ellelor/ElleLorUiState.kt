package app.ellelor

import app.compose.ext.Identifiable

/**
 * Items in order: the add-tab button first, then one item per tab in the order of
 * elleLorWithAsset.
 */
data class ElleLorUiState(val listItems: List<Identifiable>)
