/*
 * Carries the ordered rows that ContactsUiMapper builds for display.
 */
package app.contacts

import menu.listitem.DrawingToolPanelItem

data class ContactsUiState(
    val items: List<DrawingToolPanelItem>
)
