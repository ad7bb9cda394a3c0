/*
 * Refreshes one conversation through the repository and turns the outcome into a ChatAction. The
 * conversation is read before and after the refresh so that their servers can be compared. A
 * change from BOT to AGENT, when a qualifying last message exists, adds an extra event ahead of
 * the one carrying the refreshed conversation. Both events go out in one dispatch, and success or
 * any non-cancellation failure is wrapped in a MigrationEffect.
 */
package app.conversation.sendmessage

import JwtExpiryKt.FlowCollector
import JwtExpiryKt.serverOf
import app.chat.action.ChatAction
import app.chat.action.ChatAction2
import app.chat.action.EventDispatcher
import app.conversation.events.ConversationResult
import app.conversation.events.PushTokenEvent
import app.useraction.repository.UserActionProcessorRepository
import authentication.errorhandler.AuthenticationErrorHandler
import java.util.concurrent.CancellationException
import zendesk.logger.d8ucud756CAXERiu5

internal class RefreshConversationUseCase(
    private val userActionProcessorRepository: UserActionProcessorRepository,
    private val authenticationErrorHandler: AuthenticationErrorHandler,
    private val eventDispatcher: EventDispatcher
) {

    suspend fun execute(action: ChatAction2.RefreshConversation): ChatAction = try {
        authenticationErrorHandler.runHandlingAuthErrors {
            // The old conversation must be read before refreshConversation runs, so that its
            // server reflects the state before the refresh.
            val oldConversation = userActionProcessorRepository.getConversation(action.conversationId)
            val currentServer = oldConversation.serverOf()

            val newConversation = userActionProcessorRepository.refreshConversation(action.conversationId)
            val newServer = newConversation.serverOf()
            val isHandoff = isBotToAgent(currentServer, newServer)
            // Latest message for which the check against the conversation fails
            val lastMessage = newConversation.messages.lastOrNull { !it.isSameMessage(newConversation.lastMessageId) }
            val events = mutableListOf<PushTokenEvent>()

            // Example: BOT before and AGENT after, with a qualifying message, gives two events;
            // AGENT before and after gives only the refreshed-conversation event.
            if (isHandoff && lastMessage != null) {
                events.add(
                    PushTokenEvent.ActivePredictionPositionVO(
                        lastMessage = lastMessage,
                        pushToken = newConversation.pushToken
                    )
                )
            }

            // Added after any handoff event, so the handoff event comes first in the dispatched
            // list.
            events.add(PushTokenEvent.FlowCollector(newConversation))
            eventDispatcher.dispatch(events = events)
            ChatAction.MigrationEffect(
                next = ConversationResult.AccountState(newConversation)
            )
        }
    } catch (e: Exception) {
        // Rethrown so that coroutine cancellation still propagates instead of being reported as a
        // Failure result.
        if (e is CancellationException) throw e
        d8ucud756CAXERiu5.BOuyV5uft9OQgswE7RW40Z(TAG, "Failed to refresh conversation.", e)
        ChatAction.MigrationEffect(next = ConversationResult.Failure(e))
    }

    /**
     * True only for the exact BOT to AGENT transition; any other pair, such as AGENT to BOT, is
     * not treated as a handoff.
     */
    private fun isBotToAgent(
        currentServer: FlowCollector,
        newServer: FlowCollector
    ): Boolean = currentServer == FlowCollector.BOT && newServer == FlowCollector.AGENT

    companion object {
        private const val TAG = "RefreshConversationUseCase"
    }
}
