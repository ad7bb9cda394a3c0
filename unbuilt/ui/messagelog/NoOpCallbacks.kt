/*
 * Provides do-nothing lambdas for each callback signature the message log uses, with two for
 * ChatMessage. Each lambda is built once when the file loads, and its getter returns that same
 * object on every call. Callers can therefore default a callback to it without allocating a new
 * lambda each time.
 */
package ui.messagelog

import messaging.AccountState
import events.ConversationEvent
import conversation.ChatMessage
import conversation.ConversationAction
import conversation.ConversationItem
import zendesk.ui.android.conversation.form.DisplayedField

/**
 * No-op callbacks, each kept in a top-level value and exposed through a getter.
 */
private val stringPairNoOp: (String, String) -> Unit = { _, _ -> }
/**
 * Both arguments are ignored, so any pair of strings, empty ones included, is accepted.
 */
fun getStringPairNoOp(): (String, String) -> Unit = stringPairNoOp

private val conversationEventNoOp: (ConversationEvent) -> Unit = { }
fun getConversationEventNoOp(): (ConversationEvent) -> Unit = conversationEventNoOp

private val unitNoOp: () -> Unit = { }
fun getUnitNoOp(): () -> Unit = unitNoOp

private val booleanNoOp: (Boolean) -> Unit = { }
fun getBooleanNoOp(): (Boolean) -> Unit = booleanNoOp

private val stringNoOp: (String) -> Unit = { }
fun getStringNoOp(): (String) -> Unit = stringNoOp

private val messageLogNoOp: (List<ConversationItem>, AccountState.FormMessageContainer) -> Unit = { _, _ -> }
fun getMessageLogNoOp(): (List<ConversationItem>, AccountState.FormMessageContainer) -> Unit = messageLogNoOp

private val displayedFieldNoOp: (DisplayedField, String) -> Unit = { _, _ -> }
fun getDisplayedFieldNoOp(): (DisplayedField, String) -> Unit = displayedFieldNoOp

private val uiEventNoOp: (ChatMessage) -> Unit = { }
fun getUiEventNoOp(): (ChatMessage) -> Unit = uiEventNoOp

/**
 * This has the same type as uiEventNoOp but is a separate object, so the two defaults are not
 * equal by reference.
 */
private val uiEventAltNoOp: (ChatMessage) -> Unit = { }
fun getUiEventAltNoOp(): (ChatMessage) -> Unit = uiEventAltNoOp

private val conversationActionNoOp: (ConversationAction.ConversationActionItem) -> Unit = { }
fun getConversationActionNoOp(): (ConversationAction.ConversationActionItem) -> Unit = conversationActionNoOp
