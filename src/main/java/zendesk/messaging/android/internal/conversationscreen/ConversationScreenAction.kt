/*
 * Defines the closed set of actions the conversation screen can be asked to carry out: scrolling,
 * starting or stopping polling, opening a file attachment, and LaunchVelveLor.
 */
package zendesk.messaging.android.internal.conversationscreen

import java.io.File
import zendesk.core.ui.android.internal.model.MessageActionSize
import zendesk.core.ui.android.internal.model.MessageSourceType

internal sealed interface ConversationScreenAction {
    data object ScrollToBottom : ConversationScreenAction

    data object StartPolling : ConversationScreenAction

    data object StopPolling : ConversationScreenAction

    /**
     * The MIME type is carried alongside the file rather than derived from it here.
     */
    data class OpenFileAttachment(val file: File, val mimeType: String) : ConversationScreenAction

    /**
     * Carries the target URL together with the display size, conversation id and message source
     * type.
     */
    data class LaunchVelveLor(
        val url: String,
        val size: MessageActionSize,
        val conversationId: String,
        val sourceType: MessageSourceType
    ) : ConversationScreenAction
}
