package zendesk.messaging.android.internal.conversationscreen

import kotlinx.coroutines.flow.FlowCollector
import conversation.repository.ConversationScreenState

/**
 * Flow collector that unwraps the nullable conversation ID
 * extracted from [ConversationScreenState] and forwards it downstream if present.
 *
 * @param delegate The downstream [FlowCollector] that will receive the unwrapped ID.
 */
class ConversationIdCollector(
    private val delegate: FlowCollector<String>
) : FlowCollector<ConversationScreenState> {

    override suspend fun emit(value: ConversationScreenState) {
        // A null conversation or id emits nothing, so the delegate sees only present ids; repeated
        // ids are forwarded each time.
        value.conversation?.id?.let { conversationId ->
            delegate.emit(conversationId)
        }
    }
}
