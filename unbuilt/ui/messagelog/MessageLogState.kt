package ui.messagelog

import messaging.AccountState
import JWvlFe6a0uY8avpiz.MessagingTheme
import form.FormField

/**
 * Every field has a default, so MessageLogState() is an empty log with no banner and the default
 * theme. Use copy() to change single fields.
 */
data class MessageLogState(
    val messageLogEntryList: List<AccountState> = emptyList(),
    val mapOfDisplayedFields: Map<String, FormField> = mutableMapOf(),
    val shouldAnnounceMessage: Boolean = false,
    /** Whether the view for seeing the latest messages is visible */
    val shouldSeeLatestViewVisible: Boolean = false,
    val showPostbackErrorBanner: Boolean = false,
    val postbackErrorText: String = "",
    /** Theme configuration for the messaging UI */
    val messagingTheme: MessagingTheme = MessagingTheme.getDefault(),
    /** The current authorization token */
    val authorizationToken: String? = null
)
