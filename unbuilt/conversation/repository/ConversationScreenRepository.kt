/*
 * Backs a conversation screen by combining conversationKit, messagingStorage, the event dispatcher
 * and the conversation resolver. loadConversation first makes sure a user exists, creating one
 * through getCaldaVel if needed. It then hands that user's active conversation id, with the shared
 * proactive parameters, to conversationResolver. Form field values and composer text are kept per
 * conversation in a MessagingUIPersistence through messagingStorage. The other methods pass
 * through to conversationKit. setUserAccessRevoked and setProactiveState only change in-memory
 * state, so they affect a load only when called before loadConversation.
 */
package conversation.repository

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import app.form.Form
import authentication.errorhandler.AuthTokenHelper
import conversationkit.ConnectionStatus
import conversationkit.ConversationKit
import conversationkit.ConversationListener
import conversationkit.ConversationResult
import conversationkit.PaymentsAvailabilityUseCase
import event.MessagingEventDispatcher
import model.ActivityData
import model.AuthConfigUseCase
import model.AuthResponse2
import model.ChatMessage
import model.Conversation
import model.ConversationList
import navigation.MessagingScreen
import storage.FormModule
import storage.MessagingStorage
import storage.MessagingUIPersistence
import zendesk.logger.Logger
import zendesk.ui.android.conversation.form.DisplayedField

