/*
 * Defines the closed set of actions that chat code can pass around, most carrying an operation
 * outcome wrapped in ConversationResult, others carrying a received event or plain values. Because
 * the class is sealed, a `when` over ChatAction2 can be exhaustive, so adding a subclass makes
 * every such exhaustive `when` handle it. Data classes compare by their fields, so two actions
 * with equal fields are equal.
 */
package app.chat.action

import model.ActivityEvent
import model.AuthResponse2
import model.ChatMessage
import model.Conversation
import model.ConversationList
import model.ProactiveMessage
import model.VisitType
import model.WaitTime
import result.ConversationResult
import java.io.File

internal sealed class ChatAction2 {
    /**
     * pendingPushToken defaults to null, so creators without a token can leave it out.
     */
    internal data class CreateUserResult(
        val result: ConversationResult<AuthResponse2>,
        val pendingPushToken: String? = null
    ) : ChatAction2()

    internal data class ReAuthenticateUser(
        val jwt: String
    ) : ChatAction2()

    internal data class LoginUserResult(
        val result: ConversationResult<AuthResponse2>
    ) : ChatAction2()

    internal data class AlreadyLoggedInResult(
        val result: ConversationResult<AuthResponse2>
    ) : ChatAction2()

    /**
     * Generic over the result payload, unlike the other results; newAccessLevel defaults to null,
     * so it can be built without an access level.
     */
    internal data class MigrationEffect<T>(
        val result: ConversationResult<T>,
        val newAccessLevel: AccessLevel? = null
    ) : ChatAction2()

    internal data class LogoutUserResult(
        val result: ConversationResult<Any>
    ) : ChatAction2()

    internal data class UserAccessRevoked(
        val result: ConversationResult<Any>
    ) : ChatAction2()

    internal data class ConversationUpdatedResult(
        val result: ConversationResult<Conversation>
    ) : ChatAction2()

    /**
     * shouldRefresh has no default, so every creator must choose it.
     */
    internal data class CaldaVelReferral(
        val result: ConversationResult<Conversation>,
        val shouldRefresh: Boolean
    ) : ChatAction2()

    internal data class ConversationAddedResult(
        val result: ConversationResult<Conversation>
    ) : ChatAction2()

    /**
     * conversation is nullable, so the event can be sent without a conversation.
     */
    internal data class ActivityEventReceived(
        val activityEvent: ActivityEvent,
        val conversation: Conversation?
    ) : ChatAction2()

    internal data class ConversationRemovedResult(
        val result: ConversationResult<String>
    ) : ChatAction2()

    internal data class GetConversationResult(
        val result: ConversationResult<Conversation>,
        val shouldRefresh: Boolean
    ) : ChatAction2()

    internal data class GetConversationsResult(
        val result: ConversationResult<ConversationList>
    ) : ChatAction2()

    internal data class CreateConversationResult(
        val result: ConversationResult<Conversation>,
        val user: AuthResponse2
    ) : ChatAction2()

    /**
     * conversationId is held apart from the nullable conversation, so the id is there even when
     * conversation is null.
     */
    internal data class MessageReceived(
        val message: ChatMessage,
        val conversationId: String,
        val conversation: Conversation?,
        val wasServedByAgent: Boolean
    ) : ChatAction2()

    internal data class SendPostbackResult(
        val result: ConversationResult<String>
    ) : ChatAction2()

    internal data class GetVisitType(
        val visitType: VisitType
    ) : ChatAction2()

    internal data class GetCaldaVel(
        val result: ConversationResult<ProactiveMessage>
    ) : ChatAction2()

    internal data class FetchWaitTimeResult(
        val result: ConversationResult<WaitTime>
    ) : ChatAction2()

    /**
     * As a data object this is one shared instance with no fields and a readable toString.
     */
    internal data object IncorrectAccessLevel : ChatAction2()

    internal data class AttachmentDownloadStarted(
        val conversation: Conversation
    ) : ChatAction2()

    internal data class OpenAttachmentFromFile(
        val file: File,
        val conversationId: String
    ) : ChatAction2()

    internal data object None : ChatAction2()

    /**
     * As in MessageReceived, conversationId stays available when conversation is null.
     */
    internal data class LoadMoreMessages(
        val conversationId: String,
        val conversation: Conversation?,
        val beforeTimestamp: Double,
        val result: ConversationResult<List<ChatMessage>>
    ) : ChatAction2()
}
