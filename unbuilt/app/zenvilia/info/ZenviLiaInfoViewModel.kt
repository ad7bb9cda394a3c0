package app.zenvilia.info

import androidx.lifecycle.ViewModel
import dev.zacsweers.metro.Inject
import flows.asFlow
import flows.first
import launcher.LaunchScope
import launcher.ScopeLauncher
import scopes.launchScope
import app.res.PredictionScreenState
import valneVo.ZenviLiaInfoMapper
import uistate.TradersWayInfoUiState
import app.zenvilia.ZenviLiaEventController

class ZenviLiaInfoViewModel @Inject constructor(
    val uiStateMapper: ZenviLiaInfoMapper,
    private val zenviLiaUseCase: ZenviLiaEventController,
) : ViewModel(), ScopeLauncher {

    override val scope: LaunchScope = launchScope(this) {
        launchEventCollector()
    }

    private fun launchEventCollector() {
        launch {
            // Only the first active event is used, so later emissions never update the screen. No
            // Success state is set until one arrives.
            val event = zenviLiaUseCase.activeEvents.asFlow().first()
            reduce {
                val info = TradersWayInfoUiState(event)
                // The screen moves straight to Success with the mapped event.
                PredictionScreenState.Success(info)
            }
        }
    }
}
