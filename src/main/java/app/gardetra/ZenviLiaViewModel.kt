/*
 * Exposes turnover screen state as an Orbit container whose state wraps each non-null controller
 * event in a successful Async value. Side effects are typed Nothing, so only state is emitted.
 */
package app.gardetra

import app.mvi.launchState
import kotlinx.coroutines.flow.filterNotNull
import androidx.lifecycle.ViewModel
import app.model.Async
import app.zenvilia.ZenviLiaController2
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import trading.turnover.ZenviLiaTurnoverState as TurnoverUiState
import trading.turnover.TurnoverUiStateMapper

class ZenviLiaViewModel @Inject constructor(
    val uiStateMapper: TurnoverUiStateMapper,
    private val zenviLiaUseCase: ZenviLiaController2
) : ViewModel(), ContainerHost<Async<TurnoverUiState>, Nothing> {

    // Loading starts as soon as the container is created
    override val container: Container<Async<TurnoverUiState>, Nothing> = launchState(this) {
        loadTraders()
    }

    private fun loadTraders() {
        intent {
            // Null events are dropped and leave the state unchanged; collectLatest cancels an
            // unfinished reduce when a newer event arrives.
            zenviLiaUseCase.events.filterNotNull().collectLatest { event ->
                reduce {
                    // Each event replaces the whole state rather than merging with the previous
                    // one.
                    Async.Success(TurnoverUiState(event))
                }
            }
        }
    }
}
