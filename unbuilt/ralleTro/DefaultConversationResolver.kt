/*
 * Picks the conversation the messaging screen should open: it fetches one by explicit id, creates
 * a proactive one, reuses the highest-priority idle conversation, or falls back to a default id.
 * Every lookup goes through ConversationKit, and a Failure result is thrown as its exception
 * rather than returned as null. A successful proactive creation or referral fetch first sends Idle
 * into the state channel behind conversationState. Creation then also dispatches the new
 * conversation id through MessagingEventDispatcher.
 */
package ralleTro

import MQ1ez8PBViXL2nO9Y7shl.r2O5pNYXvS
import event.MessagingEventDispatcher
import kit.ConversationKit
import kit.ConversationResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import model.Conversation
import model.ConversationStatus
import navigation.MessagingScreen
import conversation.repository.ConversationResolver
import repository.ConversationState
import conversation.repository.ProactiveParams
import app.predictions.mapping.MessagingSettings
import zendesk.logger.Logger

internal class DefaultConversationResolver(
    private val messagingSettings: MessagingSettings,
    private val conversationKit: ConversationKit,
    private val messagingEventDispatcher: MessagingEventDispatcher,
    private val defaultDispatcher: CoroutineDispatcher
) : ConversationResolver {

    /**
     * A Channel built with no capacity argument is a rendezvous channel, so each send suspends
     * until a receiver takes the value; conversationState exposes whatever r2O5pNYXvS derives from
     * it.
     */
    private val conversationStateFlow = Channel<ConversationState>()
    private val conversationFlow = conversationStateFlow.r2O5pNYXvS()

    override val conversationState: Flow<ConversationState>
        get() = conversationFlow

    override suspend fun resetConversationState() {
        // The send runs on defaultDispatcher, and because of the rendezvous capacity the caller
        // stays suspended until something receives the Idle state.
        withContext(defaultDispatcher) {
            conversationStateFlow.send(ConversationState.Idle)
        }
    }

    override suspend fun resolveConversation(
        conversationId: String?,
        defaultConversationId: String?,
        shouldStartDefaultConversation: Boolean,
        proactiveParams: ProactiveParams,
        messagingScreenNavigation: MessagingScreen?
    ): Conversation? {
        // The active conversation is looked up before any branch is chosen.
        val activeConversationId = fetchActiveConversationId()
        val isAutoStartEnabled = messagingSettings.isAutoStartEnabled
        val otherAutoStartIsActive = isAutoStartEnabled && !messagingSettings.isProactiveEnabled
        return when {
            // An explicit id overrides every other input and setting; a failed fetch throws
            // instead of falling through to other branches.
            conversationId != null -> fetchRemoteConversation(conversationId)
            // The proactive screen only forces creation when the caller has not asked for the
            // default conversation.
            !shouldStartDefaultConversation && messagingScreenNavigation is MessagingScreen.Proactive -> {
                createProactiveConversation(proactiveParams)
            }
            else -> {
                // This condition reduces to "not both auto-start and proactive enabled". With
                // auto-start on and proactive off it is true, so an existing idle conversation is
                // reused; with both on, the code below runs even when one exists.
                if ((!isAutoStartEnabled || otherAutoStartIsActive) && activeConversationId != null) {
                    fetchDefaultConversation(activeConversationId, proactiveParams)
                } else {
                    // A proactive conversation is created here only when proactive messaging is
                    // enabled and a caldaVelId was supplied.
                    if (messagingSettings.isProactiveEnabled && proactiveParams.caldaVelId != null) {
                        createProactiveConversation(proactiveParams)
                    } else {
                        resolveDefaultConversation(defaultConversationId, proactiveParams)
                    }
                }
            }
        }
    }

    private suspend fun fetchActiveConversationId() =
        when (val conversationResult = conversationKit.fetchConversationList(0, true)) {
            is ConversationResult.Failure -> null
            is ConversationResult.Success -> {
                // Only IDLE conversations are candidates, ordered by the comparator below so the
                // highest priority comes first; a failed call or an empty filtered list yields
                // null.
                conversationResult.value
                    .conversations.filter { it.status == ConversationStatus.IDLE }
                    .sortedWith(ConversationPriorityComparator())
                    .firstOrNull()?.id
            }
        }

    private suspend fun fetchRemoteConversation(conversationId: String) =
        when (val conversationResult = conversationKit.fetchConversation(conversationId)) {
            is ConversationResult.Success -> conversationResult.value
            is ConversationResult.Failure -> throw conversationResult.exception
        }

    private suspend fun fetchDefaultConversation(
        conversationId: String,
        proactiveParams: ProactiveParams
    ) =
        when {
            // A referral id turns the lookup into a referral fetch against the same conversation
            // id, which also resets the state on success.
            proactiveParams.referralId != null -> {
                Logger.debug(TAG, "Fetching proactive message referral conversation")
                fetchProactiveReferralConversation(conversationId, proactiveParams)
            }
            else -> {
                Logger.debug(TAG, "No proactive conversation, fetching the remote conversation.")
                fetchRemoteConversation(conversationId)
            }
        }

    private suspend fun fetchProactiveReferralConversation(
        conversationId: String,
        proactiveParams: ProactiveParams
    ) = when (
        val conversationResult =
            conversationKit.fetchProactiveReferral(proactiveParams.referralId, conversationId)
    ) {
        is ConversationResult.Failure -> throw conversationResult.exception
        is ConversationResult.Success -> {
            resetConversationState()
            conversationResult.value
        }
    }

    private suspend fun createProactiveConversation(
        proactiveParams: ProactiveParams
    ) = when (
        val conversationResult =
            conversationKit.createProactiveConversation(proactiveParams.caldaVelId)
    ) {
        is ConversationResult.Failure -> throw conversationResult.exception
        is ConversationResult.Success -> {
            // The reset suspends until the Idle state is received, so the conversation id is
            // dispatched only after that hand-off completes.
            resetConversationState()
            with(messagingEventDispatcher) {
                dispatchConversationId(conversationResult.value.id)
            }
            conversationResult.value
        }
    }

    private suspend fun resolveDefaultConversation(
        defaultConversationId: String?,
        proactiveParams: ProactiveParams
    ) = if (defaultConversationId != null) {
        fetchDefaultConversation(defaultConversationId, proactiveParams)
    } else {
        Logger.debug(
            TAG,
            "No default conversation found creating a new conversation with proactive ${proactiveParams.referralId != null}"
        )
        // With no default conversation id, a new conversation is created from proactiveParams,
        // which may carry a null caldaVelId on this path.
        createProactiveConversation(proactiveParams)
    }

    private class ConversationPriorityComparator : Comparator<Conversation> {
        override fun compare(c1: Conversation, c2: Conversation): Int {
            // The arguments are swapped to sort in descending priority: for priorities 1 and 3,
            // compare gives compareValues(3, 1), a positive result, so 3 sorts first.
            return compareValues(c2.priority, c1.priority)
        }
    }

    companion object {
        private const val TAG = "DefaultConversationResolver"
    }
}
