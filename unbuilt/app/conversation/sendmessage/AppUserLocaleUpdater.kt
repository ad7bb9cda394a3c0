/*
 * Sends the user's new locale to the action processor repository, wrapped in the authentication
 * error handler. It returns ChatAction.None whether the update succeeds or fails, so callers get
 * no follow-up action.
 */
package app.conversation.sendmessage

import app.chat.action.ChatAction
import app.chat.action.ChatUserAction
import app.useraction.UserActionProcessorRepository
import authentication.errorhandler.AuthenticationErrorHandler
import java.util.concurrent.CancellationException
import zendesk.logger.Logger

internal class AppUserLocaleUpdater(
    private val userActionProcessorRepository: UserActionProcessorRepository,
    private val authenticationErrorHandler: AuthenticationErrorHandler
) {
    suspend operator fun invoke(action: ChatUserAction.UpdateAppUserLocale): ChatAction {
        return try {
            authenticationErrorHandler.handle {
                userActionProcessorRepository.updateLocale(action.locale)
                ChatAction.None
            }
        } catch (e: Exception) {
            // Coroutine cancellation is rethrown so it still propagates to the caller instead of
            // being swallowed as a failure.
            if (e is CancellationException) throw e
            Logger.BOuyV5uft9OQgswE7RW40Z(TAG, "Failed to update app user locale.", e)
            ChatAction.None
        }
    }

    private companion object {
        const val TAG = "UpdateAppUserLocaleUseCase"
    }
}
