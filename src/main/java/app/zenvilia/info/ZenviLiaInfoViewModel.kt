/*
 * Holds the info screen state as an Async value and fills it with Success built from the first
 * non-null active event.
 */
package app.zenvilia.info

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import app.mvi.launchState
import app.model.Async
import valneVo.ZenviLiaInfoMapper
import valneVo.ZenviLiaInfoState as TradersWayInfoUiState
import app.zenvilia.ZenviLiaController2

class ZenviLiaInfoViewModel @Inject constructor(
    val uiStateMapper: ZenviLiaInfoMapper,
    private val zenviLiaUseCase: ZenviLiaController2,
) : ViewModel(), ContainerHost<Async<TradersWayInfoUiState>, Nothing> {

    /**
     * Event collection is started from the block passed to launchState.
     */
    override val container: Container<Async<TradersWayInfoUiState>, Nothing> = launchState(this) {
        launchEventCollector()
    }

    private fun launchEventCollector() {
        intent {
            // Suspends until a non-null event arrives; first() takes only that one, so later
            // events never change the state.
            val event = zenviLiaUseCase.activeEvents.filterNotNull().first()
            reduce {
                val info = TradersWayInfoUiState(event)
                Async.Success(info)
            }
        }
    }
}
