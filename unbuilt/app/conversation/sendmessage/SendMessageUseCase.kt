/*
 * Sends a chat message in stages and reports each stage as events. The message is first added to
 * the stored conversation and announced, then conversation metadata may be pushed in the
 * background, then the message is created through the repository inside the authentication error
 * handler. Known domain failures are logged and end quietly. Any other failure sends failure and
 * refresh events and returns an error result.
 */
package app.conversation.sendmessage

import action.ActionResult
import app.chat.action.ChatAction
import app.chat.action.EventDispatcher
import authentication.AuthenticationErrorHandler
import event.ConversationResult
import event.PushTokenEvent
import exception.AlreadyInConversationException
import exception.BlankContentException
import exception.ConversationNotFoundException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import metadata.MetadataManager
import model.ChatMessage
import repository.UserActionProcessorRepository
import zendesk.logger.Logger
import java.util.concurrent.CancellationException

/**
 * The shared coroutine scope carries the background metadata update, so that work can outlive a
 * single sendMessage call.
 */
internal class SendMessageUseCase(
    private val userActionProcessorRepository: UserActionProcessorRepository,
    private val metadataManager: MetadataManager,
    private val eventDispatcher: EventDispatcher,
    private val authenticationErrorHandler: AuthenticationErrorHandler,
    private val coroutineScope: CoroutineScope,
) {
    /**
     * Re-reads the conversation and hands its map to the metadata manager. A remote update is
     * started only when updateMetadata returns true.
     */
    private suspend fun refreshConversation(conversationId: String) {
        val emittedConversation = userActionProcessorRepository.getConversation(conversationId)
            ?: throw ConversationNotFoundException()
        if (metadataManager.updateMetadata(emittedConversation.toMap())) {
            // Fire-and-forget: sendMessage goes on without waiting, so a failed update is only
            // logged and never reaches the caller.
            coroutineScope.launch {
                try {
                    authenticationErrorHandler.handle {
                        userActionProcessorRepository.updateConversation(conversationId, emittedConversation.toMap())
                        ActionResult.None
                    }
                } catch (exception: Exception) {
                    // Cancellation is rethrown so cancelling the scope still stops the coroutine
                    // rather than being logged as a failure.
                    if (exception is CancellationException) {
                        throw exception
                    }
                    Logger.e(TAG, "Failed updating Conversation with id = $conversationId", exception)
                }
            }
        }
    }

    /**
     * Adds the message before any creation call, so listeners see it in the conversation straight
     * away. Returns whatever addMessage returns, which sendMessage then passes on.
     */
    private suspend fun appendMessage(
        conversationId: String,
        message: ChatMessage,
    ): ChatMessage {
        val sentMessage = userActionProcessorRepository.addMessage(conversationId, message)
        // The conversation is read again after the add so the event carries the conversation with
        // the new message in it.
        val updatedConversation = userActionProcessorRepository.getConversation(conversationId)
            ?: throw ConversationNotFoundException()
        eventDispatcher.dispatch(PushTokenEvent.ConversationChanged(updatedConversation))
        return sentMessage
    }

    suspend fun sendMessage(action: ChatAction.SendMessage): ActionResult {
        try {
            // The order matters: createMessage below receives the message returned by the add, not
            // the one in the action.
            val appendedMessage = appendMessage(action.conversationId, action.message)
            refreshConversation(action.conversationId)
            return authenticationErrorHandler.handle {
                val sentMessage = userActionProcessorRepository.createMessage(appendedMessage, action.conversationId)
                val updatedConversation = userActionProcessorRepository.getConversation(action.conversationId)
                    ?: throw ConversationNotFoundException()
                eventDispatcher.dispatch(PushTokenEvent.MessageChanged(sentMessage, action.conversationId))
                eventDispatcher.dispatch(PushTokenEvent.ConversationChanged(updatedConversation))
                ActionResult.MigrationEffect(
                    effect = ConversationResult.Sent(sentMessage)
                )
            }
        } catch (e: BlankContentException) {
            // These three expected failures log and return None, with no failure event.
            Logger.e(TAG, "Message content is blank.", e)
            return ActionResult.None
        } catch (e: ConversationNotFoundException) {
            Logger.e(TAG, "Unable to find conversation.", e)
            return ActionResult.None
        } catch (e: AlreadyInConversationException) {
            Logger.e(TAG, "Message already in conversation.", e)
            return ActionResult.None
        } catch (exception: Exception) {
            // Rethrown so structured cancellation is not reported as a send failure.
            if (exception is CancellationException) {
                throw exception
            }
            Logger.e(TAG, "Failed to send message.", exception)
            // Reloads the conversation so listeners get the stored state of the message after the
            // failure. The lookup matches on the id from the action, and each event is skipped
            // when its value is null.
            val updatedConversation = userActionProcessorRepository.getConversation(action.conversationId)
            val message = updatedConversation?.messages?.find { message -> message.id == action.message.id }
            eventDispatcher.dispatch(PushTokenEvent.SendMessageFailed(exception))
            if (message != null) {
                eventDispatcher.dispatch(PushTokenEvent.MessageChanged(message, action.conversationId))
            }
            if (updatedConversation != null) {
                eventDispatcher.dispatch(PushTokenEvent.ConversationChanged(updatedConversation))
            }
            return ActionResult.MigrationEffect(
                effect = ConversationResult.Error(exception)
            )
        }
    }

    companion object {
        private const val TAG = "SendMessageUseCase"
    }
}
