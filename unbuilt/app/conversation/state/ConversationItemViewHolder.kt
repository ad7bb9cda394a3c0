/*
 * Holds one ConversationCellView as its root and forwards each bound ConversationCellState to it.
 */
package app.conversation.state

import ui.conversations.cell.ConversationCellState
import ui.conversations.cell.ConversationCellView

internal class ConversationItemViewHolder(private val conversationCellView: ConversationCellView) :
    ConversationBaseViewHolder(conversationCellView) {

    fun bindViewState(conversationCellState: ConversationCellState) {
        conversationCellView.bindViewState(conversationCellState)
    }
}
