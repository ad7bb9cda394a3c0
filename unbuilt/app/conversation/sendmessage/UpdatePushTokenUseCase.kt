/*
 * Saves a push token and announces it, then registers it through the authentication error handler,
 * reporting success as a Completed event and a migration effect. Any exception other than
 * cancellation is logged and turned into a failure result that is reported the same way, so
 * callers get a result either way.
 */
package app.conversation.sendmessage

import app.chat.action.ActionEffect
import app.chat.action.ChatAction
import app.chat.action.EventDispatcher
import authentication.errorhandler.AuthenticationErrorHandler
import java.util.concurrent.CancellationException
import useraction.UserActionProcessorRepository
import conversation.ConversationResult
import conversation.PushTokenEvent

internal class UpdatePushTokenUseCase(
    private val userActionProcessorRepository: UserActionProcessorRepository,
    private val authenticationErrorHandler: AuthenticationErrorHandler,
    private val eventDispatcher: EventDispatcher
) {
    suspend fun updatePushToken(action: ChatAction.UpdatePushToken): ActionEffect {
        val token = action.token

        try {
            userActionProcessorRepository.saveToken(token)
            // Registered is dispatched after saving and before remote registration, so listeners
            // receive it even when registration later throws.
            eventDispatcher.dispatch(PushTokenEvent.Registered(token))

            // The registration runs inside the authentication error handler
            return authenticationErrorHandler.handle {
                userActionProcessorRepository.registerToken(token)

                val result = ConversationResult.Success(Unit)
                eventDispatcher.dispatch(PushTokenEvent.Completed(result, token))
                ActionEffect.MigrationEffect(result)
            }
        } catch (exception: Exception) {
            // Cancellation is rethrown so a cancelled coroutine is not reported as a failed
            // update.
            if (exception is CancellationException) {
                throw exception
            }
            zendesk.logger.d8ucud756CAXERiu5.BOuyV5uft9OQgswE7RW40Z(
                "UpdatePushTokenUseCase",
                "Failed to update push token.",
                exception
            )

            // Exceptions from saving, dispatching or escaping the handler all end here and produce
            // the same Completed event shape as success.
            val result = ConversationResult.Failure(exception)
            eventDispatcher.dispatch(
                PushTokenEvent.Completed(result, token)
            )

            return ActionEffect.MigrationEffect(result)
        }
    }
}
