/*
 * Mapper output: a menu row plus a progress value that is null unless the card is Downloading.
 */
package inappupdate

import menu.listitem.DrawingToolPanelItem

data class InAppUpdateUiState(
    val menuListItemVO: DrawingToolPanelItem,
    val progress: Int?
)
