/*
 * Immutable UI state for a conversations list, holding entries, load-more status and theme,
 * defaulting to empty, NONE and the default theme.
 */
package app.conversation.state

import JWvlFe6a0uY8avpiz.MessagingTheme
import zendesk.core.ui.android.internal.model.ConversationEntry

data class ConversationsListState(
    val conversations: List<ConversationEntry> = emptyList(),
    val loadMoreStatus: ConversationEntry.LoadMoreStatus = ConversationEntry.LoadMoreStatus.NONE,
    val messagingTheme: MessagingTheme = MessagingTheme.defaultTheme(),
)
