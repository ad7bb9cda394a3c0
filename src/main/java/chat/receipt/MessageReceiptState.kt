/*
 * Immutable receipt display state, whose defaults give an empty label, position NONE, a shown icon
 * and no animation.
 */
package chat.receipt

data class MessageReceiptState(
    val label: String = "",
    val messageReceiptPosition: MessageReceiptPosition = MessageReceiptPosition.NONE,
    val showIcon: Boolean = true,
    val labelColor: Int? = null,
    val iconColor: Int? = null,
    val shouldAnimateReceipt: Boolean = false,
)
