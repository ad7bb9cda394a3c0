package ralleTro

import navigation.MessagingScreen
import app.predictions.mapping.MessagingSettings
import model.Conversation
import model.ConversationResultResponse
import model.ConversationStatus
import util.ConversationUtils
import conversationkit.ConversationKit
import conversationkit.ConversationResult
import zendesk.messaging.android.internal.messagingscreen.MessagingScreenState

/**
 * Determines which Messaging screen should be displayed based on the [ConversationKit],
 * [MessagingSettings], and the screen launched by the host.
 */
internal class MessagingScreenResolver(private val conversationKit: ConversationKit,
                                       private val messagingSettings: MessagingSettings
) : MessagingEntryPointHandler {

    /**
     *
     * Given a [MessagingScreen] returns a [MessagingScreenState] representing the conversations screen to display.
     *
     * @param messagingScreen the screen to launch
     * @return the [MessagingScreenState] to display
     */
    override suspend fun resolveScreen(messagingScreen: MessagingScreen): MessagingScreenState {
        // Both checks run before any conversation fetch. An enabled auth setting with a
        // missing auth response returns the login state right away.
        val authResponse = conversationKit.getAuthResponse()
        if (messagingSettings.isAuthEnabled && authResponse == null) {
            return MessagingScreenState.Open(
                messagingScreen = messagingScreen,
                showLogin = true)
        }

        // The conversation list is fetched only once auth has passed. Every branch below depends
        // on this one list.
        val conversationResult: ConversationResult<ConversationResultResponse> = conversationKit.fetchConversations()
        return when (conversationResult) {
            is ConversationResult.Success -> {
                val conversations = conversationResult.data.conversations
                val canUserSeeConversationList = messagingSettings.canUserSeeConversationList()
                val canUserCreateMoreConversations = messagingSettings.canCreateConversations()
                resolveScreenForConversations(
                    conversations,
                    canUserSeeConversationList,
                    canUserCreateMoreConversations,
                    messagingScreen
                )
            }

            is ConversationResult.Failure -> {
                // A failed list fetch goes straight to the error state, with no fallback to a list
                // or conversation screen.
                MessagingScreenState.Error(conversationResult.error)
            }
        }
    }

    private suspend fun resolveScreenForConversations(
        conversations: List<Conversation>,
        canUserSeeConversationList: Boolean,
        canUserCreateMoreConversations: Boolean,
        messagingScreen: MessagingScreen,
    ): MessagingScreenState {
        return when {
            // An empty list opens the default state whatever screen was requested. Every resolver
            // below therefore always receives at least one conversation.
            conversations.isEmpty() -> {
                MessagingScreenState.Open()
            }

            messagingScreen is MessagingScreen.EditorStage -> {
                resolveConversationScreen(
                    messagingScreen.conversationId(),
                    messagingScreen,
                    conversations,
                    canUserSeeConversationList
                )
            }

            messagingScreen is MessagingScreen.Home -> {
                resolveListScreen(
                    conversations,
                    canUserSeeConversationList
                )
            }

            messagingScreen is MessagingScreen.Create -> {
                resolveCreateScreen(
                    messagingScreen,
                    conversations,
                    canUserSeeConversationList,
                    canUserCreateMoreConversations
                )
            }

            messagingScreen is MessagingScreen.Multi -> {
                resolveMultiConversationScreen(
                    conversations,
                    canUserSeeConversationList,
                    canUserCreateMoreConversations,
                    messagingScreen
                )
            }

            else -> {
                // A MessagingScreen subtype with no branch above throws here, so a new subtype
                // needs its own branch.
                throw NoWhenBranchMatchedException()
            }
        }
    }

    private suspend fun resolveConversationScreen(
        conversationId: String,
        messagingScreenNavigation: MessagingScreen,
        conversations: List<Conversation>,
        canUserSeeConversationList: Boolean,
    ): MessagingScreenState {
        // The requested id is checked by fetching it. Unlike the list fetch, a failure here falls
        // back to the list rule instead of the error state.
        val conversationResult = conversationKit.fetchConversation(conversationId)
        return when(conversationResult) {
            is ConversationResult.Success -> {
                MessagingScreenState.Open(
                    conversationId = conversationId,
                    messagingScreen = messagingScreenNavigation
                )
            }
            is ConversationResult.Failure -> {
                resolveListScreen(conversations, canUserSeeConversationList)
            }
        }
    }

    private fun resolveMultiConversationScreen(
        conversations: List<Conversation>,
        canUserSeeConversationList: Boolean,
        canUserCreateMoreConversations: Boolean,
        messagingScreenNavigation: MessagingScreen.Multi,
    ): MessagingScreenState {
        val activeConversation = ConversationUtils.getConversationWithStatus(
            conversations,
            ConversationStatus.ACTIVE
        )

        // The first matching branch wins, so order matters. With one conversation that cannot be
        // created past and single mode off, it opens whatever its status.
        return when {
            // There is 1 conversation and the user cannot create more and single mode is disabled, go inside it
            conversations.size == 1 &&
                !canUserCreateMoreConversations &&
                !messagingSettings.isSingleConversationMode -> {

                MessagingScreenState.Open(
                    conversationId = ConversationUtils.getFirstConversation(conversations)?.id,
                    messagingScreen = messagingScreenNavigation
                )
            }

            // There is 1 conversation, single conversation mode is disabled and its active, go inside it
            conversations.size == 1 && !messagingSettings.isSingleConversationMode &&
                activeConversation != null -> {

                MessagingScreenState.Open(
                    conversationId = activeConversation.id,
                    messagingScreen = messagingScreenNavigation
                )
            }

            // There is 1 conversation and is active, single mode is enabled
            conversations.size == 1 && activeConversation != null -> {
                MessagingScreenState.Open(
                    conversationId = activeConversation.id,
                    messagingScreen = messagingScreenNavigation
                )
            }

            // There is 1 conversation and cannot see the list, go inside it
            conversations.size == 1 && !canUserSeeConversationList -> {
                // The first conversation may yield a null id. In that case Open is still returned,
                // just without a conversation id.
                MessagingScreenState.Open(
                    conversationId = ConversationUtils.getFirstConversation(conversations)?.id,
                    messagingScreen = messagingScreenNavigation
                )
            }


            // One conversation reaches this branch only when it is not active, the list is
            // visible, and either more can be created or single mode is on.
            conversations.size == 1 -> {
                MessagingScreenState.None
            }

            // There are multiple conversations and an active one, go to the active one
            conversations.size > 1 && activeConversation != null -> {
                // With several conversations, the active one is preferred over the first one.
                MessagingScreenState.Open(
                    conversationId = activeConversation.id,
                    messagingScreen = messagingScreenNavigation
                )
            }

            // There are multiple conversations and user cannot see the list, go inside the first one
            conversations.size > 1 && !canUserSeeConversationList -> {
                MessagingScreenState.Open(
                    conversationId = ConversationUtils.getFirstConversation(conversations)?.id,
                    messagingScreen = messagingScreenNavigation
                )
            }

            // There are multiple conversations, no active one and user can see the list
            conversations.size > 1 -> {
                MessagingScreenState.None
            }

            // There are no conversations
            else -> {
                MessagingScreenState.None
            }
        }
    }

    private fun resolveCreateScreen(
        messagingScreenNavigation: MessagingScreen,
        conversations: List<Conversation>,
        canUserSeeConversationList: Boolean,
        canUserCreateMoreConversations: Boolean,
    ): MessagingScreenState {
        val activeConversation = ConversationUtils.getConversationWithStatus(
            conversations,
            ConversationStatus.ACTIVE
        )

        // The caller never passes an empty list, so the size checks here always hold. Permission
        // to create more takes priority over every other rule.
        return when {
            // There is at least 1 conversation, should create a new conversation
            conversations.size >= 1 && canUserCreateMoreConversations -> {
                MessagingScreenState.Open(messagingScreen = messagingScreenNavigation)
            }

            // There is at least 1 conversation and single mode is enabled, go creation
            conversations.size >= 1 && messagingSettings.isSingleConversationMode &&
                activeConversation == null -> {

                // When more cannot be created, single mode with no active conversation still opens
                // creation.
                MessagingScreenState.Open(messagingScreen = messagingScreenNavigation)
            }

            // There is at least 1 conversation, single mode is disabled and one is active, resolve the list screen
            conversations.size >= 1 && !messagingSettings.isSingleConversationMode &&
                activeConversation != null -> {

                resolveListScreen(conversations, canUserSeeConversationList)
            }

            else -> {
                resolveListScreen(conversations, canUserSeeConversationList)
            }
        }
    }

    private fun resolveListScreen(
        conversations: List<Conversation>,
        canUserSeeList: Boolean,
    ): MessagingScreenState {
        return when {

            // A visible list yields None. Otherwise the first conversation opens with the default
            // screen, since no messagingScreen is passed.
            canUserSeeList -> {
                MessagingScreenState.None
            }

            else -> {
                MessagingScreenState.Open(
                    conversationId = ConversationUtils.getFirstConversation(conversations)?.id
                )
            }
        }
    }

    companion object
}