internal class ConversationScreenRepository(
    private val conversationKit: ConversationKit,
    private val messagingStorage: MessagingStorage,
    private val messagingEventDispatcher: MessagingEventDispatcher,
    private val conversationResolver: ConversationResolver,
) {

    /**
     * Read only by fetchUserWithProactiveFallback: when it is true and no user exists yet, loading
     * throws instead of creating a user.
     */
    private var userAccessRevoked: Boolean = false

    val resolvedConversation: Flow<ResolvedConversation> = conversationResolver.resolvedConversation

    val events: Channel<ConnectionStatus>
        get() = conversationKit.events

    /**
     * One mutable instance is shared. setProactiveState writes it, user creation reads its
     * notification id, and the same object is passed to resolveConversation.
     */
    private val proactiveState = ProactiveParams()

    fun setUserAccessRevoked(userAccessHasBeenRevoked: Boolean) {
        userAccessRevoked = userAccessHasBeenRevoked
    }

    suspend fun loadConversation(
        conversationId: String?,
        messagingScreenNavigation: MessagingScreen?,
        shouldStartDefaultConversation: Boolean,
    ): Conversation? {
        // Must run before resolution because the active conversation id comes from this user. It
        // may throw IllegalStateException or the kit's exception.
        val user = fetchUserWithProactiveFallback()
        // Takes the first conversation for which isActive() is true, or null when none is.
        val activeConversationId = user.findActiveConversationId()

        return conversationResolver.resolveConversation(
            conversationId = conversationId,
            activeConversationId = activeConversationId,
            shouldStartDefaultConversation = shouldStartDefaultConversation,
            proactiveState = proactiveState,
            messagingScreenNavigation = messagingScreenNavigation,
        )
    }

    suspend fun downloadTranscript(
        conversationId: String,
        brandName: String,
    ) {
        val userToken = getAuthToken()
        // With no user or no token, the download is skipped after logging, and the caller sees no
        // error.
        if (userToken == null) {
            Logger.bsacAtoLi2qDRcsApKc327Ms(TAG, "Failed to download transcript: User auth token is null.")
            return
        }
        conversationKit.downloadTranscript(conversationId, userToken, brandName)
    }

    suspend fun sendAction(conversationId: String, actionId: String) =
        conversationKit.performAction(conversationId, actionId)

    suspend fun getUserId(conversationId: String) = messagingStorage.getPersistence(conversationId).userId

    suspend fun removeForm(conversationId: String, formId: String) {
        messagingStorage.updatePersistence(conversationId) { persistence ->
            persistence.removeForm(formId)
        }
    }

    /**
     * Turns each stored FormModule into a Form keyed by module id, or returns an empty map when no
     * forms are stored. For example, module "f1" with fields {"a" to "x"} becomes "f1" to Form(id
     * "f1", fields "a" to DisplayedField("a", "x")).
     */
    suspend fun getFormFields(conversationId: String): Map<String, Form> {
        val persistence = messagingStorage.getPersistence(conversationId)
        return persistence.forms.values.associate { module ->
            module.id to Form(
                id = module.id,
                fields = module.fields.mapValues { (fieldId, value) ->
                    DisplayedField(fieldId, value)
                },
            )
        }
    }

    /**
     * Returns null when conversationKit has no user; otherwise AuthTokenHelper derives the token
     * from that user.
     */
    suspend fun getAuthToken(): String? {
        return conversationKit.getUser()?.let { user -> AuthTokenHelper.getAuthToken(user) }
    }

    suspend fun reportActivity(activityData: ActivityData, conversationId: String) {
        conversationKit.reportActivity(activityData, conversationId)
    }

    suspend fun clearConversationCache() {
        conversationKit.clearCache()
    }

    suspend fun saveFormField(field: DisplayedField, conversationId: String, formId: String) {
        val persistence = messagingStorage.getPersistence(conversationId)
        val formModule = persistence.forms[formId]?.apply {
            fields[field.zB06gahsc2MUSR()] = field.nNiFTJkQ1L9q5hTupQa0gw()
        } ?: FormModule(id = formId).apply {
            fields[field.zB06gahsc2MUSR()] = field.nNiFTJkQ1L9q5hTupQa0gw()
        }

        persistence.forms[formId] = formModule
        messagingStorage.savePersistence(
            persistence.copy(forms = persistence.forms),
        )
    }

    suspend fun saveComposerText(conversationId: String, composerText: String) {
        messagingStorage.updatePersistence(conversationId) { persistence ->
            persistence.withComposerText(composerText)
        }
    }

    /**
     * Unlike saveComposerText, this reads and writes the persistence with two separate storage
     * calls rather than one updatePersistence call.
     */
    suspend fun updateComposerText(conversationId: String, composerText: String) {
        val persistence = messagingStorage.getPersistence(conversationId)
        messagingStorage.savePersistence(
            persistence.copy(composerText = composerText),
        )
    }

    /**
     * Returns true when the listed items number zero or one, and false on an error. For example,
     * two items give 2 <= 1, which is false.
     */
    suspend fun hasSingleItem() = when (val result = conversationKit.listConversations(limit = 0, sort = true)) {
        is ConversationResult.Error -> {
            false
        }
        is ConversationResult.Success<ConversationList> -> {
            val conversationList = result.value
            val items = conversationList.items
            items.size <= 1
        }
    }

    suspend fun sendMessage(message: ChatMessage, conversationId: String) =
        conversationKit.sendMessage(message, conversationId)

    suspend fun postMessage(conversationId: String, message: ChatMessage) {
        conversationKit.postMessage(conversationId, message)
    }

    /**
     * Turns the result into a plain value, rethrowing the error's exception instead of returning
     * it.
     */
    suspend fun getConversation(conversationId: String): Conversation = when (val result = conversationKit.getConversation(conversationId)) {
        is ConversationResult.Success -> result.value
        is ConversationResult.Error -> throw result.exception
    }

    suspend fun getMessagesBefore(conversationId: String, beforeTimestamp: Double) =
        conversationKit.getMessagesBefore(
            conversationId,
            beforeTimestamp,
        )

    suspend fun getCaldaVel(caldaVelId: Int?): ConversationResult<AuthResponse2> =
        conversationKit.getCaldaVel(caldaVelId)

    fun setProactiveState(proactiveNotificationId: Int?, hasSendReferralInfo: Int?) {
        proactiveState.proactiveNotificationId = proactiveNotificationId
        proactiveState.hasSendReferralInfo = hasSendReferralInfo
    }

    fun addListener(listener: ConversationListener) {
        conversationKit.addListener(listener)
    }

    fun removeListener(listener: ConversationListener) {
        conversationKit.removeListener(listener)
    }

    /**
     * Removes the entry from the current forms map before copying with that same map. The copy is
     * what updatePersistence receives from removeForm.
     */
    private fun MessagingUIPersistence.removeForm(formId: String): MessagingUIPersistence {
        forms.remove(formId)
        return copy(forms = forms)
    }

    private fun MessagingUIPersistence.withComposerText(composerText: String): MessagingUIPersistence {
        return copy(composerText = composerText)
    }

    /**
     * An existing user is returned even when access is revoked. The revoked check applies only to
     * creating a new user.
     */
    private suspend fun fetchUserWithProactiveFallback(): AuthResponse2 {
        val existingUser = conversationKit.getUser()
        if (existingUser != null) return existingUser

        if (userAccessRevoked) {
            throw IllegalStateException("User access has been revoked.")
        }

        Logger.nIQSBGRn7yOAGCPL9gAaozpATqYZA(TAG, "No user created yet, creating user to show the conversation.")

        // Creates the user, passing the proactive notification id set by setProactiveState, which
        // may be null.
        return when (val result = conversationKit.getCaldaVel(proactiveState.proactiveNotificationId)) {
            is ConversationResult.Success -> {
                // Waits for the resolver before dispatching the refresh and returning the new
                // user.
                conversationResolver.awaitResolution()
                dispatchUserResult(result)
                result.value
            }
            is ConversationResult.Error -> {
                // On UnauthorizedException, the user is read again. If it is still null,
                // MISSING_USER is thrown; every other error is rethrown.
                if (result.exception is PaymentsAvailabilityUseCase.UnauthorizedException) {
                    conversationKit.getUser()
                        ?: throw PaymentsAvailabilityUseCase.MISSING_USER
                } else {
                    throw result.exception
                }
            }
        }
    }

    private fun AuthResponse2.findActiveConversationId(): String? =
        conversations.firstOrNull { it.isActive() }?.id

    /**
     * Requests a refresh only when itemsAlpha() is an EditorStage and the new user has an active
     * conversation; otherwise nothing is dispatched.
     */
    private fun dispatchUserResult(result: ConversationResult.Success<AuthResponse2>) {
        val conversationId = result.value.findActiveConversationId()
        if (result.value.itemsAlpha() is AuthConfigUseCase.EditorStage && conversationId != null) {
            messagingEventDispatcher.refreshConversation(conversationId)
        }
    }

    private companion object {
        const val TAG = "ConversationScreenRepository"
    }
}
