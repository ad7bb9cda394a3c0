/*
 * Fetches the current app user, publishes it as an event, then starts background work to refresh
 * the primary conversation and sync the user's locale, and returns a chat action carrying success
 * or the caught failure. refreshUser drives the flow and calls applyUserUpdate once the user has
 * been fetched and dispatched.
 */
package app.conversation.sendmessage

import action.Action
import app.chat.action.ChatAction
import app.chat.action.EventDispatcher
import auth.AuthResponseParser
import auth.AuthenticationErrorHandler
import core.ConversationResult
import core.PushTokenEvent
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import model.AppUser
import repository.UserActionProcessorRepository
import serialization.SerializationException
import zendesk.core.ui.android.internal.local.LocaleProvider
import zendesk.logger.Logger

internal class RefreshUserUseCase(
    private val userActionProcessorRepository: UserActionProcessorRepository,
    private val eventDispatcher: EventDispatcher,
    private val authenticationErrorHandler: AuthenticationErrorHandler,
    private val localeProvider: LocaleProvider,
    private val coroutineScope: CoroutineScope,
    private val refreshConversationUseCase: RefreshConversationUseCase,
    private val updateAppUserLocaleUseCase: AppUserLocaleUpdater,
) {

    /**
     * Only launches coroutines and does not wait for them, so their outcome never affects the
     * action that refreshUser returns.
     */
    private fun applyUserUpdate(appUserUpdate: AppUser) {
        val currentLocale = localeProvider.locale.toLanguageTag()
        if (appUserUpdate.conversations.isNotEmpty()) {
            // May be null; the comparison below is then true whenever the fetched conversation has
            // messages, and the first conversation's id is used instead.
            val primaryConversation = appUserUpdate.conversations.find { it.isPrimary }
            coroutineScope.launch {
                val refreshed = userActionProcessorRepository.fetchConversation(
                    AuthResponseParser.extractUserId(appUserUpdate)
                )
                // Refresh only when the latest message differs from the one held by the primary conversation.
                if (
                    refreshed != null &&
                    refreshed.messages.isNotEmpty() &&
                    primaryConversation?.messages?.lastOrNull() != refreshed.messages.last()
                ) {
                    refreshConversationUseCase.execute(Action.RefreshConversation(primaryConversation?.id ?: appUserUpdate.conversations.first().id))
                }
            }
        }

        // Compares against the device's language tag, so a stored "en" versus a device "en-US"
        // triggers an update to "en-US".
        if (appUserUpdate.locale != currentLocale) {
            coroutineScope.launch {
                updateAppUserLocaleUseCase(Action.UpdateAppUserLocale(currentLocale))
            }
        }
    }

    suspend fun refreshUser(): ChatAction {
        return try {
            authenticationErrorHandler.handle {
                // Dispatching happens before the background updates, so listeners see the user
                // first.
                val appUserUpdate = userActionProcessorRepository.fetchAppUser()

                eventDispatcher.dispatch(
                    listOf(
                        PushTokenEvent.AppUserUpdated(appUserUpdate)
                    )
                )

                applyUserUpdate(appUserUpdate)

                ChatAction.MigrationEffect(
                    ConversationResult.Success(appUserUpdate)
                )
            }
        } catch (e: SerializationException) {
            Logger.BOuyV5uft9OQgswE7RW40Z(LOG_TAG, "GET request for AppUser failed to decode malformed JSON response.", e)
            ChatAction.MigrationEffect(ConversationResult.Failure(e))
        } catch (e: Exception) {
            // Rethrown so coroutine cancellation propagates instead of being reported as a
            // Failure.
            if (e is CancellationException) throw e
            Logger.BOuyV5uft9OQgswE7RW40Z(LOG_TAG, "Failed to get appUser.", e)
            ChatAction.MigrationEffect(ConversationResult.Failure(e))
        }
    }

    companion object {
        private const val LOG_TAG = "RefreshUserUseCase"
    }
}
