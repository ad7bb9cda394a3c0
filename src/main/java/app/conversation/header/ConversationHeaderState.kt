/*
 * Immutable value holding the header's text, image URL, accessibility title, menu items, optional
 * color ints and end-conversation menu state. Every field has a default, so calling the
 * constructor with no arguments gives an empty header state.
 */
package app.conversation.header

import chatmenu.EndConversationMenuState
import ui.tabs.IconTextItem

data class ConversationHeaderState(
  val title: String = "",
  val description: String? = null,
  val imageUrl: String? = null,
  val accessibilityTitle: String = "",
  val optionMenuItems: List<IconTextItem> = emptyList(),
  val backgroundColor: Int? = null,
  val statusBarColor: Int? = null,
  val titleColor: Int? = null,
  val backButtonColor: Int? = null,
  val optionButtonColor: Int? = null,
  val optionMenuBackgroundColor: Int? = null,
  val optionMenuItemColor: Int? = null,
  val optionMenuTitleColor: Int? = null,
  val endConversationMenuState: EndConversationMenuState = EndConversationMenuState()
)
