/*
 * Records each collected connection status in the view model's state. When the connection becomes
 * realtime while the screen is neither loading nor failed, it launches retryOnFailedConversation
 * in the view model scope.
 */
package zendesk.messaging.android.internal.conversationscreen

import androidx.lifecycle.viewModelScope
import connection.ConnectionStatus
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import screenstate.LoadingStatus
import zendesk.logger.Logger

internal class ConnectionStatusCollector(
    private val viewModel: ConversationScreenViewModel
) : FlowCollector<ConnectionStatus> {

    override suspend fun emit(value: ConnectionStatus) {
        Logger.d(
            "ConversationScreenVM",
            "ConnectionStatus collected from flow with value $value"
        )
        // The state is updated before the check below, so it keeps the new status even when no
        // retry starts.
        viewModel.state.update { it.copy(connectionStatus = value) }
        // The loading status is read from screenStateFlow, which is separate from the state
        // updated above.
        val status = viewModel.screenStateFlow.value.status
        if (value == ConnectionStatus.CONNECTED_REALTIME &&
            status != LoadingStatus.LOADING &&
            status != LoadingStatus.FAILED
        ) {
            val pendingTranscript = viewModel.pendingTranscript
            // Only start a new retry when no earlier one is still running
            if ((pendingTranscript != null && pendingTranscript.isCompleted)
                || pendingTranscript == null
            ) {
                val kitListener = viewModel.viewModelScope.launch {
                    viewModel.retryOnFailedConversation()
                }
                viewModel.kitListener = kitListener
            }
        }
    }
}
