/*
 * Collects connection states and handles each one in two steps: it first sets the view model's
 * refreshing flag, then reduces the Orbit state through the view model's loading-state mapping.
 */
package app.predictions2

import org.orbitmvi.orbit.syntax.IntentContext
import org.orbitmvi.orbit.syntax.Syntax
import app.prediction.state2.DetailedActivePredictionState
import app.socket.ConnectionState
import kotlinx.coroutines.flow.FlowCollector

internal class ReduceCollector(
    private val viewModel: DetailedActivePredictionViewModel,
    private val scope: Syntax<DetailedActivePredictionState, Nothing>
) : FlowCollector<ConnectionState> {
    override suspend fun emit(value: ConnectionState) {
        emitState(state = value)
    }

    suspend fun emitState(state: ConnectionState) {
        // Refreshing is true only for Connecting; any other state, Connected included, clears it
        // before the reduce runs.
        viewModel.setRefreshing(value = state is ConnectionState.Connecting)
        scope.reduce {
            applyReduced(
                viewModel = viewModel,
                reduceScope = this
            )
        }
    }

    private fun applyReduced(
        viewModel: DetailedActivePredictionViewModel,
        reduceScope: IntentContext<DetailedActivePredictionState>
    ): DetailedActivePredictionState {
        // The current state goes to applyLoadingStateFor, and its result becomes the new state.
        return viewModel.applyLoadingStateFor(prev = reduceScope.state as DetailedActivePredictionState)
    }
}
