package app.conversation.header

import NCEYkPXW7S8Bx4p8cah8.d8ucud756CAXERiu5
import NCEYkPXW7S8Bx4p8cah8.vY4HVs95qt
import chatmenu.EndConversationMenuState
import ui.tabs.IconTextItem

/**
 * Every property has a default, so ConversationHeaderState() is a valid header on its own; the
 * color fields stay null unless a caller sets them.
 */
data class ConversationHeaderState(
  val title: String = "",
  val description: String? = null,
  val imageUrl: String? = null,
  val accessibilityTitle: String = "",
  val optionMenuItems: vY4HVs95qt<IconTextItem> = d8ucud756CAXERiu5.zB06gahsc2MUSR(),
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
