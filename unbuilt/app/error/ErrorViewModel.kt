package app.error

import androidx.lifecycle.ViewModel
import com.lorremex.trading.modules.clickstream.metric.ClickStreamEvent2
import com.lorremex.trading.modules.clickstream.metric.ClickStreamMetricUseCase
import dev.zacsweers.metro.Inject
import launcher.ScopeLauncher
import launcher.ScopeState
import scopestate.createScopeState

class ErrorViewModel @Inject constructor(
    private val clickStreamMetricUseCase: ClickStreamMetricUseCase
) : ViewModel(), ScopeLauncher {

    /**
     * The scope state holds Unit, so this screen keeps no data.
     */
    override val scopeState: ScopeState = createScopeState(Unit)

    fun onTryAgain() {
        // This only records the try-again metric; no reload starts here.
        clickStreamMetricUseCase.trackEvent(ClickStreamEvent2.SCREEN_TRY_AGAIN)
    }

}
