/*
 * Turns each collected StatusUseCase into a typing event passed to the view model's handleAction.
 */
package zendesk.messaging.android.internal.conversationscreen

import kotlinx.coroutines.flow.FlowCollector
import model.TypingEventType

internal class TypingStatusCollector(
    private val viewModel: ConversationScreenViewModel
) : FlowCollector<StatusUseCase> {

    override suspend fun emit(value: StatusUseCase) {
        // Typing maps to TYPING_START and ButtonState maps to TYPING_STOP, and both pass on the
        // value's conversation ID.
        when (value) {
            is StatusUseCase.Typing -> viewModel.handleAction(ConversationScreenEvent.TypingEvent(eventType = TypingEventType.TYPING_START, value.conversationId))
            is StatusUseCase.ButtonState -> viewModel.handleAction(ConversationScreenEvent.TypingEvent(eventType = TypingEventType.TYPING_STOP, value.conversationId))
        }
    }
}
