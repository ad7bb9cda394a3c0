/*
 * Replaces the view model's message list with the mapped messages of each collected conversation
 * screen state.
 */
package zendesk.messaging.android.internal.conversationscreen

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import conversation.repository.ConversationScreenState

internal class ConversationStateCollector(
    private val viewModel: ConversationScreenViewModel
) : FlowCollector<ConversationScreenState> {

    override suspend fun emit(value: ConversationScreenState) {
        // A null conversation yields an empty list, which clears the shown messages rather than
        // keeping the old ones.
        viewModel.messageFlow.update {
            (
                value.conversation?.messages?.map { message ->
                    viewModel.mapMessage(
                        message
                    )
                } ?: emptyList()
            )
        }
    }
}
