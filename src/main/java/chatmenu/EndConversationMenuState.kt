package chatmenu

/**
 * Data class representing the state of the End Conversation menu.
 * It contains optional color values for various UI elements in the menu.
 */
data class EndConversationMenuState(
    val textColor: Int? = null,
    val closeButtonColor: Int? = null,
    val backgroundColor: Int? = null,
    val buttonTextColor: Int? = null,
    val buttonBackgroundColor: Int? = null
)
