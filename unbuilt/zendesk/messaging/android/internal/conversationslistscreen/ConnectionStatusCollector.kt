package zendesk.messaging.android.internal.conversationslistscreen

import account.AccountState
import androidx.lifecycle.viewModelScope
import connection.ConnectionStatus
import entrysorting.withConnectionStatus
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import liststate.ViewState
import zendesk.logger.Logger

internal class ConnectionStatusCollector(
    private val viewModel: ConversationsListViewModel
) : FlowCollector<ConnectionStatus> {
    override suspend fun emit(value: ConnectionStatus) {
        Logger.debug("ConversationsListViewModel", "ConnectionStatus collected from flow with value $value")
        // Every status is stored, even when no reload follows.
        viewModel.stateFlow.update {
            it.withConnectionStatus(value)
        }

        when (value) {
            ConnectionStatus.CONNECTED_REALTIME -> {
                val connectedState = viewModel.screenState.value
                val inFailedState = connectedState.state == ViewState.FAILED_ENTRY_POINT
                val isLoading = connectedState.state == ViewState.LOADING
                // Reload only while the screen is neither loading nor in the failed entry point
                // state.
                if (!isLoading && !inFailedState) {
                    // A previous load job that is still active prevents a reload.
                    if (viewModel.loadJob != null) {
                        // The local copy lets the null and isActive checks apply to one read of
                        // loadJob, a mutable property of another object. A job that is no longer
                        // active falls through and is replaced by the new launch.
                        val currentJob = viewModel.loadJob
                        if (currentJob != null && currentJob.isActive) return
                    }
                    viewModel.loadJob = viewModel.viewModelScope.launch {
                        viewModel.events.fetchCurrentUser(AccountState.CURRENT)
                        // Runs after fetchCurrentUser returns, so sorting uses the fetched user.
                        viewModel.stateFlow.update {
                            viewModel.entrySorter.sortEntries(it)
                        }
                    }
                }
            }
            else -> Unit
        }
    }
}
