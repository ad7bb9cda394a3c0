package app.chat.action

import app.chat.model.ActivityData
import app.chat.model.ActivityEvent
import app.chat.model.ChatMessage
import app.chat.model.ConversationStatus
import app.chat.model.CaldaVel
import app.chat.model.UserData
import app.chat.model.VisitType

/**
 * Sealed class representing all possible actions of the chat.
 * Each action represents a specific event or request in the chat flow.
 */
sealed class ChatAction {
    // Subscription Actions
    /** Subscribes to chat events */
    object Subscribe : ChatAction()
    /** Re-authenticates an existing subscription */
    data object ReAuthenticateSubscriptionAction : ChatAction()

    // Conversation Actions
    /** 
     * Creates a new conversation, optionally linked to a proactive message
     * @param caldaVelId Optional ID of the proactive message linked to this conversation
     */
    data class CreateConversation(val caldaVelId: Int? = null) : ChatAction()
    
    /** 
     * Loads a paginated list of conversations
     * @param offset The pagination offset for loading conversations
     * @param fromCache Whether to load conversations from cache
     */
    data class GetConversations(
        val offset: Int,
        val fromCache: Boolean
    ) : ChatAction()

    /** Refreshes a specific conversation by ID */
    data class RefreshConversation(val conversationId: String) : ChatAction()

    /** Indicates a conversation has been added */
    data class ConversationAdded(val conversationId: String) : ChatAction()

    /** Indicates a conversation has been removed */
    data class ConversationRemoved(val conversationId: String) : ChatAction()

    /** 
     * Updates a conversation's status and optional metadata
     * @param conversationId The conversation being updated
     * @param status New status for the conversation
     * @param metadata Optional metadata of the update
     */
    data class ConversationUpdate(
        val conversationId: String,
        val status: ConversationStatus,
        val metadata: Map<String, Any>?
    ) : ChatAction()

    // Message Actions
    /** 
     * Handles a newly received chat message
     * @param conversationId The conversation receiving the message
     * @param message The received chat message
     */
    data class MessageReceived(
        val conversationId: String,
        val message: ChatMessage
    ) : ChatAction()
    
    /** 
     * Loads older messages for a conversation
     * @param conversationId The conversation to load messages for
     * @param beforeTimestamp Only messages before this timestamp are loaded
     */
    data class LoadMoreMessages(
        val conversationId: String,
        val beforeTimestamp: Double
    ) : ChatAction()
    
    // Activity Actions
    /** 
     * Sends activity data for a conversation
     * @param activityData The activity data to send
     * @param conversationId Associated conversation
     */
    data class SendActivityData(
        val activityData: ActivityData,
        val conversationId: String
    ) : ChatAction()

    /** Handles a received activity event */
    data class ActivityEventReceived(
        val activityEvent: ActivityEvent
    ) : ChatAction()
    
    // User Actions
    /** Retrieves the current user */
    object GetUser : ChatAction()

    /** Logs in a user with the provided JWT token */
    data class LoginUser(val jwt: String) : ChatAction()

    /** 
     * Creates a new user
     * @param caldaVelId Optional ID of associated proactive message
     */
    data class CreateUser(val caldaVelId: Int? = null) : ChatAction()

    /** Logs out the current user */
    object Logout : ChatAction()
    
    /** Updates the push notification token for a user */
    data class UpdatePushToken(val pushToken: String) : ChatAction()
    
    /** Updates the app user's locale setting */
    data class UpdateAppUserLocale(val deviceLocale: String) : ChatAction()
    
    /** 
     * Adds custom fields to a conversation
     * @param fields Map of field names to values
     */
    data class AddConversationFields(val fields: Map<String, Any>) : ChatAction()
    
    /** Handles received user merge data */
    data class UserMergeReceived(val data: UserData) : ChatAction()
    
    // Conversation Management Actions
    /** Pauses the chat */
    object Pause : ChatAction()

    /** 
     * Adds tags to a conversation
     * @param tags List of tags to add
     */
    data class AddConversationTags(val tags: List<String>) : ChatAction()

    /** 
     * Retrieves details for a specific conversation
     * @param conversationId The conversation to retrieve
     */
    data class GetConversation(val conversationId: String) : ChatAction()

    // Media Actions
    /** 
     * Downloads a transcript for a conversation
     * @param conversationId The conversation to download transcript for
     * @param authToken Authentication token for the download
     * @param brandName Name of the brand associated with the download
     */
    data class DownloadTranscriptAction(
        val conversationId: String,
        val authToken: String,
        val brandName: String
    ) : ChatAction()

    /** 
     * Downloads an attachment from a message
     * @param conversationId The conversation containing the attachment
     * @param message The message containing the attachment
     */
    data class DownloadAttachmentAction(
        val conversationId: String,
        val message: ChatMessage
    ) : ChatAction()
    
    /** 
     * Updates the status of a file download operation
     * @param status New status of the download
     */
    data class UpdateDownloadStatusAction(
        val status: DownloadState.Status
    ) : ChatAction()
    
    // Proactive Message Actions
    /** 
     * Retrieves a proactive message by ID
     * @param caldaVelId The message to retrieve
     */
    data class GetCaldaVel(val caldaVelId: Int) : ChatAction()

    /** 
     * Adds a proactive message
     * @param caldaVel The message to add
     */
    data class AddCaldaVel(val caldaVel: CaldaVel) : ChatAction()

    /** 
     * Clears a proactive message
     * @param caldaVelId ID of the message to clear
     */
    data class ClearCaldaVel(val caldaVelId: Int) : ChatAction()
    
    // Wait Time Actions
    /** 
     * Gets estimated wait time for a conversation
     * @param conversationId The conversation to get wait time for
     */
    data class GetWaitTimeForConversation(val conversationId: String) : ChatAction()
    
    // Postback Actions
    /** 
     * Sends a postback action response
     * @param conversationId The conversation to respond in
     * @param actionId ID of the postback action
     */
    data class SendPostbackAction(val conversationId: String, val actionId: String) : ChatAction()
    
    // Send message in conversation
    data class SendMessage(
        val message: ChatMessage,
        val conversationId: String
    ) : ChatAction()
    
    /** 
     * Referral from a proactive message
     * @param conversationId Associated conversation
     * @param caldaVelId Optional ID of the proactive message
     */
    data class CaldaVelReferral(
        val conversationId: String, 
        val caldaVelId: Int?
    ) : ChatAction()
    
    /** 
     * Sets the visit type
     * @param visitType Type of the visit
     */
    data class SetVisitType(val visitType: VisitType) : ChatAction()
}
