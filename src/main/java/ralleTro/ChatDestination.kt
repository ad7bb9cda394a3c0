/*
 * A closed set of chat navigation targets, where only the conversation screen carries an ID.
 */
package ralleTro

sealed class ChatDestination {

    data class ConversationScreen(
        val conversationId: String
    ) : ChatDestination()

    object NewConversationDestination : ChatDestination()

    object ConversationList : ChatDestination()
}
