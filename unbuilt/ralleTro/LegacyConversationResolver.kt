/*
 * Picks the conversation to open when messaging starts: an explicit id, the most recently updated
 * idle conversation, a default id, or a newly created proactive conversation. resolveConversation
 * first loads the idle conversation list, then reads the default-conversation and proactive
 * settings to choose a branch. Fetching a referral conversation or creating a proactive one sends
 * a Subscribed event through a channel that getConversationFlow exposes; creating one also
 * dispatches the new conversation id. Kit failures are rethrown as exceptions, except for the list
 * fetch, which falls back to null.
 */
package ralleTro

import conversation.ConversationEvent
import conversation.repository.ConversationResolver
import conversation.repository.ProactiveParams
import conversationkit.ConversationKit
import conversationkit.ConversationResult
import events.MessagingEventDispatcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.withContext
import model.Conversation
import model.ConversationStatus
import navigation.MessagingScreen
import app.predictions.mapping.MessagingSettings
import zendesk.logger.Logger

/**
 * Resolver class responsible for resolving the conversation to open.
 */
internal class LegacyConversationResolver(
    private val messagingSettings: MessagingSettings,
    private val conversationKit: ConversationKit,
    private val messagingEventDispatcher: MessagingEventDispatcher,
    private val defaultDispatcher: CoroutineDispatcher,
) : ConversationResolver {

    /**
     * A Channel built with no capacity is a rendezvous channel, so each send suspends until a
     * collector of the flow takes the event.
     */
    private val conversationState = Channel<ConversationEvent>()
    /**
     * receiveAsFlow lets several collectors share the channel, but each event reaches only one of
     * them.
     */
    private val conversationFlow = conversationState.receiveAsFlow()

    /**
     * Failures are thrown rather than wrapped, so they propagate out of resolveConversation to its
     * caller.
     */
    private suspend fun fetchRemoteConversation(conversationId: String) = when (val result = conversationKit.getConversation(conversationId)) {
        is ConversationResult.Success -> result.data
        is ConversationResult.Failure -> throw result.error
    }

    /**
     * A failed list fetch returns null, which resolveConversation treats the same as having no
     * idle conversation.
     */
    private suspend fun fetchDefaultConversationId() = when (val result = conversationKit.fetchConversations(0, true)) {
        is ConversationResult.Success -> {
            // For example, idle conversations updated at 5 and at 9 sort as 9 then 5, so the id of
            // the one updated at 9 is returned; with no idle conversations the result is null.
            result.data.conversations
                .filter { it.status == ConversationStatus.IDLE }
                .sortedWith(ConversationComparator())
                .firstOrNull()?.id
        }

        is ConversationResult.Failure -> { null }
    }

    private suspend fun fetchProactiveReferralConversation(conversationId: String, proactiveParams: ProactiveParams) =
        when (val result = conversationKit.fetchReferralConversation(proactiveParams.referralId, conversationId)) {
            is ConversationResult.Success -> result.data
            is ConversationResult.Failure -> throw result.error
        }.also {
            // This runs only after a successful fetch and waits until a collector receives the
            // Subscribed event.
            subscribeToUpdates()
        }

    private suspend fun createProactiveConversation(proactiveParams: ProactiveParams) =
        when (val result = conversationKit.createProactiveConversation(proactiveParams.messageId)) {
            is ConversationResult.Success -> result.data
            is ConversationResult.Failure -> throw result.error
        }.also { conversation ->
            subscribeToUpdates()
            // The id is dispatched only after the Subscribed event has been received by a
            // collector.
            messagingEventDispatcher.dispatchConversation(conversation.id)
        }

    private suspend fun resolveProactiveConversation(conversationId: String, proactiveParams: ProactiveParams): Conversation {
        // Without a referralId the conversation is fetched directly and no Subscribed event is
        // sent.
        return when (proactiveParams.referralId) {
            null -> {
                Logger.d(tag = "LegacyConversationResolver", message = "No proactive conversation, fetching the remote conversation.")
                fetchRemoteConversation(conversationId = conversationId)
            }

            else -> {
                Logger.d(tag = "LegacyConversationResolver", message = "Fetching proactive message referral conversation")
                fetchProactiveReferralConversation(conversationId, proactiveParams)
            }
        }
    }

    override fun getConversationFlow(): Flow<ConversationEvent> {
        return conversationFlow
    }

    /**
     * Sending on defaultDispatcher keeps the suspension on that dispatcher rather than the
     * caller's context.
     */
    override suspend fun subscribeToUpdates() = withContext(defaultDispatcher) {
        conversationState.send(ConversationEvent.Subscribed)
    }

    override suspend fun resolveConversation(
        conversationId: String?,
        defaultConversationId: String?,
        shouldStartDefaultConversation: Boolean,
        proactiveParams: ProactiveParams,
        messagingScreenNavigation: MessagingScreen?,
    ): Conversation {
        // This runs on every call, even when an explicit conversationId makes its result unused.
        val lastActiveConversationId = fetchDefaultConversationId()

        val defaultConversationEnabled = messagingSettings.isDefaultConversationEnabled()
        val proactiveEnabled = messagingSettings.isProactiveEnabled()
        // True only when the default setting is on and the proactive setting is off; it is checked
        // only for proactive-screen navigation.
        val defaultConversationEnabledOnly = defaultConversationEnabled && !proactiveEnabled

        // Example: with no conversationId, default off, proactive on and an idle conversation "a",
        // the last branch resolves "a"; if both settings are on, the inner branch is taken even
        // though "a" exists.
        return when {
            conversationId != null -> fetchRemoteConversation(conversationId)
            // && binds tighter than ||, so this reads as (both settings on) or (no idle
            // conversation found).
            defaultConversationEnabled && proactiveEnabled || lastActiveConversationId == null -> {
                when {
                    // Proactive is enabled and Message ID is present, create a new proactive conversation.
                    proactiveEnabled && proactiveParams.messageId != null -> createProactiveConversation(proactiveParams)
                    // Starting a default conversation is not requested: coming from a proactive screen while only
                    // the default conversation setting is enabled creates a proactive conversation.
                    !shouldStartDefaultConversation -> {
                        // Any other screen, or proactive also enabled, falls through to the
                        // default-conversation path.
                        if (messagingScreenNavigation is MessagingScreen.Proactive && defaultConversationEnabledOnly) {
                            createProactiveConversation(proactiveParams)
                        } else {
                            resolveDefaultConversation(defaultConversationId, proactiveParams)
                        }
                    }
                    // Start a default conversation scenario
                    else -> resolveDefaultConversation(defaultConversationId, proactiveParams)
                }
            }
            else -> resolveProactiveConversation(lastActiveConversationId, proactiveParams)
        }
    }

    private suspend fun resolveDefaultConversation(defaultConversationId: String?, proactiveParams: ProactiveParams): Conversation {
        // A given default id goes through the referral-aware fetch, so a referralId can still send
        // a Subscribed event.
        return if (defaultConversationId != null) {
            resolveProactiveConversation(conversationId = defaultConversationId, proactiveParams = proactiveParams)
        } else {
            Logger.d(
                tag = "LegacyConversationResolver",
                message = "No default conversation found creating a new conversation with proactive " +
                    "${proactiveParams.referralId != null}",
            )
            createProactiveConversation(proactiveParams)
        }
    }

    /**
     * Used to sort conversations by the most recently updated first.
     */
    private class ConversationComparator : Comparator<Conversation> {
        override fun compare(conversation1: Conversation?, conversation2: Conversation?): Int {
            // Arguments are swapped to sort newest first; compareValues ranks null below any
            // value, so conversations without updatedAt sort last.
            return compareValues(conversation2?.updatedAt, conversation1?.updatedAt)
        }
    }
}
