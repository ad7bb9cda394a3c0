/*
 * Retries a failed wait-time load by sending a load-more event anchored on the conversation's
 * first message.
 */
package zendesk.messaging.android.internal.conversationscreen

import model.ConversationData
import waittime.WaitTimeStatus

internal suspend fun ConversationScreenViewModel.retryOnFailedConversation() {
    // Scrolling is requested before any check, so it happens even when no retry follows.
    requestScrollToBottom(false)
    if (this.state.value.waitTimeStatus == WaitTimeStatus.FAILED) {
        this.state.value.conversation?.let { conversationData: ConversationData ->
            val oldestMessage = conversationData.messages.firstOrNull() ?: return
            processEvent(
                ConversationScreenEvent.LoadMore(
                    conversationId = conversationData.id,
                    oldestMessageId = oldestMessage.id
                )
            )
        }
    }
}
