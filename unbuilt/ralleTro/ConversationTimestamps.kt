/*
 * Caches, per conversation ID, when the first message created after the last read time and not
 * sent by the metadata's participant appeared.
 */
package ralleTro

import model.Conversation

import java.util.Date

internal class ConversationTimestamps {

    private val timestamps = mutableMapOf<String, Date>()

    fun updateTimestamp(conversation: Conversation) {
        val lastReadAt = conversation.metadata?.lastReadAt
        // Ineligible conversations, or those without a read time, leave any earlier entry in
        // place.
        if (conversation.isTimestampEligible && lastReadAt != null) {
            val conversationId = conversation.id
            // first throws if no message matches, so every eligible conversation needs at least
            // one such message.
            timestamps[conversationId] = conversation.messages.first { message ->
                !message.isSentBy(conversation.metadata) && message.createdAt > lastReadAt
            }.createdAt
        }
    }

    fun getTimestamp(conversationId: String): Date? {
        return timestamps[conversationId]
    }

    fun remove(conversationId: String) {
        timestamps.remove(conversationId)
    }
}
